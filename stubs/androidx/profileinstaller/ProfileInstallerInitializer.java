package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

/** Start-up initializer of the profile installer. */
public final class ProfileInstallerInitializer {
    public static final class b_2 {
        public static Handler a(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
