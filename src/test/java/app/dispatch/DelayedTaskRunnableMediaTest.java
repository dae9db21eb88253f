package app.dispatch;

import static org.junit.Assert.*;

import androidx.media3.exoplayer.rtsp.f_2;
import codec.CodecCallback;
import extractor.SeekMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import renderer.PlaybackRenderer;
import source.ProgressiveMediaPeriod;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnableMediaTest {
    @Test
    public void flushCountsDown() {
        CodecCallback c = new CodecCallback();
        c.pendingFlushCount = 2;
        new DelayedTaskRunnable(5, c).run();
        assertEquals(0, c.flushes);
        new DelayedTaskRunnable(5, c).run();
        assertTrue(c.flushes == 1 && c.internalException == null);
        new DelayedTaskRunnable(5, c).run();
        assertTrue(c.flushes == 1 && c.internalException != null);
        c.shutDown = true;
        new DelayedTaskRunnable(5, c).run();
        assertEquals(-1, c.pendingFlushCount);
    }

    @Test
    public void tasksReachTargets() {
        PlaybackRenderer.WakeupListener w = new PlaybackRenderer.WakeupListener();
        f_2 f = new f_2();
        ProgressiveMediaPeriod p = new ProgressiveMediaPeriod();
        p.seekMap = new SeekMap.Unseekable(1);
        new DelayedTaskRunnable(4, w).run();
        new DelayedTaskRunnable(6, f).run();
        new DelayedTaskRunnable(7, p).run();
        assertTrue(w.wakeups == 1 && f.calls == 1 && p.prepared);
    }
}
