package source;

/** A source of media periods. */
public interface PlaybackSource {
    final class PeriodKey {
        public final Object uid;
        public final int adGroupIndex;

        public PeriodKey(Object uid, int adGroupIndex) {
            this.uid = uid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
