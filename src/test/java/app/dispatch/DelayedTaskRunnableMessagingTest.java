package app.dispatch;

import static org.junit.Assert.assertSame;

import com.onesignal.core.internal.purchases.impl.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnableMessagingTest {
    @Test
    public void tasksReachTargets() {
        Object waiter = new com.onesignal.common.threading.b_2(), tracker = new b_2();
        new DelayedTaskRunnable(12, waiter).run();
        new DelayedTaskRunnable(13, tracker).run();
        assertSame(waiter, com.onesignal.core.internal.application.impl.a_2.last);
        assertSame(tracker, b_2.last);
    }
}
