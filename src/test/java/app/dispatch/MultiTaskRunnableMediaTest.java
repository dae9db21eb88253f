package app.dispatch;

import static org.junit.Assert.*;

import android.net.Uri;
import audio.AudioRendererEventListener;
import extractor.SeekMap;
import hls.PlaylistTracker;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.DecoderCounters;
import source.*;
import video.VideoRendererEventListener;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableMediaTest {
    @Test
    public void rendererEventsReachListeners() {
        List<Object> got = new ArrayList<>();
        Object a = new AudioRendererEventListener.EventDispatcher(rec(got, AudioRendererEventListener.class));
        Object v = new VideoRendererEventListener.EventDispatcher(rec(got, VideoRendererEventListener.class));
        Object c = new DecoderCounters(), e = new Exception();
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
        new MultiTaskRunnable(b, 5, Uri.EMPTY).run();
        assertTrue(!b.loadPending && b.loadedUri == Uri.EMPTY);
    }

    @Test
    public void seekMapArrives() {
        ProgressiveMediaPeriod p = new ProgressiveMediaPeriod();
        new MultiTaskRunnable(p, 6, new SeekMap.Unseekable(-9223372036854775807L)).run();
        assertTrue(p.isLive && p.dataType == 7 && p.prepared);
        ProgressiveMediaSource s = p.listener = new ProgressiveMediaSource();
        s.timelineIsSeekable = s.timelineIsLive = true;
        p.icyHeaders = ProgressiveMediaPeriod.ICY_METADATA_HEADERS;
        new MultiTaskRunnable(p, 6, new SeekMap.Unseekable(5)).run();
        assertEquals(-9223372036854775807L, p.seekMap.getDurationUs());
        assertTrue(p.dataType == 1 && s.timelineDurationUs == 5 && !s.timelineIsSeekable && !s.timelineIsLive);
    }

    private static <T> T rec(List<Object> got, Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            got.add(a[0]);
            return null;
        });
    }
}
