package androidx.fragment.app;

/** Plain stand-in for j (no work shown), keeping its value; i joins three strings. */
public final class o0_2 {
    public static Object last;

    public static String i(String a, String b, String c) {
        return a + b + c;
    }

    public static void j(Object value) {
        last = value;
    }
}
