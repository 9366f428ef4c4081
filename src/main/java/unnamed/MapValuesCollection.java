/*
 * Collection view over a ValueMap's values: size, emptiness, membership and clear go straight to
 * the map, and iteration wraps the map's entry set iterator so it yields values. Each removal
 * method first tries the AbstractCollection version, which removes through the iterator. When that
 * throws UnsupportedOperationException it falls back to removing through the map's keys, so
 * changes land in the backing map either way.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection extends AbstractCollection {
    public final ValueMap map;
    public MapValuesCollection(ValueMap map) { this.map = map; }
    @Override public final void clear() { map.clear(); }
    @Override public final boolean contains(Object o) { return map.containsValue(o); }
    @Override public final boolean isEmpty() { return map.isEmpty(); }
    @Override public final Iterator iterator() {
        EntrySet es = (EntrySet) map.entrySet();
        Iterator iter = es.iterator();
        return new EntryValueIterator(iter);
    }
    /**
     * In the fallback only the first entry whose value matches under MediaUtils.areEqual goes; for
     * {a=1, c=1}, remove(1) leaves one of the two.
     */
    @Override public final boolean remove(final Object o) {
        try {
            return super.remove(o);
        } catch (UnsupportedOperationException ignored) {
            // Fall back to removing the first entry that holds this value
            ValueMap valueMap = map;
            EntrySet entries = (EntrySet) valueMap.entrySet();
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                if (MediaUtils.areEqual(o, entry.getValue())) {
                    valueMap.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }
    @Override public final boolean removeAll(final Collection collection) {
        try {
            // getClass() throws NullPointerException for a null collection before any removal is
            // tried.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException ignored) {}
        // Fall back to removing through the keys of the matching entries
        HashSet keys = new HashSet();
        ValueMap valueMap = map;
        EntrySet entries = new EntrySet(valueMap, 1);
        // Keys are gathered first and removed afterwards, so the map is not changed while its
        // entries are walked; {a=1, b=2, c=1} with removeAll([1]) drops a and c, leaves {b=2} and
        // returns true.
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return valueMap.keySet().removeAll(keys);
    }
    @Override public final boolean retainAll(final Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException ignored) {}
        // Fall back to retaining through the keys of the matching entries
        HashSet keys = new HashSet();
        ValueMap valueMap = map;
        EntrySet entries = new EntrySet(valueMap, 1);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            if (collection.contains(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        // Keeps only keys whose value is in the collection: retainAll([2]) on {a=1, b=2} leaves
        // {b=2} and returns true.
        return valueMap.keySet().retainAll(keys);
    }
    @Override public final int size() { return map.size(); }
}
