package util;

import android.util.Log;

/** Logging, handed on to the platform log. */
public final class Logger {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
