/*
 * Static throwers: every method always throws, wrapping its argument in a ClassCastException or a
 * RuntimeException.
 */
package unnamed;

/** Throws the errors callers raise when a host or a reflective call fails. */
public final class Errors {
    private Errors() {
    }

    /** A host that does not implement a required callback interface. */
    public static void fail(Object message) {
        // String.valueOf accepts a null message and passes on the text "null".
        throw new ClassCastException(String.valueOf(message));
    }

    public static void rethrow(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void rethrowWithMessage(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
