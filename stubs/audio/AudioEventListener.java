package audio;

import android.os.Handler;

/** Receives audio output events. */
public interface AudioEventListener {
    void onSinkError(Exception error);

    void onAudioTrackInitialized(AudioOutput.TrackInfo trackInfo);

    final class Dispatcher {
        public final Handler handler;
        public final AudioEventListener listener;

        public Dispatcher(Handler handler, AudioEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
