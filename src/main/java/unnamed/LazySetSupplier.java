/*
 * Builds a set once from the values of a set of value providers, then drops the providers. Every
 * call returns a read-only view of that cached set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements ValueProvider {
    public volatile Set source;
    public volatile Set cachedSet;

    @Override
    public final Object get() {
        // The volatile check outside the lock skips locking once the set exists. The second check
        // inside stops two threads from both building it.
        if (cachedSet == null) {
            synchronized (this) {
                if (cachedSet == null) {
                    // Filled before it is published, so no other thread sees it part way.
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (ValueProvider supplier : (Set<ValueProvider>) this.source) {
                            set.add(supplier.get());
                        }
                        // The providers are released after the first build; later calls never read
                        // source.
                        source = null;
                    }
                    cachedSet = set;
                }
            }
        }

        // Each call wraps the cached set in a new unmodifiable view.
        return Collections.unmodifiableSet(cachedSet);
    }
}
