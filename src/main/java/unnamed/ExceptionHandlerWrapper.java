package unnamed;

/**
 * Coroutine job node that links a child job to the job it is installed on. When that job cancels,
 * invoke tells the child through parentCancelled. childCancelled passes a child's cause up to the
 * same job.
 */
public final class ExceptionHandlerWrapper extends kotlinx.coroutines.JobNode implements kotlinx.coroutines.ChildHandle {

    public final kotlinx.coroutines.ChildJob continuation;

    public ExceptionHandlerWrapper(kotlinx.coroutines.ChildJob continuation) {
        this.continuation = continuation;
    }

    @Override // kotlinx.coroutines.ChildHandle
    public final boolean childCancelled(Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override // kotlinx.coroutines.JobNode
    public final boolean getOnCancelling() {
        // Returns true so that invoke runs as soon as the job starts cancelling, not only on
        // completion.
        return true;
    }

    @Override // kotlinx.coroutines.JobNode
    public final void invoke(Throwable cause) {
        this.continuation.parentCancelled(getJob());
    }

    // The parent getter that the copy's ContinuationHandler held; kotlinx's ChildHandleNode has it.
    @Override
    public final kotlinx.coroutines.Job getParent() {
        return getJob();
    }
}
