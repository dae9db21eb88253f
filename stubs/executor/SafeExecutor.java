package executor;

import android.util.Log;

/** An executor whose task exceptions go to an error handler. */
public final class SafeExecutor {
    public interface ErrorHandler {
        void onError(Exception exception);
    }

    public static final class DefaultErrorHandler implements ErrorHandler {
        @Override
        public void onError(Exception exception) {
            Log.e("SafeExecutor", "Task failed", exception);
        }
    }
}
