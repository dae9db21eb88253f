package app.dispatch;

import static org.junit.Assert.*;

import java.util.ArrayList;
import layout.WindowLayoutInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskRunnableUiTest {
    @Test
    public void savedStateRestored() {
        var f = new androidx.fragment.app.h();
        f.V = new androidx.fragment.app.l0_2();
        var state = f.k = new android.os.Bundle();
        new DelayedTaskRunnable(3, f).run();
        assertSame(state, f.V.l.state);
        assertNull(f.k);
    }

    @Test
    public void consumerGetsEmptyInfo() {
        var got = new ArrayList<WindowLayoutInfo>();
        new DelayedTaskRunnable(10, (function.Consumer<WindowLayoutInfo>) got::add).run();
        assertTrue(got.get(0).displayFeatures.isEmpty());
    }

    @Test
    public void widgetCallsReachTargets() {
        var bar = new androidx.appcompat.widget.Toolbar();
        new DelayedTaskRunnable(1, bar).run();
        assertEquals(1, bar.calls);
        var w = new androidx.appcompat.widget.r1_2();
        new DelayedTaskRunnable(2, w).run();
        assertEquals(false, w.last);
    }
}
