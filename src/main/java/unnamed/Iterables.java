/*
 * Copies every element of an Iterable into a collection: one addAll call when the source is
 * already a Collection, otherwise one add per element in iteration order.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class Iterables extends CollectionSorter {
    public static void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        if (iterable instanceof Collection) {
            Collection<?> collection = (Collection) iterable;
            abstractCollection.addAll(collection);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            abstractCollection.add(next);
        }
    }
}
