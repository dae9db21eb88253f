package app.dispatch;

import static org.junit.Assert.*;

import android.content.Intent;
import messaging.MessageIntentProcessor;
import messaging.ValueLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableMessagingTest {
    @Test
    public void intentIsProcessed() {
        var intent = new Intent();
        new MultiTaskRunnable(new MessageIntentProcessor(), 14, intent).run();
        assertSame(intent, MessageIntentProcessor.lastIntent);
    }

    @Test
    public void loaderCompletesTask() {
        var ok = new TaskCompletionSource();
        var bad = new TaskCompletionSource();
        var e = new Exception();
        new MultiTaskRunnable((ValueLoader) () -> "v", 15, ok).run();
        new MultiTaskRunnable((ValueLoader) () -> { throw e; }, 15, bad).run();
        assertEquals("v", ok.task.result);
        assertSame(e, bad.task.exception);
    }
}
