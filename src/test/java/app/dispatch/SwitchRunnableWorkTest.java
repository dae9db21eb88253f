package app.dispatch;

import static org.junit.Assert.*;

import androidx.work.c_2;
import androidx.work.c_2.a_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import invalidation.*;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workfutures.SettableFuture;
import workimpl.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableWorkTest {
    @Test
    public void removedObserverLowersCountsAndSyncsOpenDatabase() {
        for (boolean open : new boolean[] {true, false}) {
            TrackedDatabase db = new TrackedDatabase();
            if (!open) {
                db.getOpenHelper().close();
            }
            InvalidationTracker tracker = new InvalidationTracker(db, 2);
            long[] counts = tracker.observedTableTracker.tableObservers;
            counts[0] = 2;
            counts[1] = 1;
            InvalidationClient client = new InvalidationClient(tracker);
            client.observer = new InvalidationTracker.Observer() {};
            tracker.observerMap.put(client.observer, new InvalidationTracker.ObserverWrapper(new int[] {0, 1}));
            new SwitchRunnable(10, client).run();
            new SwitchRunnable(10, client).run(); // no longer added: no change
            assertArrayEquals(new long[] {1, 0}, counts);
            assertEquals(!open, tracker.observedTableTracker.needsSync);
            assertEquals(open ? db.getOpenHelper().getWritableDatabase() : null, tracker.synced);
        }
        assertThrows(kotlin.UninitializedPropertyAccessException.class,
                () -> new SwitchRunnable(10, new InvalidationClient(null)).run());
    }

    @Test
    public void alarmHandlerTaskReachesTarget() {
        var handler = new androidx.work.impl.background.systemalarm.c_2(null, null);
        new SwitchRunnable(12, handler).run();
        assertSame(handler, androidx.work.impl.background.systemalarm.c_2.lastB);
    }

    @Test
    public void constraintTrackingWorkerRunsDelegateOnlyWhenConstraintsMet() throws Exception {
        String name = Delegate.class.getName();
        WorkManagerImpl.getInstance(null).trackers.batteryCharging.currentState = true;
        assertTrue(worker(null, true).startWork().get() instanceof a_2.a_3);
        assertTrue(worker(name, false).startWork().get() instanceof a_2.a_3);
        ConstraintTrackingWorker unmet = worker(name, true);
        unmet.j = true;
        assertTrue(unmet.startWork().get() instanceof a_2.b_2);
        assertTrue(worker(name, true).startWork().get() instanceof a_2.a_3);
        Delegate.result = new SettableFuture<>();
        ConstraintTrackingWorker met = worker(name, true);
        ConstraintTrackingWorker unmetLater = worker(name, true);
        assertFalse(met.startWork().isDone());
        unmetLater.startWork();
        unmetLater.j = true;
        a_2 done = new a_2.a_3();
        Delegate.result.set(done);
        assertSame(done, met.k.get());
        assertTrue(unmetLater.k.get() instanceof a_2.b_2);
        WorkManagerImpl.getInstance(null).trackers.batteryCharging.currentState = false;
        assertTrue(worker(name, true).startWork().get() instanceof a_2.b_2);
        ConstraintTrackingWorker cancelled = worker(name, true);
        cancelled.k.cancel(false);
        cancelled.startWork();
        assertNull(cancelled.l);
    }

    private static ConstraintTrackingWorker worker(String className, boolean stored) {
        UUID id = UUID.randomUUID();
        if (stored) {
            WorkManagerImpl.getInstance(null).workDatabase.workSpecDao().specs.put(id.toString(), new workmodel.WorkSpec(id.toString(), true));
        }
        c_2.Data data = new c_2.Data();
        data.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new c_2.Parameters(id, data, Runnable::run, new c_2.Factory()));
    }

    public static final class Delegate extends c_2 {
        static SettableFuture<a_2> result; // null: startWork throws

        public Delegate(android.content.Context context, Parameters parameters) {
            super(context, parameters);
        }

        @Override
        public SettableFuture<a_2> startWork() {
            return java.util.Objects.requireNonNull(result);
        }
    }
}
