/*
 * Annotation kept at runtime, so reflection can read the names it lists.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAliases {
    String[] names();
}
