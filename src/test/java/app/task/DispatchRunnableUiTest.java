package app.task;

import static org.junit.Assert.*;

import android.os.SystemClock;
import androidx.fragment.app.n0_2;
import androidx.profileinstaller.c_2;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import strictmode.PolicyViolation;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableUiTest {
    @Test
    public void operationLeavesBothLists() {
        var c = new n0_2();
        var op = new n0_2.b_2();
        c.b.add(op);
        c.c.add(op);
        new DispatchRunnable(c, 3, op).run();
        assertTrue(c.b.isEmpty() && c.c.isEmpty());
    }

    @Test
    public void violationLoggedAndThrown() {
        var v = new PolicyViolation();
        assertSame(v, assertThrows(PolicyViolation.class, () -> new DispatchRunnable("Frag1", 4, v).run()));
        var log = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals(6, log.type);
        assertTrue(log.msg.endsWith(" Frag1"));
        assertSame(v, log.throwable);
    }

    @Test
    public void profileWriteLaterOffMain() throws Exception {
        Object app = RuntimeEnvironment.getApplication(), got = null;
        var main = ShadowLooper.shadowMainLooper();
        // Under c_2's lock, a write from another thread must wait.
        synchronized (c_2.class) {
            c_2.context = null;
            new DispatchRunnable(null, 15, app).run();
            long ahead = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            assertTrue(ahead >= 5000 && ahead < 6000);
            main.idleFor(Duration.ofMillis(ahead));
            assertNull(c_2.context);
        }
        for (int i = 0; i < 500 && got == null; i++) {
            Thread.sleep(10);
            synchronized (c_2.class) {
                got = c_2.context;
            }
        }
        assertSame(app, got);
    }
}
