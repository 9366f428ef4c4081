/*
 * Wraps a WorkShiftLogItem so that its get runs at most once after success. It uses double-checked
 * locking on a volatile field, with a private sentinel marking "not yet computed".
 */
package unnamed;

/**
 * A provider that builds its value once: the first get() asks the wrapped provider, every later
 * get() returns that same object (null included). Safe to call from several threads.
 */
public final class CachingProviders implements WorkShiftLogItem {
    /**
     * A private object rather than null marks the empty state, so a delegate that returns null
     * still gets cached.
     */
    private static final Object UNSET = new Object();

    private final WorkShiftLogItem delegate;
    private volatile Object value = UNSET;

    private CachingProviders(WorkShiftLogItem delegate) {
        this.delegate = delegate;
    }

    public static WorkShiftLogItem of(WorkShiftLogItem delegate) {
        // Wrapping something that already caches returns it unchanged, so no second layer of
        // locking is added.
        return delegate instanceof CachingProviders ? delegate : new CachingProviders(delegate);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                // value is read again under the lock, because another thread may have filled it
                // between the first check and entering the block.
                result = value;
                if (result == UNSET) {
                    // If the delegate throws, value stays UNSET and the next get tries again.
                    result = delegate.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
