package workutils;

/** Moves a worker to the foreground; future is its own outcome. */
public final class WorkForegroundRunnable {
    public final workfutures.SettableFuture<Void> future = new workfutures.SettableFuture<>();
    public final androidx.work.c_2 worker;

    public WorkForegroundRunnable(androidx.work.c_2 worker) { this.worker = worker; }
}
