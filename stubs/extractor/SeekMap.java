package extractor;

/** Where a stream can be seeked, and its duration. */
public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();

    final class Unseekable implements SeekMap {
        public final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
