/*
 * Checks that ActivityResultRunnable, given different constructor arguments, routes its work to
 * four kinds of target: an activity result registry, a set of listener holders, an analytics
 * collector reached through a forwarding listener, and an image picker. Each test builds its own
 * target, calls run() directly on the test thread under Robolectric and then asserts the state the
 * target ends up in.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;
import analytics.*;
import imagepicker.ImagePickerDelegate;
import mediacommon.ListenerSet;
import mediacommon.ListenerSet.ListenerHolder;
import player.MediaSourceList;
import source.MediaSource;
import java.util.*;
import java.util.concurrent.CopyOnWriteArraySet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRunnableTest {
    @Test
    public void failedIntentSenderLaunchIsDispatchedAsResult() {
        HostActivity.ActivityRegistry registry = new HostActivity.ActivityRegistry();
        IntentSender.SendIntentException exception = new IntentSender.SendIntentException();
        // A send failure for request code 7 must land in the registry's pending results as result
        // code 0, with an intent that carries the intent-sender request action and the same
        // exception object as an extra.
        new ActivityResultRunnable(7, 0, registry, exception).run();
        Instrumentation.ActivityResult result = registry.pendingResults.get(7);
        assertEquals(0, result.getResultCode());
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", result.getResultData().getAction());
        assertSame(exception, result.getResultData().getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));
    }

    @Test
    public void liveHoldersGetEvent() {
        ListenerHolder<List<String>> live = new ListenerHolder<>(new ArrayList<>());
        ListenerHolder<List<String>> gone = new ListenerHolder<>(new ArrayList<>());
        // Marking this holder released must keep the event away from it, so its list has to stay
        // empty.
        gone.released = true;
        ListenerSet.Event<List<String>> event = l -> l.add("e");
        Set<?> set = new CopyOnWriteArraySet<>(Arrays.asList(live, gone));
        // Both runs deliver the event to the live holder, which gives two "e" entries, but only
        // flag 5 is expected in its flags; the -1 run adds none.
        new ActivityResultRunnable(5, 1, set, event).run();
        new ActivityResultRunnable(-1, 1, set, event).run();
        assertEquals(Arrays.asList("e", "e"), live.listener);
        assertEquals(Collections.singleton(5), live.flags);
        assertTrue(live.needsIterationFinishedEvent && gone.listener.isEmpty());
    }

    @Test
    public void drmAcquiredReachesAnalytics() {
        AnalyticsCollector c = new AnalyticsCollector();
        List<Object> got = new ArrayList<>();
        c.listeners.listeners.add(new ListenerHolder<>(new AnalyticsListener() {
            public void onPlayerReleased(EventTime t) {}
            public void onDrmSessionAcquired(EventTime t, int state) {
                got.addAll(Arrays.asList(t.windowIndex, t.mediaPeriodId, state));
            }
        }));
        Object id = new MediaSource.MediaPeriodId();
        // The pair supplies window index 2 and the period id, and 3 is passed as the state, so the
        // listener must record exactly 2, id, 3 in that order.
        new ActivityResultRunnable(new MediaSourceList.ForwardingEventListener(new MediaSourceList(c)), Pair.create(2, id), 3).run();
        assertEquals(Arrays.asList(2, id, 3), got);
    }

    @Test
    public void pickedImagesAnswerOnce() {
        // A file URI with code -1 gives a list holding its path, a content URI that resolves to no
        // file gives the error code, and code 0 gives null, which can only come from
        // success(null).
        assertEquals(java.util.List.of("/sdcard/a.jpg"), pick(-1, "file:///sdcard/a.jpg"));
        assertEquals("missing_valid_image_uri", pick(-1, "content://nobody/1"));
        assertNull(pick(0, "file:///sdcard/a.jpg"));
    }

    // A second answer is dropped.
    private static Object pick(int resultCode, String uri) {
        // The slot starts as "none" so that a success(null) answer can be told apart from no
        // answer at all.
        Object[] got = {"none"};
        ImagePickerDelegate picker = new ImagePickerDelegate(RuntimeEnvironment.getApplication(), new channels.MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { got[0] = c; }
        });
        Intent intent = new Intent().setData(android.net.Uri.parse(uri));
        // If the second run, with code 0, reached the callback it would overwrite got[0], so the
        // non-null expectations only hold when the picker answers once.
        new ActivityResultRunnable(resultCode, 3, picker, intent).run();
        new ActivityResultRunnable(0, 3, picker, intent).run();
        return got[0];
    }
}
