package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, true, false);
    }

    /**
     * A limit at or above maxPoolSize adds no restriction, so this dispatcher itself is returned.
     * Smaller limits get a limited view from the base class.
     */
    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(parallelism);
        if (parallelism >= kotlinx.coroutines.scheduling.TasksKt.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
