package callbacks;

import androidx.work.c_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.common.util.concurrent.ListenableFuture;

/** A future callback with a target and one argument; id 12 is the only one in use. */
public final class FutureCallbackRunnable implements Runnable {
    public final Object target;
    public final int caseId;
    public final Object arg;

    public FutureCallbackRunnable(Object target, int caseId, Object arg) {
        this.target = target;
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        synchronized (worker.i) {
            if (worker.j) {
                worker.k.set(new c_2.a_2.b_2());
            } else {
                worker.k.setFuture((ListenableFuture<c_2.a_2>) arg);
            }
        }
    }
}
