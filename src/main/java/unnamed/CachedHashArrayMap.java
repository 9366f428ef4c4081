/*
 * Caches the map's hash code in cachedHash. Each overridden mutator below resets it to zero before
 * delegating to ArrayMap, so the next hashCode call recomputes the hash from the current entries
 * and stores it again.
 */
package unnamed;

public final class CachedHashArrayMap extends androidx.collection.ArrayMap {
    public int cachedHash;

    @Override 
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(androidx.collection.SimpleArrayMap from) {
        this.cachedHash = 0;
        super.putAll(from);
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        // Zero also means "not yet computed", so a map whose real hash is zero, such as an empty
        // map, recomputes on every call.
        if (i != 0) {
            return i;
        }
        int aHashCode = super.hashCode();
        this.cachedHash = aHashCode;
        return aHashCode;
    }

    @Override 
    public final Object setValueAt(int index, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(index, obj);
    }

    @Override 
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    /**
     * The argument is passed to ArrayMap as its initial capacity.
     */
    public CachedHashArrayMap(int i) {
        super(i);
    }
}
