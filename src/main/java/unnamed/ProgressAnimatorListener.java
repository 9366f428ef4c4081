/*
 * On each animation frame, takes the animated float and updates the ring colour in progressState
 * through the static updateRingColor. It then applies the drawable's transformation with that
 * value and a false flag, and invalidates the drawable so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressDrawable drawable;
    public final ProgressRing progressState;

    public ProgressAnimatorListener(final ProgressDrawable drawable, final ProgressRing progressState) {
        this.drawable = drawable;
        this.progressState = progressState;
    }

    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = (float) valueAnimator.getAnimatedValue();
        final ProgressDrawable drawable = this.drawable;
        final ProgressRing progressState = this.progressState;
        ProgressDrawable.updateRingColor(floatValue, progressState);
        drawable.applyTransformation(floatValue, progressState, false);
        drawable.invalidateSelf();
    }
}
