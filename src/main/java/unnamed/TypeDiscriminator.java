/*
 * An annotation retained at run time that carries a discriminator string for reflection to read.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeDiscriminator {
  String discriminator();
}
