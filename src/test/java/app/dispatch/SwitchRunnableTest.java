package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {
    @Test
    public void reportFullyDrawnRunsOnceAndClears() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DrawReporter reporter = new DrawReporter(new ReportFullyDrawnAction(activity));
        HostActivity.ReportFullyDrawnExecutor executor = new HostActivity.ReportFullyDrawnExecutor();
        executor.currentRunnable = new DelayedTaskRunnable(0, reporter);
        new SwitchRunnable(0, executor).run();
        assertNull(executor.currentRunnable);
        assertTrue(shadowOf(activity).getReportFullyDrawn());
        // A second report must not reach the activity again.
        ReflectionHelpers.setField(shadowOf(activity), "hasReportedFullyDrawn", false);
        DrawReporter.report(reporter);
        assertFalse(shadowOf(activity).getReportFullyDrawn());
    }
}
