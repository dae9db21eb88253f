package app.dispatch;

import static org.junit.Assert.*;

import loader.LoaderTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugins.PluginHost;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnablePluginTest {
    @Test
    public void pluginTasksReachTheirTargets() {
        PluginHost.PendingCall call = new PluginHost.PendingCall();
        new DelayedTaskRunnable(14, call).run();
        assertEquals(1, call.dispatched);
        LoaderTask task = new LoaderTask();
        new DelayedTaskRunnable(15, task).run();
        assertEquals(1, task.owner.flutterJni.prefetched);
    }
}
