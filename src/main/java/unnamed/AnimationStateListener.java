/*
 * Tracks whether the owner's animation target is animating, setting the flag around one animator
 * run; mode picks which edge of the run this listener reacts to.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int mode;

    public final AnimationHost owner;

    public AnimationStateListener(final AnimationHost owner, int param) {
        this.mode = param;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(final Animator a) {
        // Only mode 1 clears the animating flag at the end; any other mode falls back to the empty
        // adapter default, so a mode-0 listener never clears the flag itself.
        switch (this.mode) {
            case 1:
                this.owner.animationTarget.setAnimating(false);
                break;
            default:
                super.onAnimationEnd(a);
                break;
        }
    }

    @Override
    public void onAnimationStart(final Animator a) {
        // Only mode 0 sets the flag on start; a separate mode-1 listener is what resets it.
        switch (this.mode) {
            case 0:
                this.owner.animationTarget.setAnimating(true);
                break;
            default:
                super.onAnimationStart(a);
                break;
        }
    }
    
}
