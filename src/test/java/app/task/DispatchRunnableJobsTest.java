package app.task;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.StrictMode;
import events.EventTarget;
import executor.PriorityThreadFactory;
import executor.SafeExecutor;
import jobs.Job;
import jobs.JobConditions.Wrapped;
import jobs.JobQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableJobsTest {
    private final Object[] got = new Object[2];

    @Test
    public void fontCallbackGetsTypeface() {
        new DispatchRunnable((FontResources.Callback) t -> got[0] = t, 0, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, got[0]);
    }

    @Test
    public void targetGetsEvent() {
        new DispatchRunnable(new EventTarget.PendingEvent("k", 7), 10, (EventTarget) (k, v) -> got[0] = k + "" + v).run();
        assertEquals("k7", got[0]);
    }

    @Test
    public void threadIsSetUpFirst() throws Exception {
        var policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        Runnable read = () -> got[got[0] == null ? 0 : 1] = android.os.Process.getThreadPriority(0) + " " + StrictMode.getThreadPolicy();
        var thread = new Thread(() -> {
            new DispatchRunnable(new PriorityThreadFactory(5, policy), 19, read).run();
            new DispatchRunnable(new PriorityThreadFactory(3, null), 19, read).run();
        });
        thread.start();
        thread.join();
        assertArrayEquals(new Object[] {"5 " + policy, "3 " + policy}, got);
    }

    @Test
    public void exceptionGoesToHandler() {
        var e = new RuntimeException();
        var handler = new SafeExecutor.DefaultErrorHandler();
        new DispatchRunnable((Runnable) () -> { throw e; }, 20, handler).run();
        var log = ShadowLog.getLogsForTag("SafeExecutor").get(0);
        assertTrue(log.type == android.util.Log.ERROR && log.throwable == e);
        assertThrows(Error.class, () -> new DispatchRunnable((Runnable) () -> { throw new Error(); }, 20, handler).run());
    }

    @Test
    public void jobCompletes() {
        var queue = new JobQueue();
        var old = new Job(null);
        queue.completed.add(old);
        var job = run(queue, null, "a");
        assertEquals(java.util.List.of(job, old), queue.changed);
        assertTrue(queue.completed.contains(job) && queue.active.isEmpty());
        run(queue, new Wrapped(() -> true), "b");
        run(queue, new Wrapped(() -> false), "c");
        assertEquals("[b]", queue.pending.keySet() + "");
    }

    private static Job run(JobQueue queue, Object condition, String key) {
        var job = new Job(new Job.Info(condition, key));
        queue.active.add(job);
        queue.pending.put(key, job);
        new DispatchRunnable(queue, 1, job).run();
        return job;
    }
}
