package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Hands job exceptions to the coroutine error handling and reports them as handled.
 */
public class Callback extends CoroutineBase {

    @Override
    public final boolean handleException(Throwable throwable) {
        CoroutineErrors.handle(throwable, this.context);
        return true;
    }

    public Callback(CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, initParentJob);
    }
}
