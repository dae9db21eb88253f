package androidx.media3.exoplayer.rtsp;

/** Plain stand-in for an RTSP task: counts the calls to d. */
public final class f_2 {
    public int calls;

    public static void d(f_2 target) {
        target.calls++;
    }
}
