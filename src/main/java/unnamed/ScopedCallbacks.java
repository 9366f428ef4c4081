package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Holds the lifecycle owner, the callback and the dispatcher, and keeps start and stop handles
 * that are filled in later.
 */
public final class ScopedCallbacks {
    public Handle startHandle;
    public Handle stopHandle;
    public final androidx.lifecycle.a owner;
    public final Function2 callback;
    public final Dispatcher dispatcher;
    public final Listener onStart;

    /**
     * Both handles are null right after construction.
     */
    public ScopedCallbacks(androidx.lifecycle.a owner, Function2 callback, Dispatcher dispatcher, Listener onStart) {
        this.owner = owner;
        this.callback = callback;
        this.dispatcher = dispatcher;
        this.onStart = onStart;
    }
}
