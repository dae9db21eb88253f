package video;

import media.VideoDimensions;
import player.DecoderStats;

/** Receives video output events. */
public interface VideoEventListener {
    void onDecoderStats(DecoderStats stats);

    void onSizeChanged(VideoDimensions size);

    final class Dispatcher {
        public final VideoEventListener listener;

        public Dispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
