package app.task;

import static org.junit.Assert.*;

import android.graphics.*;
import android.media.ExifInterface;
import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnablePluginTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressesAsAsked() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();
        assertEquals("20x10 image/jpeg", compressed(jpeg, 20, 10, 0));
        File file = File.createTempFile("turned", ".jpg");
        Files.write(file.toPath(), jpeg);
        ExifInterface exif = new ExifInterface(file);
        exif.setAttribute("Orientation", "6");
        exif.saveAttributes();
        assertEquals("10x20 image/jpeg", compressed(Files.readAllBytes(file.toPath()), 10, 20, 0));
        assertEquals("null", compressed(jpeg, 20, 10, 2));
        assertEquals("null", compressed(new byte[] {1}, 20, 10, 0));
    }

    private static String compressed(byte[] image, int width, int height, int format) {
        Object[] got = {"none"};
        new DispatchRunnable(new image.CompressTask(
                new channels.MethodCall(Arrays.asList(image, width, height, 90, 0, true, format, true, 1)),
                new channels.MethodChannel.Result() {
                    public void success(Object v) { got[0] = v; }
                    public void error(String c, String m, Object d) { }
                }), 18, RuntimeEnvironment.getApplication()).run();
        if (!(got[0] instanceof byte[] b)) return "" + got[0];
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeByteArray(b, 0, b.length, o);
        return o.outWidth + "x" + o.outHeight + " " + o.outMimeType;
    }
}
