/*
 * Single-entry array holding the platform orientation attribute id, shared as a constant.
 */
package unnamed;

public abstract class OrientationAttrs {
    public static final int[] orientationAttrs = {android.R.attr.orientation};
}
