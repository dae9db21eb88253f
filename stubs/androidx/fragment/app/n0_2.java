package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/** Fragment transition controller: pending (b) and running (c) operations. */
public final class n0_2 {
    public final List<b_2> b = new ArrayList<>();
    public final List<b_2> c = new ArrayList<>();

    public static class b_2 {
    }

    // Completes once its last effect is done.
    public static final class c_2 extends b_2 {
        public final List<e_2.g_2> effects = new ArrayList<>();
        public boolean complete;

        public void c(e_2.g_2 effect) {
            effects.remove(effect);
            complete = effects.isEmpty();
        }
    }
}
