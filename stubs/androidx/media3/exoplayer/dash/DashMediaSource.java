package androidx.media3.exoplayer.dash;

/** Plain stand-in for the DASH source: keeps the last argument of C. */
public final class DashMediaSource {
    public Boolean lastArgument;

    public void C(boolean value) {
        lastArgument = value;
    }
}
