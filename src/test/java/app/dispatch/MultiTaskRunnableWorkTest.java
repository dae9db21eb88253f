package app.dispatch;

import static org.junit.Assert.*;

import async.CallableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import workfutures.SettableFuture;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableWorkTest {
    @Test
    public void eachListenerGetsCurrentState() {
        trackers.ConstraintTracker<Boolean> tracker = new trackers.ConstraintTracker<>();
        tracker.currentState = true;
        List<Boolean> seen = new ArrayList<>();
        constraints.ConstraintListener<Boolean> listener = seen::add;
        new MultiTaskRunnable(List.of(listener, listener), 10, tracker).run();
        assertEquals(List.of(true, true), seen);
    }

    @Test
    public void givenFutureTakesForegroundInfoUnlessCancelled() {
        // A worker that gives no foreground info fails the given future.
        workutils.WorkForegroundRunnable owner = new workutils.WorkForegroundRunnable(
                new androidx.work.impl.workers.ConstraintTrackingWorker(null, null));
        SettableFuture<Object> given = new SettableFuture<>();
        new MultiTaskRunnable(owner, 11, given).run();
        assertTrue(assertThrows(ExecutionException.class, given::get).getCause() instanceof IllegalStateException);
        owner.future.cancel(false);
        given = new SettableFuture<>();
        new MultiTaskRunnable(owner, 11, given).run();
        assertTrue(given.isCancelled());
    }

    @Test
    public void callableOutcomeCompletesFutureOnce() throws Exception {
        CallableFuture<Object> future = new CallableFuture<>();
        run(() -> "a", future);
        run(() -> "b", future);
        assertEquals("a", future.get());
        run(() -> null, future = new CallableFuture<>());
        assertTrue(future.isDone());
        assertNull(future.get());
        Exception error = new Exception();
        run(() -> {
            throw error;
        }, future = new CallableFuture<>());
        assertSame(error, assertThrows(ExecutionException.class, future::get).getCause());
    }

    private static void run(Callable<Object> callable, CallableFuture<Object> future) {
        new MultiTaskRunnable(callable, 13, new CallableFuture.DefaultCompleter(future)).run();
    }
}
