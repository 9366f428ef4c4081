/*
 * Runtime-visible annotation that carries a class and a nullSafe flag defaulting to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface NullSafeBinding {
    boolean nullSafe() default true;

    Class value();
}
