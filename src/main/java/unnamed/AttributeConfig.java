/*
 * Reads a styled attribute set into the public fields of an AttributeConfig: readAttributes walks
 * only the attributes actually present, translates each styleable index through the static
 * attrIndexMap to a case number, and stores the value in the matching field. Fields absent from
 * the set keep their earlier values, since every read passes the current field as its default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class AttributeConfig {
    /**
     * Maps a styleable index to a case number in readAttributes; an index with no entry yields 0,
     * which matches no case, so that attribute is skipped.
     */
    public static final SparseIntArray attrIndexMap = new SparseIntArray();
    public int resourceId;
    public int count;
    public int offset = 0;
    public int alignment;
    public float scale;
    public int padding;
    public String label = null;
    public float radius;
    public float weight;

    static {
        attrIndexMap.append(3, 1);
        attrIndexMap.append(5, 2);
        attrIndexMap.append(9, 3);
        attrIndexMap.append(2, 4);
        attrIndexMap.append(1, 5);
        attrIndexMap.append(0, 6);
        attrIndexMap.append(4, 7);
        attrIndexMap.append(8, 8);
        attrIndexMap.append(7, 9);
        attrIndexMap.append(6, 10);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(attributeSet, AttributeIds.ATTRS_SENARY);
        // getIndexCount counts only the attributes given in the set, so the loop never visits
        // absent ones.
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (attrIndexMap.get(index)) {
                case 1:
                    this.radius = obtainStyledAttributes.getFloat(index, this.radius);
                    break;
                case 2:
                    this.count = obtainStyledAttributes.getInt(index, this.count);
                    break;
                case 3:
                    // TypedValue type 3 is TYPE_STRING; any other type is read as an integer
                    // position in NAMED_EASING.
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    } else {
                        String name = androidx.constraintlayout.core.motion.utils.Easing.NAMED_EASING[obtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    this.alignment = TypedArrayUtil.getAlignment(obtainStyledAttributes, index, this.alignment);
                    break;
                case 6:
                    this.offset = obtainStyledAttributes.getInteger(index, this.offset);
                    break;
                case 7:
                    this.scale = obtainStyledAttributes.getFloat(index, this.scale);
                    break;
                case 8:
                    this.padding = obtainStyledAttributes.getInteger(index, this.padding);
                    break;
                case 9:
                    this.weight = obtainStyledAttributes.getFloat(index, this.weight);
                    break;
                case 10:
                    // Type 1 is TYPE_REFERENCE and type 3 is TYPE_STRING; any other type leaves
                    // resourceId unchanged.
                    int type = obtainStyledAttributes.peekValue(index).type;
                    if (type == 1) {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    } else if (type == 3) {
                        String string = obtainStyledAttributes.getString(index);
                        this.label = string;
                        // indexOf returns -1 with no slash and 0 for a leading one, so "ab" and
                        // "/b" keep only the label, while "a/b" (slash at 1) also resolves
                        // resourceId, which falls back to -1 if no resource can be resolved.
                        if (string.indexOf("/") <= 0) break;
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    } else {
                        obtainStyledAttributes.getInteger(index, this.resourceId);
                        break;
                    }
            }
        }
        // Returns the TypedArray to the framework's pool; it must not be used after this call.
        obtainStyledAttributes.recycle();
    }
}
