/*
 * Checks MultiTaskRunnable, built from an owner, a task id and an argument, by running each id
 * against a small target and checking what reached it. Cases cover the back dispatcher, audio and
 * video event dispatchers, playlist and seek-map loading, constraint listeners, foreground info
 * for work, callable-backed futures, fragment effects, layout info, message intents, value
 * loaders, SQL calls with transactions, and method channel results. Most tests call run()
 * directly; the back dispatcher test posts to the main looper and idles it instead. The helpers
 * rec and result capture whatever arrives so the asserts can compare it.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.e_2;
import async.CallableFuture;
import audio.AudioRendererEventListener;
import channels.MethodChannel;
import database.SqlDatabase;
import extractor.SeekMap;
import hls.PlaylistTracker;
import layout.WindowLayoutInfo;
import messaging.MessageIntentProcessor;
import messaging.ValueLoader;
import player.DecoderCounters;
import source.*;
import tasks.TaskCompletionSource;
import video.VideoRendererEventListener;
import workfutures.SettableFuture;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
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
        // Posting and then idling the main looper makes run() happen on the main thread before the
        // assert.
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(activity, 0, dispatcher));
        ShadowLooper.idleMainLooper();
        assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invoker);
        // A null activity must fail with NullPointerException rather than be skipped.
        assertThrows(NullPointerException.class, () -> new MultiTaskRunnable(null, 0, dispatcher).run());
    }

    @Test
    public void rendererEventsReachListeners() {
        List<Object> got = new ArrayList<>();
        Object a = new AudioRendererEventListener.EventDispatcher(rec(got, AudioRendererEventListener.class));
        Object v = new VideoRendererEventListener.EventDispatcher(rec(got, VideoRendererEventListener.class));
        Object c = new DecoderCounters(), e = new Exception();
        // Ids 3 and 4 go to the audio dispatcher with counters and an exception, and ids 7 and 8
        // to the video dispatcher with counters and a string; each proxy records its first
        // argument, so the order in got follows the order of the calls.
        new MultiTaskRunnable(a, 3, c).run();
        new MultiTaskRunnable(a, 4, e).run();
        new MultiTaskRunnable(v, 7, c).run();
        new MultiTaskRunnable(v, 8, "dec").run();
        assertEquals(Arrays.asList(c, e, c, "dec"), got);
    }

    @Test
    public void playlistLoads() {
        PlaylistTracker.PlaylistBundle b = new PlaylistTracker.PlaylistBundle();
        b.loadPending = true;
        // Task 5 must clear the pending flag and record the URI as loaded.
        new MultiTaskRunnable(b, 5, Uri.EMPTY).run();
        assertTrue(!b.loadPending && b.loadedUri == Uri.EMPTY);
    }

    @Test
    public void seekMapArrives() {
        ProgressiveMediaPeriod p = new ProgressiveMediaPeriod();
        // A seek map with this duration is expected to leave the period live, with data type 7,
        // and prepared.
        new MultiTaskRunnable(p, 6, new SeekMap.Unseekable(-9223372036854775807L)).run();
        assertTrue(p.isLive && p.dataType == 7 && p.prepared);
        ProgressiveMediaSource s = p.listener = new ProgressiveMediaSource();
        s.timelineIsSeekable = s.timelineIsLive = true;
        // With icy headers present and a listener whose timeline is seekable and live, a seek map
        // of duration 5 must leave p.seekMap reporting the large negative duration, set data type
        // 1, and tell the listener duration 5 with seekable and live both cleared.
        p.icyHeaders = Collections.singletonMap("Icy-MetaData", "1");
        new MultiTaskRunnable(p, 6, new SeekMap.Unseekable(5)).run();
        assertEquals(-9223372036854775807L, p.seekMap.getDurationUs());
        assertTrue(p.dataType == 1 && s.timelineDurationUs == 5 && !s.timelineIsSeekable && !s.timelineIsLive);
    }

    /**
     * Builds a proxy for the interface that records the first argument of every call and returns
     * null, so only methods that return void or an object work with it.
     */
    private static <T> T rec(List<Object> got, Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            got.add(a[0]);
            return null;
        });
    }

    @Test
    public void eachListenerGetsCurrentState() {
        trackers.ConstraintTracker<Boolean> tracker = new trackers.ConstraintTracker<>();
        tracker.currentState = true;
        List<Boolean> seen = new ArrayList<>();
        constraints.ConstraintListener<Boolean> listener = seen::add;
        // The same listener is listed twice, so task 10 must hand the tracker's current state to
        // it twice.
        new MultiTaskRunnable(List.of(listener, listener), 10, tracker).run();
        assertEquals(List.of(true, true), seen);
    }

    @Test
    public void givenFutureTakesForegroundInfoUnlessCancelled() {
        // A worker that gives no foreground info fails the given future.
        workutils.WorkForegroundRunnable owner = new workutils.WorkForegroundRunnable(
                new androidx.work.impl.workers.ConstraintTrackingWorker(null, null));
        // With the worker giving nothing, the given future must fail with an IllegalStateException
        // as its cause.
        SettableFuture<Object> given = new SettableFuture<>();
        new MultiTaskRunnable(owner, 11, given).run();
        assertTrue(assertThrows(ExecutionException.class, given::get).getCause() instanceof IllegalStateException);
        // Once the owner's own future is cancelled, running again must cancel the new given future
        // instead of failing it.
        owner.future.cancel(false);
        given = new SettableFuture<>();
        new MultiTaskRunnable(owner, 11, given).run();
        assertTrue(given.isCancelled());
    }

    @Test
    public void callableOutcomeCompletesFutureOnce() throws Exception {
        CallableFuture<Object> future = new CallableFuture<>();
        // A second completion is ignored, so the future keeps "a".
        run(() -> "a", future);
        run(() -> "b", future);
        assertEquals("a", future.get());
        // A null result still completes the future, with null as its value.
        run(() -> null, future = new CallableFuture<>());
        assertTrue(future.isDone());
        assertNull(future.get());
        Exception error = new Exception();
        // A thrown exception becomes the failure of the future, which get() wraps in
        // ExecutionException.
        run(() -> {
            throw error;
        }, future = new CallableFuture<>());
        assertSame(error, assertThrows(ExecutionException.class, future::get).getCause());
    }

    private static void run(Callable<Object> callable, CallableFuture<Object> future) {
        // Task 13 runs the callable and passes its outcome to the future through DefaultCompleter.
        new MultiTaskRunnable(callable, 13, new CallableFuture.DefaultCompleter(future)).run();
    }

    @Test
    public void lastEffectCompletes() {
        var op = new androidx.fragment.app.n0_2.c_2();
        e_2.g_2 a = new e_2.g_2(), b = new e_2.g_2();
        op.effects.addAll(List.of(a, b));
        // Task 1 removes the given effect from the op's list, and the op becomes complete only
        // once the last effect, b, is gone.
        new MultiTaskRunnable(op, 1, a).run();
        assertEquals(List.of(b), op.effects);
        assertFalse(op.complete);
        new MultiTaskRunnable(op, 1, b).run();
        assertTrue(op.complete);
    }

    @Test
    public void consumerGetsLayoutInfo() {
        var got = new ArrayList<WindowLayoutInfo>();
        var info = new WindowLayoutInfo(List.of());
        var owner = new androidx.window.layout.adapter.sidecar.b_2.b_3();
        owner.c = got::add;
        // Task 9 must pass the info to the consumer held in owner.c.
        new MultiTaskRunnable(owner, 9, info).run();
        assertEquals(List.of(info), got);
    }

    @Test
    public void intentIsProcessed() {
        var intent = new Intent();
        // Task 14 hands the intent to the processor, which keeps it in a static field that is read
        // here.
        new MultiTaskRunnable(new MessageIntentProcessor(), 14, intent).run();
        assertSame(intent, MessageIntentProcessor.lastIntent);
    }

    @Test
    public void loaderCompletesTask() {
        var ok = new TaskCompletionSource();
        var bad = new TaskCompletionSource();
        var e = new Exception();
        // Task 15 calls the loader and completes the task source with its value, or with the
        // exception it throws.
        new MultiTaskRunnable((ValueLoader) () -> "v", 15, ok).run();
        new MultiTaskRunnable((ValueLoader) () -> { throw e; }, 15, bad).run();
        assertEquals("v", ok.task.result);
        assertSame(e, bad.task.exception);
    }

    @Test
    public void sqlCallsOpenAndCloseTransactions() {
        // SQLiteDatabase.create(null) gives an in-memory database, so each test run starts empty.
        SqlDatabase db = new SqlDatabase(android.database.sqlite.SQLiteDatabase.create(null));
        // BEGIN in a transaction returns id 1; COMMIT with inTransaction false returns null and
        // clears the current id.
        assertEquals(Map.of("transactionId", 1), sql(db, true, "BEGIN"));
        assertNull(sql(db, false, "COMMIT"));
        assertNull(db.currentTransactionId);
        // The next BEGIN gets id 2, so ids are not reused; a failing statement inside a
        // transaction answers sqlite_error and also clears the current id.
        assertEquals(Map.of("transactionId", 2), sql(db, true, "BEGIN"));
        assertEquals("sqlite_error", sql(db, true, "BAD"));
        assertNull(db.currentTransactionId);
        // With inTransaction null and one bound argument, 7, the statement runs and the new table
        // holds 7.
        assertNull(sql(db, null, "CREATE TABLE t AS SELECT ? AS x", 7));
        assertEquals(7, android.database.DatabaseUtils.longForQuery(db.db, "SELECT x FROM t", null));
    }

    @Test
    public void resultGetsValue() {
        Object[] got = {null};
        new MultiTaskRunnable(result(got), 12, "done").run();
        // A null owner must drop the value without throwing, so got keeps "done".
        new MultiTaskRunnable(null, 12, "dropped").run();
        assertEquals("done", got[0]);
    }

    private static Object sql(SqlDatabase db, Boolean inTransaction, String sql, Object... values) {
        // A HashMap is used because Map.of rejects null values, and inTransaction and
        // transactionId may be null.
        Map<String, Object> args = new HashMap<>(Map.of("sql", sql, "arguments", List.of(values)));
        args.put("inTransaction", inTransaction);
        args.put("transactionId", null);
        // The slot starts as "none" so that a success(null) answer can be told apart from no
        // answer.
        Object[] got = {"none"};
        new MultiTaskRunnable(db, 16, new operations.MethodCallOperation(args, result(got))).run();
        return got[0];
    }

    /**
     * Stores a success value, or the error code on failure, in got[0].
     */
    private static MethodChannel.Result result(Object[] got) {
        return new MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { got[0] = c; }
        };
    }
}
