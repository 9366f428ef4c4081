package unnamed;

import android.view.ViewGroup;

/**
 * Keeps the container's layout suppression in step with a transition's lifecycle.
 */
public final class VisibilityTransitionListener extends androidx.transition.TransitionListenerAdapter {

    /**
     * Set once the transition has been canceled
     */

    public boolean paused = false;

    public final ViewGroup container;

    public VisibilityTransitionListener(ViewGroup host) {
        this.container = host;
    }


    /**
     * Lifts the layout suppression of the container
     */
    @Override
    public final void onTransitionPause(androidx.transition.Transition transition) {
        container.suppressLayout(false);
    }


    /**
     * When a transition is canceled, lifts the layout suppression and remembers it
     */

    @Override
    public final void onTransitionCancel(androidx.transition.Transition transition) {
        container.suppressLayout(false);
        paused = true;
    }


    /**
     * Lifts the layout suppression unless canceled and detaches this listener
     * @param transition Transition that ended
     */
    @Override
    public final void onTransitionEnd(androidx.transition.Transition transition) {
        // After a cancel, suppression was already lifted, so it is not repeated.
        if (!paused) {
            container.suppressLayout(false);
        }
        // Detaches on end so a reused transition does not call back into a stale container.
        transition.removeListener(this);
    }


    /**
     * When a transition is resumed, layout is suppressed again
     */
    @Override
    public final void onTransitionResume(androidx.transition.Transition transition) {
        container.suppressLayout(true);
    }


}
