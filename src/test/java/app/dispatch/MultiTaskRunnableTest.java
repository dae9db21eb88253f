package app.dispatch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableTest {
    @Test
    public void backInvokerReachesDispatcher() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        BackDispatcher dispatcher = new BackDispatcher();
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(activity, 0, dispatcher));
        ShadowLooper.idleMainLooper();
        assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invoker);
        assertThrows(NullPointerException.class, () -> new MultiTaskRunnable(null, 0, dispatcher).run());
    }
}
