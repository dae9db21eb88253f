package trackers;

/** Tracks the current state of one constraint. */
public final class ConstraintTracker<T> {
    public volatile T currentState;
}
