/*
 * Holds five fixed int arrays as public static constants, named for progress, gradient, indicator,
 * text and icon attributes and built once when the class loads; progressAttrs and iconAttrs begin
 * with the same value.
 */
package unnamed;

public abstract class LocationAttributes {
   public static final int[] progressAttrs = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969357};
   public static final int[] gradientAttrs = new int[]{2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205};
   public static final int[] indicatorAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969197, 2130969206, 2130969207, 2130969208, 2130970160};
   public static final int[] textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] iconAttrs = new int[]{16843173, 16844052};
}
