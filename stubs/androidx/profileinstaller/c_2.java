package androidx.profileinstaller;

import android.content.Context;
import java.util.concurrent.Executor;

/** Plain stand-in for the profile write (needs the runtime profile service). */
public final class c_2 {
    public static final Object a = new Object();
    public static Context context;

    // Runs on a worker thread; the lock publishes the context.
    public static synchronized void b(Context context, Executor executor, Object diagnostics, boolean force) {
        c_2.context = context;
    }
}
