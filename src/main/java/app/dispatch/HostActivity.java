package app.dispatch;

import android.app.Activity;

/** The app's activity: it reports fully drawn, keeps its results and hands on its back dispatcher. */
public final class HostActivity extends Activity {
    public void addObserverForBackInvoker(BackDispatcher dispatcher) {
        // This replaces any dispatcher stored before.
        dispatcher.invoker = getOnBackInvokedDispatcher();
    }

    /** The activity's result registry. */
    public static final class ActivityRegistry extends results.ResultRegistry {
    }

    /** Holds the runnable that reports fully drawn until it has run. */
    public static final class ReportFullyDrawnExecutor {
        /**
         * The runnable is set to null once it has run. Null means no report is pending.
         */
        public Runnable currentRunnable;
    }
}
