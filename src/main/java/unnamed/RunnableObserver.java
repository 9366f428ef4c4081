package unnamed;

/**
 * Runs the wrapped action only when a visitor completes; detach, resume, start and stop are
 * ignored.
 */
public final class RunnableObserver implements VisitorObserver {
    public final Runnable action;

    public RunnableObserver(Runnable action) {
        this.action = action;
    }

	@Override
	public final void onComplete(TransitionVisitor visitor) {
		action.run();
	}

	@Override
	public final void onDetached(TransitionVisitor visitor) {
	}

	@Override
	public final void onResumed() {
	}

	@Override
	public final void onStarted(TransitionVisitor visitor) {
	}

	@Override
	public final void onStopped() {
	}
}
