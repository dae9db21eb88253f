package androidx.window.layout.adapter.sidecar;

/** Sidecar window backend. */
public final class b_2 {
    // A layout listener: c gets each new layout info.
    public static final class b_3 {
        public java.util.function.Consumer<layout.WindowLayoutInfo> c;
    }
}
