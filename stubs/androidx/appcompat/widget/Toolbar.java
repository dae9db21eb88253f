package androidx.appcompat.widget;

/** Plain stand-in for a toolbar; counts l() calls. */
public final class Toolbar {
    public int calls;

    public void l() {
        calls++;
    }
}
