package androidx.appcompat.widget;

/** Plain stand-in for a widget call c(boolean); keeps the last value. */
public final class r1_2 {
    public Boolean last;

    public void c(boolean value) {
        last = value;
    }
}
