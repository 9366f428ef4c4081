/*
 * Base type whose defaults deny support and reject every value array.
 */
package unnamed;

public abstract class FeatureSupport {
   public boolean isSupported() {
      return false;
   }

   public boolean accepts(int[] values) {
      return false;
   }
}
