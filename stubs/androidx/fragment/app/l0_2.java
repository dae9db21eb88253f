package androidx.fragment.app;

import android.os.Bundle;

/** A fragment's view lifecycle owner, with its saved-state controller l. */
public final class l0_2 {
    public final SavedState l = new SavedState();

    public static final class SavedState {
        public Bundle state;

        public void b(Bundle savedState) {
            state = savedState;
        }
    }
}
