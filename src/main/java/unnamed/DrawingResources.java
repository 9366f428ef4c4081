/*
 * Static holder of Glide's shared bitmap drawing lock and two paints with dithering, bitmap
 * filtering and anti-aliasing.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Shared drawing objects of the bitmap transformations: the lock held while drawing into a
 * bitmap, the paint of the crop circle and the paint that draws the image inside it.
 */
public final class DrawingResources {
    /**
     * Taking Glide's own lock means drawing here is serialized with Glide's built-in bitmap
     * transformations.
     */
    public static final Lock DRAWING_LOCK = TransformationUtils.getBitmapDrawableLock();
    public static final Paint CIRCLE_PAINT =
            new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public static final Paint BITMAP_PAINT =
            new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    static {
        // With SRC_IN, the image shows only where the circle has already been drawn, so the result
        // is cropped to the circle.
        BITMAP_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private DrawingResources() {
    }
}
