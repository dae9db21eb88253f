/*
 * Tests DispatchRunnable, which takes an owner, a task id and an argument and acts on them when
 * run. Cases cover applying a player playback update, delivering targeted messages, forwarding
 * source, audio and video events, posting track info only when a handler is set, fragment
 * operations, strict-mode violations, delayed profile writes, font callbacks, event targets,
 * thread setup, executor error handling, job completion and image compression. Listener proxies
 * built by rec record every argument they receive, and the got field is shared by the font, event
 * and thread tests.
 */
package app.task;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.*;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Pair;
import androidx.fragment.app.n0_2;
import androidx.profileinstaller.c_2;
import audio.*;
import events.EventTarget;
import executor.PriorityThreadFactory;
import executor.SafeExecutor;
import jobs.Job;
import jobs.JobConditions.Wrapped;
import jobs.JobQueue;
import media.VideoDimensions;
import player.*;
import player.PlayerImplInternal.PlaybackUpdate;
import source.PlaybackSource.PeriodKey;
import strictmode.PolicyViolation;
import video.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void playbackUpdate() {
        PlayerImpl p = new PlayerImpl();
        p.sourceHolders.add(new PlayerImpl.SourceHolder());
        Timeline child = new Timeline();
        child.periods.put("a", 500_000L);
        // With 2 acks pending, an update carrying 1 only lowers the count to 1 and flags the
        // discontinuity, leaving playbackState unchanged.
        PlaybackUpdate u = new PlaybackUpdate();
        u.operationAcks = 1;
        u.positionDiscontinuity = true;
        u.playbackState = new PlaybackInfo(new PlaylistTimeline(child), new PeriodKey("a", -1), 2_000_000, 0);
        p.pendingOperationAcks = 2;
        new DispatchRunnable(p, 5, u).run();
        assertTrue(p.pendingOperationAcks == 1 && p.hasPendingDiscontinuity && p.playbackState != u.playbackState);
        // The second run brings acks to 0, so the state is applied, the source holder takes the
        // child timeline and the discontinuity is reported at 2,500,000 us, which is the 2,000,000
        // position plus the 500,000 stored for period "a".
        new DispatchRunnable(p, 5, u).run();
        assertTrue(p.playbackState == u.playbackState && p.reportedDiscontinuity && p.sourceHolders.get(0).timeline == child);
        assertEquals(2_500_000, p.reportedDiscontinuityPositionUs);
        // An update with an empty timeline and no acks sets maskingWindowIndex to -1.
        u.operationAcks = 0;
        u.playbackState = new PlaybackInfo(new Timeline(), null, 0, 0);
        new DispatchRunnable(p, 5, u).run();
        assertEquals(-1, p.maskingWindowIndex);
        // Two source holders against a playlist timeline with one child must fail with
        // IllegalStateException.
        p.sourceHolders.add(new PlayerImpl.SourceHolder());
        u.playbackState = new PlaybackInfo(new PlaylistTimeline(child), null, 0, 0);
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(p, 5, u).run());
    }

    @Test
    public void targetedMessage() {
        Object[] got = {null};
        // Task 6 delivers the message's type and payload to its target, giving "7x", and marks the
        // message processed.
        TargetedMessage m = new TargetedMessage((t, o) -> got[0] = t + "" + o, 7, "x");
        new DispatchRunnable(null, 6, m).run();
        assertTrue(got[0].equals("7x") && m.isProcessed);
        // A PlayerException from the target comes out wrapped in a RuntimeException, and the
        // message is still marked processed.
        TargetedMessage bad = new TargetedMessage((t, o) -> {
            throw new PlayerException();
        }, 1, null);
        Exception e = assertThrows(RuntimeException.class, () -> new DispatchRunnable(null, 6, bad).run());
        assertTrue(e.getCause() instanceof PlayerException && bad.isProcessed);
    }

    @Test
    public void eventsReachListeners() {
        List<Object> got = new ArrayList<>();
        SourceList list = new SourceList();
        list.eventListener = rec(got, SourceList.EventListener.class);
        Object vd = new VideoEventListener.Dispatcher(rec(got, VideoEventListener.class));
        Object k = new PeriodKey("p", -1), err = new Exception(), s = new DecoderStats(), d = new VideoDimensions();
        // Ids 7, 8, 12, 13 and 14 cover a forwarded source event, an audio error, a frame
        // callback, decoder stats and video dimensions, and got must hold their arguments in that
        // order.
        new DispatchRunnable(new SourceList.ForwardingListener(list), 7, Pair.create(2, k)).run();
        new DispatchRunnable(new AudioEventListener.Dispatcher(null, rec(got, AudioEventListener.class)), 8, err).run();
        new DispatchRunnable(null, 12, (FrameListener) () -> got.add("frame")).run();
        new DispatchRunnable(vd, 13, s).run();
        new DispatchRunnable(vd, 14, d).run();
        assertEquals(Arrays.asList(2, k, err, "frame", s, d), got);
    }

    @Test
    public void trackInfoPostedOnlyWithHandler() {
        List<Object> got = new ArrayList<>();
        Object info = new AudioOutput.TrackInfo();
        // With a null handler nothing is ever delivered; with a main-looper handler the info is
        // posted rather than delivered inline, so got stays empty until the looper is idled, which
        // leaves exactly one item.
        for (Handler h : new Handler[] {null, new Handler(Looper.getMainLooper())}) {
            new DispatchRunnable(new CodecAudioRenderer.OutputListener(new CodecAudioRenderer(
                    new AudioEventListener.Dispatcher(h, rec(got, AudioEventListener.class)))), 9, info).run();
            assertTrue(got.isEmpty());
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(info), got);
    }

    /**
     * Builds a proxy for the interface that appends all arguments of every call to got and returns
     * null.
     */
    private static <T> T rec(List<Object> got, Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            got.addAll(Arrays.asList(a));
            return null;
        });
    }

    @Test
    public void operationLeavesBothLists() {
        var c = new n0_2();
        var op = new n0_2.b_2();
        c.b.add(op);
        c.c.add(op);
        // Task 3 must remove the operation from both c.b and c.c.
        new DispatchRunnable(c, 3, op).run();
        assertTrue(c.b.isEmpty() && c.c.isEmpty());
    }

    @Test
    public void violationLoggedAndThrown() {
        var v = new PolicyViolation();
        // The violation must be rethrown unchanged and logged under FragmentStrictMode at
        // Log.ERROR (6), with the message ending in the owner string and the violation attached.
        assertSame(v, assertThrows(PolicyViolation.class, () -> new DispatchRunnable("Frag1", 4, v).run()));
        var log = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals(6, log.type);
        assertTrue(log.msg.endsWith(" Frag1"));
        assertSame(v, log.throwable);
    }

    @Test
    public void profileWriteLaterOffMain() throws Exception {
        Object app = RuntimeEnvironment.getApplication(), got = null;
        var main = ShadowLooper.shadowMainLooper();
        // Under c_2's lock, a write from another thread must wait.
        synchronized (c_2.class) {
            c_2.context = null;
            // Task 15 is expected to schedule work on the main looper between 5 and 6 seconds
            // ahead.
            new DispatchRunnable(null, 15, app).run();
            long ahead = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            assertTrue(ahead >= 5000 && ahead < 6000);
            // Idling up to that moment fires the scheduled task, yet context stays null while this
            // thread still holds the lock.
            main.idleFor(Duration.ofMillis(ahead));
            assertNull(c_2.context);
        }
        // After the lock is released, polls up to 500 times at 10 ms, about five seconds, for the
        // other thread to set context to the application.
        for (int i = 0; i < 500 && got == null; i++) {
            Thread.sleep(10);
            synchronized (c_2.class) {
                got = c_2.context;
            }
        }
        assertSame(app, got);
    }

    /**
     * Result slots for the font, event and thread tests; JUnit 4 builds a new instance for each
     * test, so they start out empty.
     */
    private final Object[] got = new Object[2];

    @Test
    public void fontCallbackGetsTypeface() {
        // Task 0 hands the typeface to the font callback.
        new DispatchRunnable((FontResources.Callback) t -> got[0] = t, 0, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, got[0]);
    }

    @Test
    public void targetGetsEvent() {
        // Task 10 passes the pending event's key and value to the target, giving "k7".
        new DispatchRunnable(new EventTarget.PendingEvent("k", 7), 10, (EventTarget) (k, v) -> got[0] = k + "" + v).run();
        assertEquals("k7", got[0]);
    }

    @Test
    public void threadIsSetUpFirst() throws Exception {
        var policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        // The first reading goes to slot 0 and the next to slot 1, each as the thread priority
        // followed by the current policy.
        Runnable read = () -> got[got[0] == null ? 0 : 1] = android.os.Process.getThreadPriority(0) + " " + StrictMode.getThreadPolicy();
        // Runs on a new thread so the priority and policy changes do not touch the test thread.
        var thread = new Thread(() -> {
            // The first factory sets priority 5 and the disk-read policy; the second, with a null
            // policy, sets priority 3 and must keep the earlier policy.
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
        // A RuntimeException is logged at ERROR under SafeExecutor and swallowed, while an Error
        // must pass straight through.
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
        // Completing job "a" moves it from active to completed and reports it and then the older
        // completed job as changed.
        var job = run(queue, null, "a");
        assertEquals(java.util.List.of(job, old), queue.changed);
        assertTrue(queue.completed.contains(job) && queue.active.isEmpty());
        // Only "b" remains pending: "a" with no condition and "c" with a false condition are
        // removed, while b's true condition keeps it.
        run(queue, new Wrapped(() -> true), "b");
        run(queue, new Wrapped(() -> false), "c");
        assertEquals("[b]", queue.pending.keySet() + "");
    }

    /**
     * Makes a job for the key, adds it to active and pending, then runs task 1 on the queue.
     */
    private static Job run(JobQueue queue, Object condition, String key) {
        var job = new Job(new Job.Info(condition, key));
        queue.active.add(job);
        queue.pending.put(key, job);
        new DispatchRunnable(queue, 1, job).run();
        return job;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressesAsAsked() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40x20 JPEG requested at 20x10 with format 0 comes back 20x10 as JPEG.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();
        assertEquals("20x10 image/jpeg", compressed(jpeg, 20, 10, 0));
        File file = File.createTempFile("turned", ".jpg");
        Files.write(file.toPath(), jpeg);
        ExifInterface exif = new ExifInterface(file);
        // EXIF orientation 6 means the image is turned 90 degrees, so the same request is expected
        // to come back 10x20.
        exif.setAttribute("Orientation", "6");
        exif.saveAttributes();
        assertEquals("10x20 image/jpeg", compressed(Files.readAllBytes(file.toPath()), 10, 20, 0));
        // Format 2 gives null, and so does a single byte that is not an image.
        assertEquals("null", compressed(jpeg, 20, 10, 2));
        assertEquals("null", compressed(new byte[] {1}, 20, 10, 0));
    }

    /**
     * Puts the image, width, height and format into the call's argument list, runs task 18, and
     * decodes only the bounds of a byte result.
     */
    private static String compressed(byte[] image, int width, int height, int format) {
        Object[] got = {"none"};
        new DispatchRunnable(new image.CompressTask(
                new channels.MethodCall(Arrays.asList(image, width, height, 90, 0, true, format, true, 1)),
                new channels.MethodChannel.Result() {
                    public void success(Object v) { got[0] = v; }
                    public void error(String c, String m, Object d) { }
                }), 18, RuntimeEnvironment.getApplication()).run();
        // Anything that is not a byte array is returned as text, so success(null) gives "null" and
        // an error, which is ignored, leaves "none".
        if (!(got[0] instanceof byte[] b)) return "" + got[0];
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeByteArray(b, 0, b.length, o);
        return o.outWidth + "x" + o.outHeight + " " + o.outMimeType;
    }
}
