package operations;

/** A SQL call waiting for no open transaction. */
public final class QueuedOperation {
    public final Runnable runnable;

    public QueuedOperation(Runnable runnable) {
        this.runnable = runnable;
    }
}
