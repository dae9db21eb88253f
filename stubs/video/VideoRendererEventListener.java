package video;

import player.DecoderCounters;

/** Receives video renderer events. */
public interface VideoRendererEventListener {
    void onVideoDisabled(DecoderCounters counters);

    void onVideoDecoderReleased(String decoderName);

    final class EventDispatcher {
        public final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
