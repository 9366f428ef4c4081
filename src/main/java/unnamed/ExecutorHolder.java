/*
 * Computes a value from a provider the first time it is asked for and caches it, using
 * double-checked locking. After that first call the provider is released.
 */
package unnamed;

public final class ExecutorHolder implements ValueProvider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile ValueProvider provider;

    public ExecutorHolder(ValueProvider instanceProvider) {
        super();
        this.provider = instanceProvider;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        // A sentinel object is used instead of null, so a null result is cached too. The second
        // check inside the lock stops two threads from both calling the provider.
        if (result == uninitialized) {
            Object value;
            synchronized(this) {
                value = this.instance;
                if (value == uninitialized) {
                    value = this.provider.get();
                    this.instance = value;
                    this.provider = null;
                }
            }
            return value;
        }

        return result;
    }
}
