/*
 * Function that finishes a Guava builder: kind 0 builds an ImmutableList and any other kind builds
 * an ImmutableSet, so the input must match the kind.
 */
package unnamed;

import java.util.function.Function;

public final class DelegatingFunction implements Function {
   public final int kind;

   public DelegatingFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      switch (this.kind) {
      case 0:
         return ((com.google.common.collect.ImmutableList.Builder) value).build();
      default:
         return ((com.google.common.collect.ImmutableSet.Builder) value).build();
      }
   }
}
