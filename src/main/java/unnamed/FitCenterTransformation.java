/*
 * A Glide bitmap transformation that scales an image to fit inside the requested width and height
 * while keeping its aspect ratio. Every instance is equal to every other, has the same fixed hash
 * code and writes the same key bytes, so Glide's memory and disk caches treat all instances as one
 * transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * These bytes go into the disk-cache key, so changing them stops earlier cached results from
     * matching.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(com.bumptech.glide.load.Key.CHARSET);

    @Override
    public Bitmap transform(
            com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
            Bitmap toTransform,
            int outWidth,
            int outHeight) {
        return com.bumptech.glide.load.resource.bitmap.TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    /**
     * Equality depends only on the type because the class has no state that changes the output.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
