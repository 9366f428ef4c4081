/*
 * Static helpers of two kinds. Every int-code method goes through e, which stores the code and
 * message in volatile fields, logs them and returns. Every string-only method throws, either
 * IllegalStateException or NullPointerException. The checkNotNull family returns its argument, so
 * a call can wrap an expression in place.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Shared checks: the error report of the device SDKs (an error code and message, logged and kept
 * as the latest error, the caller then goes on) and the precondition checks that throw.
 */
public final class Checks {

    private static final String TAG = "Checks";

    /** Code and message of the latest reported SDK error; 0 and null while none was reported. */
    public static volatile int lastErrorCode;
    /**
     * The fields are volatile so that a read on another thread sees the latest write. Code and
     * message are written one after the other, so a reader can briefly see a new code with the old
     * message.
     */
    public static volatile String lastErrorMessage;

    private Checks() {
    }

    /** Records and logs an SDK error; returns normally so the caller keeps its default value. */
    public static void e(int code, String message) {
        lastErrorCode = code;
        lastErrorMessage = message;
        // For example, e(5, "busy") logs "5: busy" under the tag "Checks".
        Log.e(TAG, code + ": " + message);
    }

    /**
     * error, reportError, logError and fail(int, String) all pass straight to e and behave
     * identically.
     */
    public static void error(int code, String message) {
        e(code, message);
    }

    public static void reportError(int code, String message) {
        e(code, message);
    }

    public static void logError(int code, String message) {
        e(code, message);
    }

    public static void fail(int code, String message) {
        e(code, message);
    }

    /** Fails a required value that is missing. */
    public static void fail(String message) {
        // Unlike the fail overload that takes a code, this one throws instead of logging.
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkNotClosed(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    /** Fails for a property read before it was set. */
    public static void missing(String name) {
        // For example, missing("name") throws with the message "property name has not been
        // initialized".
        throw new IllegalStateException("property " + name + " has not been initialized");
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkPresent(T value) {
        // Behaves exactly like checkNotNull: a null value throws NullPointerException with no
        // message.
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so a string of spaces
        // passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
