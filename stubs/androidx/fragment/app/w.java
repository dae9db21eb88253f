package androidx.fragment.app;

import android.util.Log;

/** Fragment manager: whether its logging is on at a level. */
public final class w {
    public static boolean M(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
