/*
 * Two unrelated static helpers. One builds a timestamped png Uri in the public pictures folder.
 * The other checks array bounds, using long arithmetic so large values do not wrap.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers: the file a captured signature is written to below Android Q, and the bounds check
 * of a read into a byte array.
 */
public final class OverridesHolder {
    private OverridesHolder() {
    }

    /**
     * A new png file in the public pictures folder, named like the MediaStore entries of later
     * versions, for example GT_2024_05_01_13_45_09.png.
     */
    public static Uri createOutputUri() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked. If the folder cannot be made, the Uri is still
        // returned and the write fails later.
        directory.mkdirs();
        // Locale.US keeps the digits ASCII. Names have one-second resolution, so two captures in
        // the same second get the same file name.
        String name = "GT_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Clock.now()) + ".png";
        return Uri.fromFile(new File(directory, name));
    }

    /** Throws when offset and byteCount do not describe a range inside an array of size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR of two longs is negative exactly when either one is, which tests both signs at once.
        // Once offset is at most size, size - offset cannot overflow. For example, size 10, offset
        // 8, count 3 throws (2 < 3), while count 2 passes.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
