/*
 * Emitter whose emit never completes: each call throws the stored throwable as is, checked or not.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 *  Collector that rethrows the given throwable on every emission.
 */
public final class ExceptionThrowingCollector implements Emitter {

    public final Throwable throwable;



    public ExceptionThrowingCollector(Throwable e) {
        this.throwable = e;
    }






    @Override
    public final Object emit (Object _t, Continuation $completion)
    {
        try {
            throw this.throwable;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }



    /**
     * The cast to T is erased at runtime, so the throwable leaves unchanged; the RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable _e) throws T {
        throw (T) _e;
    }

}
