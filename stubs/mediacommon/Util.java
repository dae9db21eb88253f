package mediacommon;

import android.os.Build;

/** Platform facts for the media code. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
