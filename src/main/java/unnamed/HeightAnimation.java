/*
 * View animation that resizes a view's height between zero and a target height by rewriting its
 * layout height on each frame and requesting layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {

    private final int targetHeight;
    private final View view;
    private final int mode;

    public HeightAnimation(View view, int targetHeight, int mode) {
        this.mode = mode;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Mode 0 grows the view from 0 to targetHeight, and every other mode shrinks it from
        // targetHeight to 0; e.g. target 200 at time 0.25 gives 50 when growing and 150 when
        // shrinking.
        switch (mode) {
            case 0: {
                int newHeight = Math.round(targetHeight * interpolatedTime);
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
                break;
            }
            default: {
                int newHeight = targetHeight - Math.round(targetHeight * interpolatedTime);
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
            }
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Reports true in every mode, because the view's bounds change on each frame.
        switch (mode) {
            default: //fall through

            case 0: {
                return true;
            }

            case 1: {
                return true;
            }
        }
    }
}
