/*
 * A single shared Kotlin Continuation whose context is the empty coroutine context. resumeWith
 * ignores whatever value or failure it receives, so a suspend call driven with it runs only for
 * its side effects.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    public static final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /**
     * Both success and failure results are dropped here, so an exception from the resumed
     * coroutine is not rethrown.
     */
    @Override
    public void resumeWith(Object result) { }
}
