package async;

/** A future that a callable's task completes, or fails through its completer. */
public final class CallableFuture<V> extends resolvable.ResolvableFuture<V> {
    public interface Completer {
        boolean setException(Throwable cause);
    }

    public static final class DefaultCompleter implements Completer {
        public final CallableFuture<?> this$0;

        public DefaultCompleter(CallableFuture<?> future) { this$0 = future; }

        @Override
        public boolean setException(Throwable cause) { return this$0.setException(cause); }
    }
}
