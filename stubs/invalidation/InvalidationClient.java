package invalidation;

/** Holds one observer of an invalidation tracker. */
public final class InvalidationClient {
    public final InvalidationTracker tracker;
    public InvalidationTracker.Observer observer;

    public InvalidationClient(InvalidationTracker tracker) { this.tracker = tracker; }
}
