/*
 * Serves both animation systems: view Animation callbacks arrive through the AnimationListener
 * methods, and Animator callbacks through the adapter. Each end callback acts for one kind only.
 * The target is cast only in the branch for its kind, so any other kind, and every start or
 * repeat, does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.WindowInsetsAnimationCompat;

import com.valvazo.android.ui.activities.StartupActivity;

/**
 * Acts when an animation ends. Kind 3: the startup screen's buzzwords slide has ended, so the
 * buzzwords view is hidden. Kind 2: an insets animation of a view has run to its end, so its
 * fraction is set to the end value.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter implements Animation.AnimationListener {
    public final Object target;
    public final View view;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this(target, null, kind);
    }

    public AnimationEndListener(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the space the buzzwords took in the layout.
        if (kind == 3) {
            ((StartupActivity) target).buzzwordsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (kind == 2) {
            ((WindowInsetsAnimationCompat) target).setFraction(1.0f);
        }
    }
}
