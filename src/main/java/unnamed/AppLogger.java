/*
 * Every log method ends in Log.e, so exceptions and plain messages alike are written at error
 * level. Every toast method ends in showToast.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Logging and toasts used by the screens and components.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void logException(String tag, Throwable e) {
        // A null throwable logs the message "null" with no stack trace.
        Log.e(tag, String.valueOf(e != null ? e.getMessage() : null), e);
    }

    public static void logThrowable(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void logError(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void logMessage(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context, such as a detached fragment's, skips the toast without any error.
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void toast(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void showMessage(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    /** Shows the message over the fragment's screen; duration as for Toast. */
    public static void showSnackbar(Fragment fragment, CharSequence text, int duration) {
        // Shown as a toast through the fragment's context, so a detached fragment shows nothing.
        showToast(fragment.getContext(), text, duration);
    }
}
