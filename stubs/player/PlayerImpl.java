package player;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the player engine: keeps the state that updates change. */
public final class PlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean hasPendingDiscontinuity;
    public PlaybackInfo playbackState = new PlaybackInfo(new Timeline(), null, 0L, 0L);
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    // The discontinuity that the last update reported.
    public boolean reportedDiscontinuity;
    public int reportedDiscontinuityReason;
    public long reportedDiscontinuityPositionUs;

    public void updatePlaybackState(PlaybackInfo state, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason) {
        // Only stores the values; ExoPlayer's version also notifies listeners. The timeline-change
        // and media-item-transition reasons are ignored here.
        playbackState = state;
        reportedDiscontinuity = positionDiscontinuity;
        reportedDiscontinuityReason = discontinuityReason;
        reportedDiscontinuityPositionUs = discontinuityPositionUs;
    }

    public static final class SourceHolder {
        public Timeline timeline;
    }
}
