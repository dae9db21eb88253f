/*
 * Drives SwitchRunnable, built from a task id and a target, against real or small targets and
 * asserts what each id leaves behind. Cases include reporting fully drawn once, releasing
 * preacquired DRM sessions, releasing the analytics collector, removing an invalidation observer,
 * the constraint tracking worker's delegation, lifecycle pause and stop, quitting a handler
 * thread, messaging proxy setup, draining queued SQL, and a table of ids to targets. Static state
 * such as the work manager instance, Delegate.result and shared preferences is set by the tests
 * themselves, so the worker test relies on the order of its own steps.
 */
package app.dispatch;

import static androidx.lifecycle.j_2.a_2.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import analytics.*;
import androidx.lifecycle.w;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.rtsp.f_2;
import androidx.work.c_2;
import androidx.work.c_2.a_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.firebase.messaging.FirebaseMessaging;
import database.SqlDatabase;
import drm.*;
import drm.DrmSessionManager.PreacquiredSessionReference;
import installations.InstallationsClient;
import invalidation.*;
import mediacommon.ListenerSet.ListenerHolder;
import renderer.PlaybackRenderer;
import workfutures.SettableFuture;
import workimpl.WorkManagerImpl;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableTest {
    @Test
    public void reportFullyDrawnRunsOnceAndClears() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DrawReporter reporter = new DrawReporter(new ReportFullyDrawnAction(activity));
        HostActivity.ReportFullyDrawnExecutor executor = new HostActivity.ReportFullyDrawnExecutor();
        executor.currentRunnable = new DelayedTaskRunnable(0, reporter);
        // Task 0 runs the executor's current runnable, which reports through DrawReporter, and
        // then clears currentRunnable.
        new SwitchRunnable(0, executor).run();
        assertNull(executor.currentRunnable);
        assertTrue(shadowOf(activity).getReportFullyDrawn());
        // A second report must not reach the activity again.
        ReflectionHelpers.setField(shadowOf(activity), "hasReportedFullyDrawn", false);
        // The reporter's reported flag is already set, so report() returns early and the reset
        // shadow flag stays false.
        DrawReporter.report(reporter);
        assertFalse(shadowOf(activity).getReportFullyDrawn());
    }

    @Test
    public void preacquiredSessionReleasedOnce() {
        DrmSessionManager m = new DrmSessionManager();
        DrmSession s = new DrmSession();
        PreacquiredSessionReference r = new PreacquiredSessionReference(m, s, null);
        PreacquiredSessionReference n = new PreacquiredSessionReference(m, null, null);
        m.preacquiredSessionReferences.addAll(Arrays.asList(r, n));
        // Task 5 must release the session once even when run twice, mark the reference released
        // and remove it from the manager; a reference with no session is still marked and removed.
        new SwitchRunnable(5, r).run();
        new SwitchRunnable(5, r).run();
        new SwitchRunnable(5, n).run();
        assertTrue(s.releases == 1 && r.isReleased && n.isReleased && m.preacquiredSessionReferences.isEmpty());
    }

    @Test
    public void playerReleasedBeforeListenersReleased() {
        AnalyticsCollector c = new AnalyticsCollector();
        List<Object> got = new ArrayList<>();
        // Each call records how many holders the set has then.
        AnalyticsListener l = (AnalyticsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AnalyticsListener.class}, (p, m, a) -> {
                    got.add(c.listeners.listeners.size());
                    return null;
                });
        c.listeners.listeners.addAll(Arrays.asList(new ListenerHolder<>(l), new ListenerHolder<>(l)));
        // Two calls are expected in all, and each sees both holders still in the set, so the
        // listeners are reached before any holder is removed.
        new SwitchRunnable(3, c).run();
        c.onDrmSessionAcquired(0, null, 1);
        assertEquals(Arrays.asList(2, 2), got);
    }

    @Test
    public void removedObserverLowersCountsAndSyncsOpenDatabase() {
        // Runs once with the open helper left open and once with it closed.
        for (boolean open : new boolean[] {true, false}) {
            TrackedDatabase db = new TrackedDatabase();
            if (!open) {
                db.getOpenHelper().close();
            }
            InvalidationTracker tracker = new InvalidationTracker(db, 2);
            // Table 0 starts with two observers and table 1 with one; removing an observer of both
            // tables lowers them to 1 and 0.
            long[] counts = tracker.observedTableTracker.tableObservers;
            counts[0] = 2;
            counts[1] = 1;
            InvalidationClient client = new InvalidationClient(tracker);
            client.observer = new InvalidationTracker.Observer() {};
            tracker.observerMap.put(client.observer, new InvalidationTracker.ObserverWrapper(new int[] {0, 1}));
            new SwitchRunnable(10, client).run();
            new SwitchRunnable(10, client).run(); // no longer added: no change
            assertArrayEquals(new long[] {1, 0}, counts);
            // With the database open, the tracker syncs at once on the writable database; with it
            // closed, it only sets needsSync.
            assertEquals(!open, tracker.observedTableTracker.needsSync);
            assertEquals(open ? db.getOpenHelper().getWritableDatabase() : null, tracker.synced);
        }
        // A client built with a null tracker is expected to throw
        // UninitializedPropertyAccessException.
        assertThrows(kotlin.UninitializedPropertyAccessException.class,
                () -> new SwitchRunnable(10, new InvalidationClient(null)).run());
    }

    @Test
    public void constraintTrackingWorkerRunsDelegateOnlyWhenConstraintsMet() throws Exception {
        String name = Delegate.class.getName();
        // Battery charging is set as the current state before any worker is built.
        WorkManagerImpl.getInstance(null).trackers.batteryCharging.currentState = true;
        // With no class name, or with a class name but no stored work spec, the worker finishes
        // with an a_3 result.
        assertTrue(worker(null, true).startWork().get() instanceof a_2.a_3);
        assertTrue(worker(name, false).startWork().get() instanceof a_2.a_3);
        // Setting j before startWork gives a b_2 result.
        ConstraintTrackingWorker unmet = worker(name, true);
        unmet.j = true;
        assertTrue(unmet.startWork().get() instanceof a_2.b_2);
        // Delegate.result is still null here, so the delegate's startWork throws, and that still
        // gives a_3.
        assertTrue(worker(name, true).startWork().get() instanceof a_2.a_3);
        // With a pending delegate future, met stays undone until the delegate completes and then k
        // carries the delegate's result, while unmetLater, whose j is set after it starts, gets
        // b_2 instead.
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
        // With battery charging set to false, a stored worker gives b_2.
        WorkManagerImpl.getInstance(null).trackers.batteryCharging.currentState = false;
        assertTrue(worker(name, true).startWork().get() instanceof a_2.b_2);
        // When k is cancelled before startWork, l stays null.
        ConstraintTrackingWorker cancelled = worker(name, true);
        cancelled.k.cancel(false);
        cancelled.startWork();
        assertNull(cancelled.l);
    }

    /**
     * Builds a worker with a random id whose input data names the delegate class; when stored is
     * true, a matching work spec is put into the work manager's database first. Runnable::run
     * makes tasks execute inline on the calling thread.
     */
    private static ConstraintTrackingWorker worker(String className, boolean stored) {
        UUID id = UUID.randomUUID();
        if (stored) {
            WorkManagerImpl.getInstance(null).workDatabase.workSpecDao().specs.put(id.toString(), new workmodel.WorkSpec(id.toString(), true));
        }
        c_2.Data data = new c_2.Data();
        data.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), new c_2.Parameters(id, data, Runnable::run, new c_2.Factory()));
    }

    /**
     * A delegate worker whose startWork returns the shared static future, so the test decides when
     * and how that future completes.
     */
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

    @Test
    public void pauseThenStopWhenNoneLeft() {
        // With both values at zero, pause and then stop are sent and k is set; with 1 and 1
        // nothing is sent, and with 1 and 0 only pause.
        var none = owner(0, 0);
        assertEquals(List.of(ON_PAUSE, ON_STOP), none.m.events);
        assertTrue(none.k);
        assertEquals(List.of(), owner(1, 1).m.events);
        assertEquals(List.of(ON_PAUSE), owner(1, 0).m.events);
    }

    /**
     * Sets h and i on a new owner and runs task 2 on it.
     */
    private static w owner(int h, int i) {
        var o = new w();
        o.h = h;
        o.i = i;
        new SwitchRunnable(2, o).run();
        return o;
    }

    @Test
    public void handlerThreadQuits() throws Exception {
        var t = new android.os.HandlerThread("ui");
        t.start();
        // getLooper() blocks until the thread has prepared its looper, so task 8 has a looper to
        // quit.
        t.getLooper();
        new SwitchRunnable(8, t).run();
        // Waits up to five seconds for the thread to end after its looper quits.
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void proxySetUpOnce() {
        var app = RuntimeEnvironment.getApplication();
        var prefs = app.getSharedPreferences("com.google.firebase.messaging", 0);
        var key = "firebase_messaging_notification_delegation_enabled";
        // The first run marks the proxy as initialized in the messaging preferences.
        var task = new SwitchRunnable(17, new FirebaseMessaging(app));
        task.run();
        assertTrue(prefs.getBoolean("proxy_notification_initialized", false));
        var meta = new Bundle();
        meta.putBoolean(key, false);
        app.getApplicationInfo().metaData = meta;
        // A second run, with the metadata flag set to false, is still expected to leave the stored
        // key true.
        task.run();
        assertTrue(prefs.getBoolean(key, false));
        // Once the preferences are cleared, the run must store the metadata's false value.
        prefs.edit().clear().commit();
        task.run();
        assertFalse(prefs.getBoolean(key, true));
    }

    @Test
    public void queuedSqlRunsUntilTransactionOpens() {
        SqlDatabase db = new SqlDatabase(null);
        List<Integer> ran = new ArrayList<>();
        // The second operation opens a transaction, and the fourth throws
        // IndexOutOfBoundsException because ran never holds more than two items.
        for (Runnable r : List.<Runnable>of(() -> ran.add(1), () -> db.currentTransactionId = 1, () -> ran.add(2), () -> ran.get(5))) {
            db.pendingOperations.add(new operations.QueuedOperation(r));
        }
        // Task 18 runs queued operations in order until a transaction is open, so only 1 is added
        // before draining stops.
        new SwitchRunnable(18, db).run();
        assertEquals(List.of(1), ran);
        // With the transaction cleared, draining resumes: 2 is added, then the fourth operation
        // throws and one operation is left in the queue.
        db.currentTransactionId = null;
        assertThrows(IndexOutOfBoundsException.class, new SwitchRunnable(18, db)::run);
        assertEquals(List.of(1, 2), ran);
        assertEquals(1, db.pendingOperations.size());
    }

    @Test
    public void tasksReachTargets() {
        var emoji = new androidx.emoji2.text.g_2.b_2();
        DashMediaSource d = new DashMediaSource();
        PlaybackRenderer r = new PlaybackRenderer();
        f_2 f = new f_2();
        var alarm = new androidx.work.impl.background.systemalarm.c_2(null, null);
        var s = new widgets.StateController();
        var p = new com.google.android.material.timepicker.c_2();
        var client = new InstallationsClient();
        client.forceRefresh = true;
        var v = new io.flutter.plugin.platform.q_2();
        // The index is the task id, and null slots are skipped.
        Object[] targets = {null, emoji, null, null, d, null, r, f, null, null, null, null, alarm, null, s, p, client, null, null, v};
        for (int id = 0; id < targets.length; id++) {
            if (targets[id] != null) {
                new SwitchRunnable(id, targets[id]).run();
            }
        }
        assertTrue(emoji.calls == 1 && !d.lastArgument && r.outputStreamEnded && !r.endOfStreamPending && f.calls == 1);
        assertSame(alarm, androidx.work.impl.background.systemalarm.c_2.lastB);
        assertTrue(s.enabled && p.calls == 1 && client.refreshes == 1 && !client.forceRefresh && !v.last);
    }
}
