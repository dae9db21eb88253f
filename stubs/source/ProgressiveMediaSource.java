package source;

/** Source of progressive periods; keeps the timeline values they report. */
public final class ProgressiveMediaSource {
    public long timelineDurationUs;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive;

    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
        timelineDurationUs = durationUs;
        timelineIsSeekable = isSeekable;
        timelineIsLive = isLive;
    }
}
