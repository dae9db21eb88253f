package audio;

/** Renders audio through a codec; its output events go to the dispatcher. */
public final class CodecAudioRenderer {
    public final AudioEventListener.Dispatcher eventDispatcher;

    public CodecAudioRenderer(AudioEventListener.Dispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public static final class OutputListener implements AudioOutput.Listener {
        public final CodecAudioRenderer renderer;

        public OutputListener(CodecAudioRenderer renderer) {
            this.renderer = renderer;
        }
    }
}
