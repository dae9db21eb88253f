package exif;

import android.media.ExifInterface;

/** Reads an image's EXIF turn. */
public final class ExifReader {
    private final int orientation;

    public ExifReader(java.io.InputStream in) throws java.io.IOException {
        orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
    }

    // 6, 3 and 8 are the EXIF codes of plain turns.
    public int rotationDegrees() {
        return orientation == 6 ? 90 : orientation == 3 ? 180 : orientation == 8 ? 270 : 0;
    }
}
