/*
 * Static helpers with no state of their own.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Attribute helpers of the constraint layout attribute readers.
 */
public final class TypedArrayUtil {
    /** View visibilities in the order of the visibility attribute's enum values. */
    public static final int[] modeValues = {View.VISIBLE, View.INVISIBLE, View.GONE};

    private TypedArrayUtil() {
    }

    /**
     * Reads a view id reference; an attribute that is no reference is read as a plain integer.
     */
    public static int getAlignment(TypedArray a, int index, int def) {
        int id = a.getResourceId(index, def);
        // getResourceId returns def when the attribute is not a reference, so the integer fallback
        // runs only when def is -1; with any other def, a non-reference attribute yields def
        // itself.
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }
}
