package invalidation;

/** A callback of the invalidation tracker; only its type is used. */
public interface InvalidationCallback {
}
