package player;

import source.PlaybackSource;

/** A snapshot of the playback state: timeline, playing period and positions. */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final PlaybackSource.PeriodKey periodKey;
    public final long requestedContentPositionUs;
    public final long discontinuityStartPositionUs;

    public PlaybackInfo(Timeline timeline, PlaybackSource.PeriodKey periodKey, long requestedContentPositionUs,
            long discontinuityStartPositionUs) {
        this.timeline = timeline;
        this.periodKey = periodKey;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    }
}
