/*
 * Wraps an iterator of strings and wraps each element in a new StringEntry; hasNext is answered by
 * the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;

public final class StringEntryIterator implements Iterator {

    public final Iterator delegate;

    public StringEntryIterator(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a String fails this cast with a ClassCastException.
        return new StringEntry((String) this.delegate.next());
    }
}
