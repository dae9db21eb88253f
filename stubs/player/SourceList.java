package player;

import source.PlaybackSource;

/** The player's sources; forwards period events to its listener. */
public final class SourceList {
    public EventListener eventListener;

    public interface EventListener {
        void onPeriodEvent(Integer windowIndex, PlaybackSource.PeriodKey periodKey);
    }

    public static final class ForwardingListener {
        public final SourceList owner;

        public ForwardingListener(SourceList owner) {
            this.owner = owner;
        }
    }
}
