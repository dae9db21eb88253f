package app.dispatch;

import static org.junit.Assert.*;

import analytics.*;
import android.util.Pair;
import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;
import mediacommon.ListenerSet;
import mediacommon.ListenerSet.ListenerHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.MediaSourceList;
import source.MediaSource;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRunnableMediaTest {
    @Test
    public void liveHoldersGetEvent() {
        ListenerHolder<List<String>> live = new ListenerHolder<>(new ArrayList<>());
        ListenerHolder<List<String>> gone = new ListenerHolder<>(new ArrayList<>());
        gone.released = true;
        ListenerSet.Event<List<String>> event = l -> l.add("e");
        Set<?> set = new CopyOnWriteArraySet<>(Arrays.asList(live, gone));
        new ActivityResultRunnable(5, 1, set, event).run();
        new ActivityResultRunnable(-1, 1, set, event).run();
        assertEquals(Arrays.asList("e", "e"), live.listener);
        assertEquals(Collections.singleton(5), live.flags);
        assertTrue(live.needsIterationFinishedEvent && gone.listener.isEmpty());
    }

    @Test
    public void drmAcquiredReachesAnalytics() {
        AnalyticsCollector c = new AnalyticsCollector();
        List<Object> got = new ArrayList<>();
        c.listeners.listeners.add(new ListenerHolder<>(new AnalyticsListener() {
            public void onPlayerReleased(EventTime t) {}
            public void onDrmSessionAcquired(EventTime t, int state) {
                got.addAll(Arrays.asList(t.windowIndex, t.mediaPeriodId, state));
            }
        }));
        Object id = new MediaSource.MediaPeriodId();
        new ActivityResultRunnable(new MediaSourceList.ForwardingEventListener(new MediaSourceList(c)), Pair.create(2, id), 3).run();
        assertEquals(Arrays.asList(2, id, 3), got);
    }
}
