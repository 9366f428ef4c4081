/*
 * Holder for everything needed to run a two-argument callback for a CoroutineLiveData: the owner,
 * the callback, a dispatcher and an onStart action, plus mutable slots for the start and stop
 * jobs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScopedCallbacks {
    /**
     * The constructor leaves both job handles null; they hold a value only after code outside the
     * constructor assigns them.
     */
    public kotlinx.coroutines.Job startHandle;
    public kotlinx.coroutines.Job stopHandle;
    public final androidx.lifecycle.CoroutineLiveData owner;
    public final Function2 callback;
    public final Dispatcher dispatcher;
    public final kotlin.jvm.functions.Function0 onStart;

    public ScopedCallbacks(androidx.lifecycle.CoroutineLiveData owner, Function2 callback, Dispatcher dispatcher, kotlin.jvm.functions.Function0 onStart) {
        this.owner = owner;
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.onStart = onStart;
    }
}
