/*
 * Holds two fixed arrays of attribute resource ids, with four and three entries, as shared
 * constants.
 */
package unnamed;

public abstract class ThemeAttrIds {

    public static final int[] primaryAttrs = new int[] { 2130968648, 2130969984, 2130970044, 2130970062 };

    public static final int[] secondaryAttrs = new int[] { 2130969244, 2130969245, 2130969246 };
}
