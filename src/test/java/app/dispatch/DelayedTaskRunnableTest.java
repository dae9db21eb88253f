/*
 * Checks DelayedTaskRunnable, which takes a numeric task id and a target and acts on that target
 * when run. The tests cover a codec flush counter, a work timer that starts work once and stops it
 * after ten minutes, fragment saved-state restore, a layout-info consumer, and a table that maps
 * ids to targets whose counters and flags are checked afterwards. Main-looper time is advanced
 * through ShadowLooper, so no real time passes.
 */
package app.dispatch;

import static org.junit.Assert.*;

import androidx.media3.exoplayer.rtsp.f_2;
import androidx.work.impl.background.systemalarm.c_2;
import codec.CodecCallback;
import com.onesignal.core.internal.purchases.impl.b_2;
import extractor.SeekMap;
import layout.WindowLayoutInfo;
import loader.LoaderTask;
import plugins.PluginHost;
import renderer.PlaybackRenderer;
import source.ProgressiveMediaPeriod;
import workmodel.WorkGenerationalId;
import workutils.WorkTimer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnableTest {
    @Test
    public void flushCountsDown() {
        CodecCallback c = new CodecCallback();
        // With a count of 2, the first run lowers it to 1 without flushing and the second reaches
        // 0 and flushes once; a third run, with nothing left pending, records an internal
        // exception instead of flushing again.
        c.pendingFlushCount = 2;
        new DelayedTaskRunnable(5, c).run();
        assertEquals(0, c.flushes);
        new DelayedTaskRunnable(5, c).run();
        assertTrue(c.flushes == 1 && c.internalException == null);
        new DelayedTaskRunnable(5, c).run();
        assertTrue(c.flushes == 1 && c.internalException != null);
        // Once shutDown is set, the count is expected to stand at -1 after this run.
        c.shutDown = true;
        new DelayedTaskRunnable(5, c).run();
        assertEquals(-1, c.pendingFlushCount);
    }

    @Test
    public void startsWorkOnceWithTenMinuteTimer() {
        c_2.Dispatcher dispatcher = new c_2.Dispatcher();
        WorkTimer timer = dispatcher.j;
        WorkGenerationalId id = new WorkGenerationalId("w", 0);
        c_2 handler = new c_2(dispatcher, id);
        // An older timer runnable is mapped for the id in advance so the test can check that
        // starting work replaces it.
        WorkTimer.TimerRunnable old = new WorkTimer.TimerRunnable(timer, id);
        timer.timerMap.put(id, old);
        // The handler is run twice but must start the work only once, so n is 1.
        new DelayedTaskRunnable(11, handler).run();
        new DelayedTaskRunnable(11, handler).run();
        assertEquals(1, handler.n);
        assertTrue(dispatcher.k.contains(id));
        assertNotSame(old, timer.timerMap.get(id));
        assertSame(handler, timer.listeners.get(id));
        old.run(); // replaced: does nothing
        // 600,000 ms is ten minutes: at 599,999 ms the stop has not fired yet, and one more
        // millisecond fires it once and removes the timer entry.
        ShadowLooper.idleMainLooper(599_999, TimeUnit.MILLISECONDS);
        assertEquals(0, handler.stops);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, handler.stops);
        assertNull(timer.timerMap.get(id));
        // A new handler for the same id, after the first has been stopped, is expected to be
        // stopped straight away and to leave no timer in the map.
        c_2 again = new c_2(dispatcher, id);
        new DelayedTaskRunnable(11, again).run();
        assertEquals(1, again.stops);
        assertNull(timer.timerMap.get(id));
    }

    @Test
    public void savedStateRestored() {
        var f = new androidx.fragment.app.h();
        f.V = new androidx.fragment.app.l0_2();
        var state = f.k = new android.os.Bundle();
        // Task 3 must leave the bundle reachable through f.V and no longer held in f.k.
        new DelayedTaskRunnable(3, f).run();
        assertSame(state, f.V.l.state);
        assertNull(f.k);
    }

    @Test
    public void consumerGetsEmptyInfo() {
        var got = new ArrayList<WindowLayoutInfo>();
        // Task 10 is expected to call the consumer once, with a layout info that has no display
        // features.
        new DelayedTaskRunnable(10, (Consumer<WindowLayoutInfo>) got::add).run();
        assertTrue(got.get(0).displayFeatures.isEmpty());
    }

    @Test
    public void tasksReachTargets() {
        PlaybackRenderer.WakeupListener w = new PlaybackRenderer.WakeupListener();
        f_2 f = new f_2();
        ProgressiveMediaPeriod p = new ProgressiveMediaPeriod();
        p.seekMap = new SeekMap.Unseekable(1);
        var bar = new androidx.appcompat.widget.Toolbar();
        var r = new androidx.appcompat.widget.r1_2();
        Object waiter = new com.onesignal.common.threading.b_2(), tracker = new b_2();
        PluginHost.PendingCall call = new PluginHost.PendingCall();
        LoaderTask task = new LoaderTask();
        // The array index is the task id; null slots are ids this test leaves out, and each
        // non-null target is run exactly once.
        Object[] targets = {null, bar, r, null, w, null, f, p, null, null, null, null, waiter, tracker, call, task};
        for (int id = 0; id < targets.length; id++) {
            if (targets[id] != null) {
                new DelayedTaskRunnable(id, targets[id]).run();
            }
        }
        // Each target counts or flags the single call it received.
        assertTrue(w.wakeups == 1 && f.calls == 1 && p.prepared && bar.calls == 1 && !r.last);
        assertSame(waiter, com.onesignal.core.internal.application.impl.a_2.last);
        assertSame(tracker, b_2.last);
        assertTrue(call.dispatched == 1 && task.owner.flutterJni.prefetched == 1);
    }
}
