/*
 * Runs a rectangle of system-window insets through a view's computeSystemWindowInsets. It then
 * writes back into the same rectangle the insets that the view passes on to its children.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtils {
    public static void computeInsets(View view, Rect rect, Rect outLocalInsets) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect))
                .build();
        // outLocalInsets receives the part this view consumes; the returned insets are what
        // remains for the view's children.
        insets = view.computeSystemWindowInsets(insets, outLocalInsets);
        final Insets insets2 = insets.getSystemWindowInsets();
        rect.set(insets2.left, insets2.top, insets2.right, insets2.bottom);
    }
}
