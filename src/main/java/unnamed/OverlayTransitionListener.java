/*
 * Keeps overlayView in overlayParent's overlay while an animation runs, and takes it out when the
 * animation ends or the transition is cancelled. A reverse start adds the view and tags savedView
 * with it under save_overlay_view; restoreOverlayView clears that tag, removes the view and clears
 * overlayAttached. Pause and resume remove the view and add it back without touching the tag. A
 * transition cancel checks overlayAttached, so it skips cleanup that has already run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.R;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {
        public final TransitionHandle transition;

        public final ViewGroup overlayParent;

        public final View overlayView;

        public final View savedView;

        public boolean overlayAttached;

        public OverlayTransitionListener(final TransitionHandle transition,
        final ViewGroup overlayParent,
        final View overlayView,
        final View savedView
        ) {
            // Starts true, so a cancel that arrives before any animation end still restores the
            // view.
            overlayAttached = true;
            this.transition = transition;
            this.overlayParent = overlayParent;
            this.overlayView = overlayView;
            this.savedView = savedView;
        }

        @Override
        public final void onTransitionStart(final TransitionVisitor transitionVisitor) {
        }

        @Override
        public final void onTransitionPause() {
        }

        @Override
        public final void onTransitionEnd(final TransitionVisitor transitionVisitor) {
            // Ending the transition only detaches this listener; the overlay cleanup comes from
            // the animator callbacks.
            transitionVisitor.removeListener(this);
        }

        @Override
        public final void onTransitionResume() {
        }

        @Override
        public final void onTransitionCancel(final TransitionVisitor transitionVisitor) {
            if (overlayAttached) {
                restoreOverlayView();
            }
        }

        public final void restoreOverlayView() {
            savedView.setTag(R.id.save_overlay_view, (Object)null);
            overlayParent.getOverlay().remove(overlayView);
            overlayAttached = false;
        }

        @Override
        public final void onAnimationEnd(final Animator animator,
        final boolean b
        ) {
            // b is the animator's reverse flag. Only a forward end cleans up; a reverse end leaves
            // the view in the overlay.
            if (!b) {
                restoreOverlayView();
            }
        }

        @Override
        public final void onAnimationEnd(final Animator animator) {
            restoreOverlayView();
        }

        @Override
        public final void onAnimationPause(final Animator animator) {
            // Removes the view but leaves the tag and overlayAttached alone, so resume can put it
            // back.
            overlayParent.getOverlay().remove(overlayView);
        }

        @Override
        public final void onAnimationResume(final Animator animator) {
            // A view that has gained a parent since the pause is not moved back; the transition is
            // cancelled instead.
            if (overlayView.getParent() == null) {
                overlayParent.getOverlay().add(overlayView);
                return;
            }
            transition.cancel();
        }

        @Override
        public final void onAnimationStart(final Animator animator,
        final boolean b
        ) {
            // Only a reverse start re-adds the view and the tag, undoing the cleanup that a
            // forward end performed.
            if (b) {
                final View saved = savedView;
                final View overlay = overlayView;
                saved.setTag(R.id.save_overlay_view, (Object)overlay);
                overlayParent.getOverlay().add(overlay);
                overlayAttached = true;
            }
        }
}
