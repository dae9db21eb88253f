package app.dispatch;

import static org.junit.Assert.*;

import androidx.fragment.app.e_2;
import java.util.ArrayList;
import java.util.List;
import layout.WindowLayoutInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableUiTest {
    @Test
    public void lastEffectCompletes() {
        var op = new androidx.fragment.app.n0_2.c_2();
        e_2.g_2 a = new e_2.g_2(), b = new e_2.g_2();
        op.effects.addAll(List.of(a, b));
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
        new MultiTaskRunnable(owner, 9, info).run();
        assertEquals(List.of(info), got);
    }
}
