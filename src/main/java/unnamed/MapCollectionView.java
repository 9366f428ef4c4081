/*
 * Exposes the values of an ArrayMap as a live collection: reads, removals and clear go straight to
 * the backing map, while adds are refused. Value lookups use the map's linear value index, and
 * bulk removals walk the map by index.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Read-and-remove view over the values of an {@link androidx.collection.ArrayMap}.
 */
public final class MapCollectionView implements Collection {

    /**
     * The same map the caller holds, so changes made through either are seen by both.
     */
    public final androidx.collection.ArrayMap map;

    public MapCollectionView(androidx.collection.ArrayMap map) {
        this.map = map;
    }

    /**
     * Adding is refused because a value alone carries no key to store it under.
     */
    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // A linear scan over values, so contains, containsAll and remove cost time in proportion
        // to the map size.
        return map.__restricted$indexOfValue(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // An empty argument returns true, as no element can fail the check.
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return map.values().iterator();
    }

    /**
     * Removes only the first entry holding an equal value, together with its key; later duplicates
     * stay.
     */
    @Override
    public final boolean remove(Object element) {
        androidx.collection.SimpleArrayMap map = this.map;
        int index = map.__restricted$indexOfValue(element);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        androidx.collection.SimpleArrayMap map = this.map;
        int size = map.size();
        boolean changed = false;
        // removeAt shifts later entries left, so i and size both step back to recheck the same
        // index: with values [a, b, a] and elements {a}, index 0 is removed, then index 0 is
        // checked again.
        for (int i = 0; i < size; i++) {
            if (elements.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // Same index stepping as removeAll, but removes entries whose value is absent from
        // elements; an empty argument clears the map.
        androidx.collection.SimpleArrayMap map = this.map;
        int size = map.size();
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            if (!elements.contains(map.valueAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        androidx.collection.SimpleArrayMap map = this.map;
        int size = map.size();
        // A too-small array is replaced by a new one of the same component type, so typed arrays
        // stay typed.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = map.valueAt(i);
        }
        // A larger array gets null just after the last value, marking where the values end.
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    @Override
    public final Object[] toArray() {
        androidx.collection.SimpleArrayMap map = this.map;
        int size = map.size();
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = map.valueAt(i);
        }
        return array;
    }
}
