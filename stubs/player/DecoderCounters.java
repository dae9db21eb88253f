package player;

/** A renderer's decoder counters, written under their own lock. */
public final class DecoderCounters {
}
