package source;

/** A source of media periods. */
public interface PlaybackSource {
    // A value: keys of the same period are equal.
    record PeriodKey(Object uid, int adGroupIndex) {
        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
