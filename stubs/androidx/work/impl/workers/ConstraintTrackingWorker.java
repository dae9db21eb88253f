package androidx.work.impl.workers;

import androidx.work.c_2;
import com.google.common.util.concurrent.ListenableFuture;

/** Runs the worker named in its input data once that work's constraints are met. */
public final class ConstraintTrackingWorker extends c_2 {
    public final Object i = new Object();
    public volatile boolean j;
    public final workfutures.SettableFuture<c_2.a_2> k = new workfutures.SettableFuture<>();
    public volatile c_2 l;

    public ConstraintTrackingWorker(android.content.Context context, Parameters parameters) {
        super(context, parameters);
    }

    @Override
    public ListenableFuture<c_2.a_2> startWork() {
        getBackgroundExecutor().execute(new app.dispatch.SwitchRunnable(13, this));
        return k;
    }
}
