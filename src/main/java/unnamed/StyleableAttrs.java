/*
 * Holds two constant int arrays, themeAttrs and styleAttrs, as shared static fields.
 */
package unnamed;

public abstract class StyleableAttrs {
   public static final int[] themeAttrs = new int[]{16842931, 2130969377, 2130969378, 2130969379, 2130969428, 2130969438, 2130969439};
   public static final int[] styleAttrs = new int[]{2130969356, 2130969917};
}
