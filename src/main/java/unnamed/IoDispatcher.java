package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        l50.o.n.d(block, true);
    }

    /**
     * A limit at or above corePoolSize adds no restriction, so this dispatcher itself is returned.
     * Smaller limits get a limited view from the base class.
     */
    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int parallelism) {
        CompareUtils.checkParallelism(parallelism);
        if (parallelism >= SchedulerSettings.corePoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
