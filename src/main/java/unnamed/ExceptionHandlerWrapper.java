package unnamed;

public final class ExceptionHandlerWrapper extends ContinuationHandler implements CancellableJob2 {

    public final ChildJobHandle continuation;

    public ExceptionHandlerWrapper(ChildJobHandle continuation) {
        this.continuation = continuation;
    }

    /**
     * Forwards the cause to the job's childCancelled and returns its answer.
     */
    @Override // unnamed.CancellableJob2
    public final boolean cancelsWith(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override // unnamed.ContinuationHandler
    public final boolean isCancelling() {
        return true;
    }

    /**
     * The cause is ignored. The continuation is told only which job cancelled.
     */
    @Override // unnamed.ContinuationHandler
    public final void onCancellation(Throwable cause) {
        this.continuation.parentCancelled(getJob());
    }
}
