package androidx.emoji2.text;

/** Plain stand-in for the emoji loader; b_2 counts c() calls. */
public final class g_2 {
    public static final class b_2 {
        public int calls;

        public void c() {
            calls++;
        }
    }
}
