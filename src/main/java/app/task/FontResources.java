package app.task;

import android.graphics.Typeface;

/** Font loading: whoever asks for a font hands in the callback that gets it. */
public final class FontResources {
    /** Gets the loaded font. */
    public interface Callback {
        /**
         * The dispatch tests expect the very Typeface instance that was dispatched.
         */
        void onFontLoaded(Typeface typeface);
    }
}
