package registry;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

/** The image-compression plug-in's writers, by format key. */
public final class FormatRegistry {
    // 2 (HEIC) has no writer in android.graphics.
    public static final java.util.Map<Integer, Handler> handlers = java.util.Map.of(0, Handler.JPEG, 1, Handler.PNG, 3, Handler.WEBP_LOSSY);

    // Each writes the Bitmap.CompressFormat of its name.
    public enum Handler {
        JPEG, PNG, WEBP_LOSSY;

        public void compress(android.content.Context context, byte[] image, java.io.OutputStream out, int minWidth,
                int minHeight, int quality, int rotate, boolean keepExif, int inSampleSize) throws Exception {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap src = BitmapFactory.decodeByteArray(image, 0, image.length, options);
            if (src == null) throw new java.io.IOException("Undecodable");
            int w = src.getWidth(), h = src.getHeight();
            // The larger ratio keeps both sides at their minimum or above; at most 1: never scaled up.
            float scale = Math.min(1f, Math.max((float) minWidth / w, (float) minHeight / h));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotate);
            Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
            CompressFormat format = CompressFormat.valueOf(name());
            if (!keepExif || this != JPEG) {
                bitmap.compress(format, quality, out);
                return;
            }
            // ExifInterface saves only to files. Size and turn tags would describe the old pixels.
            File file = File.createTempFile("exif", ".jpg", context.getCacheDir());
            try (java.io.FileOutputStream fileOut = new java.io.FileOutputStream(file)) {
                bitmap.compress(format, quality, fileOut);
            }
            ExifInterface from = new ExifInterface(new java.io.ByteArrayInputStream(image));
            ExifInterface to = new ExifInterface(file);
            for (java.lang.reflect.Field field : ExifInterface.class.getFields()) {
                String tag = field.getName().startsWith("TAG_") ? (String) field.get(null) : "";
                if (from.getAttribute(tag) != null && !field.getName().matches(".*(ORIENTATION|WIDTH|LENGTH|DIMENSION)")) {
                    to.setAttribute(tag, from.getAttribute(tag));
                }
            }
            to.saveAttributes();
            out.write(java.nio.file.Files.readAllBytes(file.toPath()));
            file.delete();
        }
    }
}
