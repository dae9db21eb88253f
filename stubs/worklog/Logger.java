package worklog;

import android.util.Log;

/** The work log of the process. */
public abstract class Logger {
    /**
     * Fixed here; WorkManager lets Logger.setLogger replace this default INFO-level logcat logger.
     */
    private static final Logger INSTANCE = new LogcatLogger(Log.INFO);

    public static Logger get() { return INSTANCE; }

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);

    public static final class LogcatLogger extends Logger {
        public final int loggingLevel;

        public LogcatLogger(int loggingLevel) { this.loggingLevel = loggingLevel; }

        @Override
        public void debug(String tag, String message) {
            if (loggingLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void error(String tag, String message) { Log.e(tag, message); }
    }
}
