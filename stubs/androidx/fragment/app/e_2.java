package androidx.fragment.app;

/** Fragment transition effects. */
public final class e_2 {
    public static final class g_2 {
    }
}
