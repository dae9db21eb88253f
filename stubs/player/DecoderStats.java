package player;

/** Statistics that a video decoder reports. */
public final class DecoderStats {
}
