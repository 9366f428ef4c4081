/*
 * Returns the same size whatever the bounds, and compares, hashes and prints by that stored float.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSizeProvider} that has a fixed value in pixels. */
public final class FixedCornerSize implements com.google.android.material.shape.CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) o;
        // Primitive float comparison: 2.0f equals 2.0f, but two distinct instances holding NaN are
        // never equal.
        return size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {size});
    }

    @Override
    public final String toString() {
        // For example, a size of 4 prints as "4.0px".
        return size + "px";
    }
}
