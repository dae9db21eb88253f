package io.flutter.plugin.platform;

/** Plain stand-in for a platform view call e(boolean); keeps the last value. */
public final class q_2 {
    public Boolean last;

    public void e(boolean value) {
        last = value;
    }
}
