package dispatch;

import audio.AudioEventListener;
import audio.AudioOutput;

/** Runs the task chosen by caseId; only id 5 is in use. */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int caseId;
    public final Object arg;

    public PostedTask(Object target, int caseId, Object arg) {
        this.target = target;
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public void run() {
        ((AudioEventListener.Dispatcher) target).listener.onAudioTrackInitialized((AudioOutput.TrackInfo) arg);
    }
}
