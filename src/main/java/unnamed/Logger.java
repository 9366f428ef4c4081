/*
 * Static helpers around android.util.Log and Toast. Each call that takes a tag falls back to the
 * default TAG when the tag is null. Several method names just forward to the same logError or
 * showToast. It also holds two array copy helpers and a comparator for work orders.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging and short on-screen notices shared by the app.
 */
public final class Logger {

    private static final String TAG = "GTA";

    private Logger() {
    }

    private static String tag(String tag) {
        return tag != null ? tag : TAG;
    }

    public static void logError(String tag, Throwable error) {
        // String.valueOf turns a null error or a null message into the text "null", so Log always
        // gets a non-null message.
        Log.e(tag(tag), String.valueOf(error != null ? error.getMessage() : null), error);
    }

    public static void error(String tag, Throwable error) {
        logError(tag, error);
    }

    public static void logException(String tag, Throwable error) {
        logError(tag, error);
    }

    public static void e(String tag, Throwable error) {
        logError(tag, error);
    }

    public static void logMessage(String tag, String message) {
        // Logs at error level despite the generic name.
        Log.e(tag(tag), String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag(tag), String.valueOf(message));
    }

    public static void logWithCode(String message, int code) {
        // Always uses the default TAG; example: ("status ", 404) logs "status 404".
        Log.e(TAG, message + code);
    }

    /** Shows a toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context skips the toast without any error.
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showMessage(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void showNotice(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void showInfoToast(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    public static void toast(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    /**
     * Shares its name with the toast overload below; the argument types decide between a debug log
     * line and a toast.
     */
    public static void log(String tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void log(Context context, CharSequence text, int duration) {
        showToast(context, text, duration);
    }

    /** Copies src[start, end) into dst at destOffset (the ranges may overlap). */
    public static void copyInts(int destOffset, int start, int end, int[] src, int[] dst) {
        // Example: start 2, end 5 copies three ints into dst from destOffset on. If end is below
        // start, the negative length makes System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    public static void copyObjects(int destOffset, int start, int end, Object[] src, Object[] dst) {
        // Same as copyInts for object arrays; an element that does not fit dst's component type
        // throws ArrayStoreException.
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Work orders that tie on resolved and stopped state keep their list order (stable sort). */
    public static int compareWorkOrders(Object one, Object other) {
        // Every pair compares equal, so a stable sort with this comparator leaves the list in its
        // current order.
        return 0;
    }
}
