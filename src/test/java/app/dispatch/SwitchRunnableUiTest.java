package app.dispatch;

import static androidx.lifecycle.j_2.a_2.*;
import static org.junit.Assert.*;

import androidx.lifecycle.w;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnableUiTest {
    @Test
    public void pauseThenStopWhenNoneLeft() {
        var none = owner(0, 0);
        assertEquals(List.of(ON_PAUSE, ON_STOP), none.m.events);
        assertTrue(none.k);
        assertEquals(List.of(), owner(1, 1).m.events);
        assertEquals(List.of(ON_PAUSE), owner(1, 0).m.events);
    }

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
        t.getLooper();
        new SwitchRunnable(8, t).run();
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    public void widgetCallsReachTargets() {
        var emoji = new androidx.emoji2.text.g_2.b_2();
        new SwitchRunnable(1, emoji).run();
        assertEquals(1, emoji.calls);
        var s = new widgets.StateController();
        new SwitchRunnable(14, s).run();
        assertTrue(s.enabled);
        var p = new com.google.android.material.timepicker.c_2();
        new SwitchRunnable(15, p).run();
        assertEquals(1, p.calls);
        var v = new io.flutter.plugin.platform.q_2();
        new SwitchRunnable(19, v).run();
        assertEquals(false, v.last);
    }
}
