/*
 * Pool key that pairs a size with a bitmap config; release hands it back to its ContentFactory.
 * Equality and hashing use both fields, so size 4 with a null config hashes to 31*4+0 = 124.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DetailPageContent implements PageContent {

    public final ContentFactory pool;

    public int size;
    public Bitmap.Config config;

    public DetailPageContent(ContentFactory pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.put(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DetailPageContent that) {
            return size == that.size && FloatValueProperty.areEqual(config, that.config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = size;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return PageContentFormatter.describe(size, config);
    }
}
