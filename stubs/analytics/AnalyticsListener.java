package analytics;

import source.MediaSource;

/** Receives the player's analytics events. */
public interface AnalyticsListener {
    void onPlayerReleased(EventTime eventTime);

    void onDrmSessionAcquired(EventTime eventTime, int state);

    final class EventTime {
        public final long realtimeMs;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventTime(long realtimeMs, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
