/*
 * Both methods always throw; the caller picks IllegalStateException or NullPointerException by the
 * method it calls.
 */
package unnamed;

/** Throws when a state check fails: a closed source, an unreachable branch, a missing value. */
public final class PreconditionUtil {
    private PreconditionUtil() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
