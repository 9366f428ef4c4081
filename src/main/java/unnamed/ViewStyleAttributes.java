/*
 * Fills four fields from a view's styled attributes in the AttributeIds.ATTRS_SEPTENARY set. Each
 * field keeps its current value when its attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewStyleAttributes {
    public int mode;
    public int count;
    public float ratio;
    public float scale;

    public void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a =
                context.obtainStyledAttributes(
                        attributeSet, AttributeIds.ATTRS_SEPTENARY);
        // Visits only the attributes actually set; index 2 is read by nothing here.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                mode = a.getInt(attr, mode);
                // The raw int is used as an index into modeValues, so mode holds the mapped value,
                // not the XML value.
                mode = TypedArrayUtil.modeValues[mode];
            } else if (attr == 1) {
                ratio = a.getFloat(attr, ratio);
            } else if (attr == 4) {
                count = a.getInt(attr, count);
            } else if (attr == 3) {
                scale = a.getFloat(attr, scale);
            }
        }

        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();
    }
}
