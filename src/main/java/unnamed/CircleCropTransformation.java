/*
 * Crops a bitmap to a circle whose diameter is the smaller output side, as a Glide bitmap
 * transformation. transform scales the input to cover that square and centres it. It then draws
 * the input over a circle on a pooled bitmap while holding the shared drawing lock. All instances
 * are equal, so one fixed hash and ID_BYTES identify the transformation in caches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(com.bumptech.glide.load.Key.CHARSET);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        // Constant to match equals, which treats every instance as the same.
        return (int) 1101716364;
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int
            outHeight) {

        Lock lock = DrawingResources.DRAWING_LOCK;
        final int minSize = Math.min(outWidth, outHeight);

        float radius = minSize / 2.0f;
        final float scaleX = (float) minSize / (float) toTransform.getWidth();
        final float scaleY = (float) minSize / (float) toTransform.getHeight();
        // The larger factor makes the image cover the square: a 400x200 source with a 200x100
        // output gives minSize 100, scale max(0.25, 0.5) = 0.5, and an image of 200x100.
        final float scale = Math.max(scaleX, scaleY);

        final float finalWidth = (float) toTransform.getWidth() * scale;
        final float finalHeight = (float) toTransform.getHeight() * scale;

        // Centres the overflow: left = (100 - 200) / 2 = -50, which gives the target rect (-50, 0,
        // 150, 100).
        float left = (minSize - finalWidth) / 2;
        float top = (minSize - finalHeight) / 2;
        RectF src = new RectF(left, top, left + finalWidth, top + finalHeight);

        Bitmap toTransformFloatOrArgb8888;

        Bitmap.Config supportedConfig = Bitmap.Config.RGBA_F16;
        Bitmap.Config outputConfigSupportFloat =
                supportedConfig.equals(toTransform.getConfig()) ? supportedConfig : Bitmap.Config.ARGB_8888;

        // Any config other than RGBA_F16 or ARGB_8888 is first copied into a pooled ARGB_8888
        // bitmap of the same size.
        if (supportedConfig.equals(toTransform.getConfig())) {
            toTransformFloatOrArgb8888 = toTransform;
        } else if (Bitmap.Config.ARGB_8888.equals(toTransform.getConfig())) {
            toTransformFloatOrArgb8888 = toTransform;
        } else {
            toTransformFloatOrArgb8888 =
                    pool.get(
                            toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(toTransformFloatOrArgb8888);
            tempCanvas.drawBitmap(toTransform, 0, 0, null);
        }

        Bitmap result =
                pool.get(minSize, minSize, outputConfigSupportFloat);
        result.setHasAlpha(true);

        // Only the drawing holds the lock, and the circle is painted before the bitmap.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, DrawingResources.CIRCLE_PAINT);
            canvas.drawBitmap(toTransformFloatOrArgb8888, null, src, DrawingResources.BITMAP_PAINT);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // Only the temporary copy goes back to the pool, never the caller's input.
        if (!toTransformFloatOrArgb8888.equals(toTransform)) {
            pool.put(toTransformFloatOrArgb8888);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
