package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements ValueProvider {
    public volatile Set source;
    public volatile Set cachedSet;

    @Override
    public final Object get() {
        if (cachedSet == null) {
            synchronized (this) {
                if (cachedSet == null) {
                    cachedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (ValueProvider supplier : (Set<ValueProvider>) this.source) {
                            cachedSet.add(supplier.get());
                        }
                        source = null;
                    }
                }
            }
        }

        return Collections.unmodifiableSet(cachedSet);
    }
}
