/*
 * Connects the platform window-insets animation callbacks to a ViewTranslationState so a view can
 * move with the insets. Each platform animation maps to one InsetsAnimation wrapper, created on
 * first use and removed in onEnd. onPrepare records the view's screen Y before the change, onStart
 * measures it after layout and translates the view by the difference, onProgress updates each
 * wrapper's fraction and passes the list to the host, and onEnd resets the translation. onStart
 * relies on the startY that onPrepare saved, so the calls depend on the platform's order.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    /**
     * Keyed by the platform animation object; entries are removed in onEnd, so finished animations
     * do not build up.
     */
    public final HashMap stateMap = new HashMap();
    public List animations;
    /**
     * Reused across onProgress calls; animations is a read-only view of it, so the host receives
     * the same list object every frame.
     */
    public ArrayList mutableAnimations;
    public final ViewTranslationState host;

    public InsetsAnimationCallback(ViewTranslationState host) {
        super(0);
        this.host = host;
    }

    public final InsetsAnimation getAnimationState(WindowInsetsAnimation windowInsetsAnimation) {
        HashMap hashMap = this.stateMap;
        InsetsAnimation animation = (InsetsAnimation) hashMap.get(windowInsetsAnimation);
        if (animation == null) {
            // Created lazily, so any callback can be the first to see a given animation.
            animation = new InsetsAnimation(0, null, 0);
            if (Build.VERSION.SDK_INT >= 30) {
                animation.impl = new PlatformAnimationImpl(windowInsetsAnimation);
            }
            hashMap.put(windowInsetsAnimation, animation);
        }
        return animation;
    }

    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        getAnimationState(windowInsetsAnimation);
        ((View) this.host.view).setTranslationY(0.0F);
        this.stateMap.remove(windowInsetsAnimation);
    }

    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        getAnimationState(windowInsetsAnimation);
        ViewTranslationState state = this.host;
        View view = (View) state.view;
        int[] location = (int[]) state.location;
        // getLocationOnScreen fills the host's shared int array; index 1 holds the Y coordinate.
        view.getLocationOnScreen(location);
        state.startY = location[1];
    }

    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        ArrayList arrayList = this.mutableAnimations;
        if (arrayList == null) {
            this.animations = Collections.unmodifiableList(this.mutableAnimations = new ArrayList(list.size()));
        } else {
            arrayList.clear();
        }
        // Walks the list from the end, so mutableAnimations holds the animations in reverse order.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            InsetsAnimation animationState = getAnimationState(windowInsetsAnimation);
            float interpolatedFraction = windowInsetsAnimation.getFraction();
            animationState.impl.setFraction(interpolatedFraction);
            this.mutableAnimations.add(animationState);
        }
        WindowInsetsCompat h = WindowInsetsCompat.toWindowInsetsCompat(null, windowInsets);
        ViewTranslationState state = this.host;
        state.onProgress(h, this.animations);
        // The returned insets are converted back from the same compat object the host received.
        return h.toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        getAnimationState(windowInsetsAnimation);
        Insets lower = Insets.toCompatInsets(bounds.getLowerBound());
        Insets upper = Insets.toCompatInsets(bounds.getUpperBound());
        ViewTranslationState state = this.host;
        View view = (View) state.view;
        int[] location = (int[]) state.location;
        view.getLocationOnScreen(location);
        // For example, if startY was 1200 and the view now sits at 900, the translation is 300,
        // which keeps it drawn at 1200 while the animation runs.
        int y = location[1];
        // Shift the view back to where it was before the insets changed.
        view.setTranslationY(state.offsetY = state.startY - y);
        VersionInfo.ensureAvailable();
        // The returned bounds are built from the same lower and upper insets, so the animation's
        // bounds are left as they were.
        return VersionInfo.createBounds(lower.toPlatformInsets(), upper.toPlatformInsets());
    }
}
