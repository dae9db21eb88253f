package mediacommon;

import app.dispatch.ActivityResultRunnable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A set of listeners that events are sent to. */
public final class ListenerSet<T> {
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners = new CopyOnWriteArraySet<>();

    public void sendEvent(int eventFlag, Event<? super T> event) {
        new ActivityResultRunnable(eventFlag, 1, listeners, event).run();
    }

    public void release() {
        for (ListenerHolder<T> holder : listeners) {
            // Media3's ListenerSet would also send a pending iteration-finished event here; this
            // stub only marks the holder released.
            holder.released = true;
        }
        listeners.clear();
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        public final Set<Integer> flags = new HashSet<>();
        public boolean released;
        public boolean needsIterationFinishedEvent;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }
    }
}
