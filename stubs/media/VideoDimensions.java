package media;

/** The size of a video. */
public final class VideoDimensions {
}
