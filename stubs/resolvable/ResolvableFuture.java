package resolvable;

/** The future of workfutures.AbstractFuture, under the resolver's name. */
public class ResolvableFuture<V> extends workfutures.AbstractFuture<V> {
}
