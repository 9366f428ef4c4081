/*
 * Lazy adapter: hasNext and remove pass straight through, and next applies the subclass's
 * transform to each element as it is read, so nothing is converted ahead of time.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over another iterator whose elements pass through transform on the way out; remove
 * goes to the wrapped iterator.
 */
public abstract class MappingIterator implements Iterator {
    public final Iterator backingIterator;

    public MappingIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        // Removes the element the backing iterator returned last, which is the source of the last
        // transformed value.
        backingIterator.remove();
    }
}
