package renderer;

/** Plain stand-in for the renderer: tracks the end of its output stream. */
public final class PlaybackRenderer {
    public boolean endOfStreamPending;
    public boolean outputStreamEnded;

    public void processEndOfStream() {
        if (endOfStreamPending) {
            outputStreamEnded = true;
            endOfStreamPending = false;
        }
    }

    public static final class WakeupListener implements RendererOutput.Listener {
        public int wakeups;

        @Override
        public void onWakeup() {
            wakeups++;
        }
    }
}
