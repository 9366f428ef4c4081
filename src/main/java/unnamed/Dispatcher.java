/*
 * Holds one CoroutineContext, fixed at construction, and returns it as the scope's context, so
 * every coroutine started in this scope inherits exactly those elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine scope wrapping a fixed coroutine context.
 */
public final class Dispatcher implements kotlinx.coroutines.CoroutineScope {
    public final CoroutineContext context;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public Dispatcher(CoroutineContext context) {
        super();
        this.context = context;
    }

    @Override
    public String toString() {
        return "kotlinx.coroutines.CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
