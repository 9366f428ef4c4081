/*
 * Window-insets listener that sets a view's top padding to the height of the status bar inset and
 * keeps its other padding, plus a static helper that logs errors.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a toolbar area by the status bar height (the screen is drawn edge to edge), and reports
 * broken setup.
 */
public final class SharedCallback implements OnApplyWindowInsetsListener {
    public final int site;

    public SharedCallback(int site) {
        this.site = site;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // The top padding is replaced, not added to, so repeated inset passes do not stack. For
        // example, a 24 px status bar gives a top padding of 24 whatever the earlier value was.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    public static void reportError(String message) {
        // Logged at error level with the class name as the tag.
        Log.e("SharedCallback", message);
    }
}
