/*
 * Static helpers that each throw one unchecked exception type; none of them returns normally, so
 * callers must not rely on code after the call.
 */
package unnamed;

/**
 * Throws the exception a failed check calls for; none of these methods returns.
 */
public final class Failures {
    private Failures() {
    }

    /** A host that does not implement the interface a fragment needs. */
    public static void raise(String message) {
        throw new ClassCastException(message);
    }

    public static void raise(String message, Throwable cause) {
        // The cause is kept as the RuntimeException's cause, so its stack trace stays in the
        // report.
        throw new RuntimeException(message, cause);
    }

    public static void classCast(String message) {
        throw new ClassCastException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
