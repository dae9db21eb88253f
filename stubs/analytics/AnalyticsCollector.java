package analytics;

import android.os.SystemClock;

import mediacommon.ListenerSet;
import source.MediaSource;

/** Stamps player events with a time and sends them to its listeners. */
public final class AnalyticsCollector {
    public final ListenerSet<AnalyticsListener> listeners = new ListenerSet<>();

    public AnalyticsListener.EventTime generateCurrentPlayerMediaPeriodEventTime() {
        // No player is attached: first window, no period.
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), 0, null);
    }

    /**
     * This stub drops eventTime, unlike ExoPlayer, which keeps it per flag.
     */
    public void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag,
            ListenerSet.Event<? super AnalyticsListener> event) {
        listeners.sendEvent(eventFlag, event);
    }

    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        AnalyticsListener.EventTime eventTime =
                new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), windowIndex, mediaPeriodId);
        // 1023 flags DRM session acquired, as 1028 flags player released.
        sendEvent(eventTime, 1023, listener -> listener.onDrmSessionAcquired(eventTime, state));
    }
}
