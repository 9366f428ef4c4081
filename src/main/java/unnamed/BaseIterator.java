/*
 * Subclasses provide hasNext and next and can bound them by size. remove is final, so no subclass
 * can enable it.
 */
package unnamed;

import java.util.Iterator;

/**
 * Base of read-only iterators over a known number of elements; remove is not supported.
 */
public abstract class BaseIterator implements Iterator {
    /** How many elements the iterator yields in all. */
    public final int size;

    protected BaseIterator(int size) {
        this.size = size;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
