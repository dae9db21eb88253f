package audio;

import player.DecoderCounters;

/** Receives audio renderer events. */
public interface AudioRendererEventListener {
    void onAudioDisabled(DecoderCounters counters);

    void onAudioError(Exception error);

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
