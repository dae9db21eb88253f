package mainthread;

import android.os.Handler;

/** The main thread's handler. */
public final class MainThread {
    public static final Handler HANDLER = new Handler(android.os.Looper.getMainLooper());
}
