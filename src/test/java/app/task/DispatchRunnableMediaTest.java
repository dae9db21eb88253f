package app.task;

import static org.junit.Assert.*;

import android.os.*;
import android.util.Pair;
import audio.*;
import java.lang.reflect.Proxy;
import java.util.*;
import media.VideoDimensions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import player.*;
import player.PlayerImplInternal.PlaybackUpdate;
import source.PlaybackSource.PeriodKey;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableMediaTest {
    @Test
    public void playbackUpdate() {
        PlayerImpl p = new PlayerImpl();
        p.sourceHolders.add(new PlayerImpl.SourceHolder());
        Timeline child = new Timeline();
        child.periods.put("a", 500_000L);
        PlaybackUpdate u = new PlaybackUpdate();
        u.operationAcks = 1;
        u.positionDiscontinuity = true;
        u.playbackState = new PlaybackInfo(new PlaylistTimeline(child), new PeriodKey("a", -1), 2_000_000, 0);
        p.pendingOperationAcks = 2;
        new DispatchRunnable(p, 5, u).run();
        assertTrue(p.pendingOperationAcks == 1 && p.hasPendingDiscontinuity && p.playbackState != u.playbackState);
        new DispatchRunnable(p, 5, u).run();
        assertTrue(p.playbackState == u.playbackState && p.reportedDiscontinuity && p.sourceHolders.get(0).timeline == child);
        assertEquals(2_500_000, p.reportedDiscontinuityPositionUs);
        u.operationAcks = 0;
        u.playbackState = new PlaybackInfo(new Timeline(), null, 0, 0);
        new DispatchRunnable(p, 5, u).run();
        assertEquals(-1, p.maskingWindowIndex);
        p.sourceHolders.add(new PlayerImpl.SourceHolder());
        u.playbackState = new PlaybackInfo(new PlaylistTimeline(child), null, 0, 0);
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(p, 5, u).run());
    }

    @Test
    public void targetedMessage() {
        Object[] got = {null};
        TargetedMessage m = new TargetedMessage((t, o) -> got[0] = t + "" + o, 7, "x");
        new DispatchRunnable(null, 6, m).run();
        assertTrue(got[0].equals("7x") && m.isProcessed);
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
        for (Handler h : new Handler[] {null, new Handler(Looper.getMainLooper())}) {
            new DispatchRunnable(new CodecAudioRenderer.OutputListener(new CodecAudioRenderer(
                    new AudioEventListener.Dispatcher(h, rec(got, AudioEventListener.class)))), 9, info).run();
            assertTrue(got.isEmpty());
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(info), got);
    }

    private static <T> T rec(List<Object> got, Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            got.addAll(Arrays.asList(a));
            return null;
        });
    }
}
