package workfutures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A future whose value is set once, by a CAS; complete then wakes its waiters and listeners. */
public abstract class AbstractFuture<V> implements ListenableFuture<V> {
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    public volatile Object value;
    // Done once complete has run.
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public static final class Cancellation {
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<AbstractFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

        public boolean casValue(AbstractFuture<?> future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    public static void complete(AbstractFuture<?> future) { future.done.complete(null); }

    private boolean finish(Object outcome) {
        boolean set = ATOMIC_HELPER.casValue(this, null, outcome);
        if (set) {
            complete(this);
        }
        return set;
    }

    protected boolean set(V result) { return finish(result == null ? NULL : result); }

    protected boolean setException(Throwable cause) { return finish(new ExecutionException(cause)); }

    protected void setFuture(ListenableFuture<? extends V> future) {
        // Unlike Guava, the future is not marked set until the input completes, so set or cancel
        // can still win meanwhile; the input's outcome is read from its AbstractFuture field only.
        future.addListener(() -> finish(((AbstractFuture<?>) future).value), Runnable::run);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) { done.thenRunAsync(listener, executor); }

    /**
     * mayInterruptIfRunning is ignored here; Guava also runs interruptTask when it is true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) { return finish(new Cancellation()); }

    @Override
    public boolean isCancelled() { return value instanceof Cancellation; }

    @Override
    public boolean isDone() { return value != null; }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        done.get();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        done.get(timeout, unit);
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object v = value;
        if (v instanceof Cancellation) {
            throw new CancellationException();
        }
        if (v instanceof ExecutionException) {
            throw (ExecutionException) v;
        }
        return v == NULL ? null : (V) v;
    }
}
