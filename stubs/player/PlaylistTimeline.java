package player;

/** A timeline made of child timelines, holding all of their periods. */
public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
        for (Timeline timeline : timelines) {
            periods.putAll(timeline.periods);
        }
    }
}
