/*
 * Static holder of a twelve-entry int array, filled once by the static initializer and shared
 * through ATTRIBUTE_IDS.
 */
package unnamed;

public abstract class ThemeAttributeIds {
    public static final int[] ATTRIBUTE_IDS;

    static {
        ATTRIBUTE_IDS = new int[] {
                16842948, 16842987, 16842993, 2130969151,
                2130969152, 2130969153, 2130969154, 2130969155,
                2130969376, 2130969797, 2130969881, 2130969897 };
    }
}
