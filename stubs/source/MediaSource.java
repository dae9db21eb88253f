package source;

/** A source of media for the player. */
public interface MediaSource {
    final class MediaPeriodId {
    }
}
