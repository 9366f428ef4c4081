/*
 * Listens for window-inset changes on a view and, once the view is laid out and some inset type
 * has changed, sets up a 160 ms animation between the previous and new insets. The previous insets
 * live in lastInsets, seeded in the constructor from the view's root insets and rebuilt through a
 * builder chosen by SDK level. Setup of the animation runs in a pre-draw task, and each callback
 * ends by forwarding the raw insets whether or not it started an animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final InsetsAnimationCallback callback;
    public WindowInsetsCompat lastInsets;

    public InsetsAnimationListener(View target, InsetsAnimationCallback callback) {
        super();
        this.callback = callback;
        WeakHashMap viewMap = ViewCompatCache.map;
        WindowInsetsCompat lastApplied = ViewInsetsHelper.getRootInsets(target);
        WindowInsetsCompat copied;
        if(lastApplied != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Picks the builder by SDK level: 30 and up, 29, or older.
            copied = (sdk >= 30 ? new FieldWriter(lastApplied) : sdk >= 29 ? new InsetsBuilderApi29(lastApplied) : new InsetsBuilderLegacy(lastApplied)).build();
        }
        else {
            copied = null;
        }
        this.lastInsets = copied;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View target, WindowInsets insets) {
        // Before the first layout nothing is animated; the insets only become the new baseline.
        if(!target.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.toCompat(target, insets);
            return InsetsUtil.forwardInsets(target, insets);
        }

        WindowInsetsCompat newInsets = WindowInsetsCompat.toCompat(target, insets);
        InsetsImpl newRootInsets = newInsets.impl;
        WindowInsetsCompat oldInsets = this.lastInsets;
        // No baseline yet, so fall back to the view's current root insets.
        if(oldInsets == null) {
            WeakHashMap viewMap = ViewCompatCache.map;
            WindowInsetsCompat currentInsets = ViewInsetsHelper.getRootInsets(target);
            this.lastInsets = currentInsets;
            oldInsets = currentInsets;
        }

        // Still no baseline: record the new insets and pass them on, since there is nothing to
        // animate from.
        if(oldInsets == null) {
            this.lastInsets = newInsets;
            return InsetsUtil.forwardInsets(target, insets);
        }

        InsetsAnimationCallback pendingAnimation = InsetsUtil.getCallback(target);
        // Insets equal to those a pending animation callback already dispatched are passed on
        // without starting a second animation.
        if(pendingAnimation != null && Objects.equals((WindowInsets) pendingAnimation.dispatchedInsets, insets)) {
            return InsetsUtil.forwardInsets(target, insets);
        }

        int typeMask = 0;
        // Tests the nine type bits 1, 2, 4 up to 256 and sets each whose insets differ; if only
        // type 8 changed, typeMask is 8.
        for(int type = 1; type <= 256; type <<= 1) {
            if(!newRootInsets.getInsets(type).equals(oldInsets.impl.getInsets(type))) {
                typeMask |= type;
            }
        }

        // Nothing changed, so lastInsets is left as it was.
        if(typeMask == 0) {
            return InsetsUtil.forwardInsets(target, insets);
        }

        // When type 8 changed, a larger new bottom inset picks the show interpolator and a smaller
        // one the hide interpolator; any other change uses the default.
        Interpolator interpolator = (typeMask & 8) != 0 ? (newRootInsets.getInsets(8).bottom > oldInsets.impl.getInsets(8).bottom ? InsetsUtil.showImeInterpolator : InsetsUtil.hideImeInterpolator) : InsetsUtil.defaultInterpolator;
        InsetsAnimation insetsAnimation = new InsetsAnimation(typeMask, interpolator, 160L);
        insetsAnimation.impl.setFraction(0.0f);
        // Drives the fraction from 0 to 1 over the animation's duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(insetsAnimation.impl.getDurationMillis());
        Insets newTypeInsets = newRootInsets.getInsets(typeMask);
        Insets oldTypeInsets = oldInsets.impl.getInsets(typeMask);
        // Per-side minimum and maximum of old and new insets for the changed types; an old bottom
        // of 0 and a new one of 300 give bounds 0 and 300.
        Insets lowerBound = Insets.of(Math.min(newTypeInsets.left, oldTypeInsets.left), Math.min(newTypeInsets.top, oldTypeInsets.top), Math.min(newTypeInsets.right, oldTypeInsets.right), Math.min(newTypeInsets.bottom, oldTypeInsets.bottom));
        Insets upperBound = Insets.of(Math.max(newTypeInsets.left, oldTypeInsets.left), Math.max(newTypeInsets.top, oldTypeInsets.top), Math.max(newTypeInsets.right, oldTypeInsets.right), Math.max(newTypeInsets.bottom, oldTypeInsets.bottom));
        WorkFlowManager bounds = new WorkFlowManager(4, lowerBound, upperBound);
        InsetsUtil.dispatchOnPrepare(target, insets, false);
        animator.addUpdateListener(new InsetsUpdateListener(insetsAnimation, newInsets, oldInsets, typeMask, target));
        animator.addListener(new AnimationEndListener(insetsAnimation, target, 2));
        // The pre-draw task receives the view, animation, bounds and animator.
        PreDrawRunner.add(target, new MeasurementTask(target, insetsAnimation, bounds, animator));
        // The new insets become the baseline at once, before the animation has run.
        this.lastInsets = newInsets;
        return InsetsUtil.forwardInsets(target, insets);
    }
}
