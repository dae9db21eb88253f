package player;

/** The playback thread's side of the player. */
public final class PlayerImplInternal {
    public static final class PlaybackUpdate {
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public PlaybackInfo playbackState;
    }
}
