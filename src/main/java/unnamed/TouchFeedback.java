/*
 * Static helpers that animate a view's scale on press and release, each starting from the view's
 * current scale.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The press feedback of the generic buttons: a pressed view shrinks a little and springs back on
 * release.
 */
public final class TouchFeedback {

    /**
     * For example, a 200 px wide view pressed shrinks to 180 px over 100 ms, and release scales it
     * back to full size (1) in the same time.
     */
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION_MS = 100;

    private TouchFeedback() {
    }

    public static void onPress(Context context, View view) {
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS).start();
    }

    public static void onRelease(Context context, View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
    }
}
