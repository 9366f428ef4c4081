/*
 * Static helpers that hide the keyboard through InputMethodManager using a view's window token, or
 * make a window open with the keyboard shown. Each helper ignores null input instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the keyboard that is open for the view's window. */
    public static void hideKeyboard(Context context, View view) {
        // A null context or view makes the call do nothing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard even if it was opened explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Alias of hideKeyboard with identical behaviour.
     */
    public static void hide(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Hides the keyboard of the activity's focused view. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used; it belongs to the same window, so
        // the keyboard still closes.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Lets the window open with the keyboard shown (for a dialog with a text field). */
    public static void showKeyboard(Window window) {
        if (window != null) {
            // This only sets the window's input mode, which applies as the window gains focus; it
            // does not open the keyboard by itself.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Alias of showKeyboard.
     */
    public static void showSoftInput(Window window) {
        showKeyboard(window);
    }
}
