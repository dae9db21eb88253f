package workfutures;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that its owner completes. */
public final class SettableFuture<V> extends AbstractFuture<V> {
    @Override
    public boolean set(V result) { return super.set(result); }

    @Override
    public boolean setException(Throwable cause) { return super.setException(cause); }

    @Override
    public void setFuture(ListenableFuture<? extends V> future) { super.setFuture(future); }
}
