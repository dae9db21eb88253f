package app.dispatch;

import static org.junit.Assert.*;

import analytics.*;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.rtsp.f_2;
import drm.*;
import drm.DrmSessionManager.PreacquiredSessionReference;
import java.lang.reflect.Proxy;
import java.util.*;
import mediacommon.ListenerSet.ListenerHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import renderer.PlaybackRenderer;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableMediaTest {
    @Test
    public void preacquiredSessionReleasedOnce() {
        DrmSessionManager m = new DrmSessionManager();
        DrmSession s = new DrmSession();
        PreacquiredSessionReference r = new PreacquiredSessionReference(m, s, null);
        PreacquiredSessionReference n = new PreacquiredSessionReference(m, null, null);
        m.preacquiredSessionReferences.addAll(Arrays.asList(r, n));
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
        new SwitchRunnable(3, c).run();
        c.onDrmSessionAcquired(0, null, 1);
        assertEquals(Arrays.asList(2, 2), got);
    }

    @Test
    public void tasksReachTargets() {
        DashMediaSource d = new DashMediaSource();
        PlaybackRenderer r = new PlaybackRenderer();
        f_2 f = new f_2();
        new SwitchRunnable(4, d).run();
        new SwitchRunnable(6, r).run();
        new SwitchRunnable(7, f).run();
        assertTrue(!d.lastArgument && r.outputStreamEnded && !r.endOfStreamPending && f.calls == 1);
    }
}
