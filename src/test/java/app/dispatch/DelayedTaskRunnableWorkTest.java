package app.dispatch;

import static org.junit.Assert.*;

import androidx.work.impl.background.systemalarm.c_2;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import workmodel.WorkGenerationalId;
import workutils.WorkTimer;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnableWorkTest {
    @Test
    public void startsWorkOnceWithTenMinuteTimer() {
        c_2.Dispatcher dispatcher = new c_2.Dispatcher();
        WorkTimer timer = dispatcher.j;
        WorkGenerationalId id = new WorkGenerationalId("w", 0);
        c_2 handler = new c_2(dispatcher, id);
        WorkTimer.TimerRunnable old = new WorkTimer.TimerRunnable(timer, id);
        timer.timerMap.put(id, old);
        new DelayedTaskRunnable(11, handler).run();
        new DelayedTaskRunnable(11, handler).run();
        assertEquals(1, handler.n);
        assertTrue(dispatcher.k.contains(id));
        assertNotSame(old, timer.timerMap.get(id));
        assertSame(handler, timer.listeners.get(id));
        old.run(); // replaced: does nothing
        ShadowLooper.idleMainLooper(599_999, TimeUnit.MILLISECONDS);
        assertEquals(0, handler.stops);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, handler.stops);
        assertNull(timer.timerMap.get(id));
        c_2 again = new c_2(dispatcher, id);
        new DelayedTaskRunnable(11, again).run();
        assertEquals(1, again.stops);
        assertNull(timer.timerMap.get(id));
    }
}
