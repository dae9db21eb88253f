package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Instrumentation;
import android.content.IntentSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRunnableTest {
    @Test
    public void failedIntentSenderLaunchIsDispatchedAsResult() {
        HostActivity.ActivityRegistry registry = new HostActivity.ActivityRegistry();
        IntentSender.SendIntentException exception = new IntentSender.SendIntentException();
        new ActivityResultRunnable(7, 0, registry, exception).run();
        Instrumentation.ActivityResult result = registry.pendingResults.get(7);
        assertEquals(0, result.getResultCode());
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", result.getResultData().getAction());
        assertSame(exception, result.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }
}
