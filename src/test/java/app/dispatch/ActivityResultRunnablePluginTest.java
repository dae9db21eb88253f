package app.dispatch;

import static org.junit.Assert.*;

import android.content.Intent;
import imagepicker.ImagePickerDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultRunnablePluginTest {
    @Test
    public void pickedImagesAnswerOnce() {
        assertEquals(java.util.List.of("/sdcard/a.jpg"), pick(-1, "file:///sdcard/a.jpg"));
        assertEquals("missing_valid_image_uri", pick(-1, "content://nobody/1"));
        assertNull(pick(0, "file:///sdcard/a.jpg"));
    }

    // A second answer is dropped.
    private static Object pick(int resultCode, String uri) {
        Object[] got = {"none"};
        ImagePickerDelegate picker = new ImagePickerDelegate(RuntimeEnvironment.getApplication(), new channels.MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { got[0] = c; }
        });
        Intent intent = new Intent().setData(android.net.Uri.parse(uri));
        new ActivityResultRunnable(resultCode, 3, picker, intent).run();
        new ActivityResultRunnable(0, 3, picker, intent).run();
        return got[0];
    }
}
