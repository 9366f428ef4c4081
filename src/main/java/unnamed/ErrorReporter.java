/*
 * Static helpers in two groups. The logging methods write to Logcat at error level under one tag
 * and return. The rest always throw a new exception of a fixed type carrying the given message or
 * cause, so their callers never regain control.
 */
package unnamed;

import android.util.Log;

import org.parceler.ParcelerRuntimeException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Logs errors the app goes on after, and throws for those it cannot.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void logException(Throwable e) {
        // String.valueOf turns a null throwable or null message into the text "null", so Log.e
        // always receives a message.
        Log.e(TAG, String.valueOf(e != null ? e.getMessage() : null), e);
    }

    public static void reportException(Throwable e) {
        logException(e);
    }

    public static void reportError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logResponseCode(String message, int code) {
        // The code is appended directly; e.g. ("Request failed: ", 404) logs "Request failed:
        // 404".
        Log.e(TAG, message + code);
    }

    /**
     * Throws IllegalArgumentException carrying the message, and nothing is logged.
     */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwClassCast(String message) {
        throw new ClassCastException(message);
    }

    /**
     * Throws ClassCastException, exactly like throwClassCast.
     */
    public static void reportMessage(String message) {
        throw new ClassCastException(message);
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwInstanceLoopDetected() {
        throw new ParcelerRuntimeException("An instance loop was detected while building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
}
