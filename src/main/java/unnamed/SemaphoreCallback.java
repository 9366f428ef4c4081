/*
 * Kotlin three-argument function whose action is chosen by kind. Kind 0 forwards the first
 * argument, as a Throwable, to a CancellationHandler. Kind 1 and any other value call methods on
 * the kotlinx.coroutines.sync object held in target. The other two arguments are ignored, and
 * every case returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SemaphoreCallback
        implements Function3 {

    public final int kind;
    public final Object target;

    /**
     * Always builds a kind 1 callback; the continuation argument is not stored.
     */
    public SemaphoreCallback(final kotlinx.coroutines.sync.a semaphore, final MutexContinuation contd) {
        this.kind = 1;
        this.target = semaphore;
    }

    public SemaphoreCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object it, Object ignored, final Object context) {
        switch (this.kind) {
            case 0: {
                CancellationHandler handler = (CancellationHandler) this.target;
                handler.invoke((Throwable) it);
                return Unit.INSTANCE;
            }
            case 1: {
                kotlinx.coroutines.sync.a sem = (kotlinx.coroutines.sync.a) this.target;
                kotlinx.coroutines.sync.a.h.set(sem, null);
                sem.f(null);
                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.sync.b permits = (kotlinx.coroutines.sync.b) this.target;
                permits.b();
                return Unit.INSTANCE;
            }
        }
    }
}
