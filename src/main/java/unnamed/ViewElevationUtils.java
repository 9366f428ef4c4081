/*
 * Static forwarders: the four listener methods all end in the same ViewCompat call, so calling any
 * of them replaces the view's earlier insets listener.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * View helpers over ViewCompat: window-insets listeners and elevation.
 */
public final class ViewElevationUtils {
    private ViewElevationUtils() {
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // Passing a null listener removes the one set before.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void apply(View view, OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    public static void attach(View view, OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    public static void attachListener(View view, OnApplyWindowInsetsListener listener) {
        setInsetsListener(view, listener);
    }

    public static float elevationOf(View view) {
        // ViewCompat.getElevation gives the elevation in pixels, and 0 on platform versions
        // without elevation.
        return ViewCompat.getElevation(view);
    }
}
