/*
 * Reads the instance by reflection once, when the class is first initialised.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** The platform's Unsafe instance, for field offsets and atomic field updates. */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            // theUnsafe is a private static field, so it is made accessible and read with a null
            // receiver.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Any failure aborts class initialisation, and later uses of the class then throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }
}
