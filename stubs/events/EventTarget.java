package events;

/** Receives events; handed in by the caller. */
public interface EventTarget {
    void deliver(Object key, Object value);

    final class PendingEvent {
        public final Object key;
        public final Object value;

        public PendingEvent(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
