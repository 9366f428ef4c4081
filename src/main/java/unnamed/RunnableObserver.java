/*
 * Adapts a Runnable to a transition listener, running it each time a transition ends. Start,
 * pause, resume and cancel events do nothing, so a transition that is cancelled never runs the
 * action.
 */
package unnamed;

public final class RunnableObserver implements androidx.transition.Transition.TransitionListener {
    public final Runnable action;

    public RunnableObserver(Runnable action) {
        this.action = action;
    }

	@Override
	public final void onTransitionEnd(androidx.transition.Transition visitor) {
		action.run();
	}

	@Override
	public final void onTransitionCancel(androidx.transition.Transition visitor) {
	}

	@Override
	public final void onTransitionResume(androidx.transition.Transition visitor) {
	}

	@Override
	public final void onTransitionStart(androidx.transition.Transition visitor) {
	}

	@Override
	public final void onTransitionPause(androidx.transition.Transition visitor) {
	}
}
