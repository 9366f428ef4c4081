/*
 * Each method always throws and never returns; its name picks the exception type (state, argument
 * or null) and the message passes through unchanged. Since the methods are declared void, Java
 * callers still need a return or throw after the call to satisfy the compiler.
 */
package unnamed;

import org.json.JSONException;

/**
 * Shared throws for failed preconditions.
 */
public final class ViewModelErrors {

    private ViewModelErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void abort(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullError(String message) {
        throw new NullPointerException(message);
    }

    /** The error a device service replied with, as a JSONException "message text code". */
    public static void reportError(int code, String message, String text) throws JSONException {
        // The parts are joined with no separator: code 500, message "Error: " and text "busy "
        // give "Error: busy 500".
        throw new JSONException(message + text + code);
    }
}
