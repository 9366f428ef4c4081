package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Hands job exceptions to the coroutine error handling and reports them as handled.
 */
public class Callback extends kotlinx.coroutines.AbstractCoroutine {

    @Override
    public final boolean handleJobException(Throwable throwable) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), throwable);
        return true;
    }

    public Callback(CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, initParentJob, true);
    }
}
