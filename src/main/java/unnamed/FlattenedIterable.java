/*
 * Presents an array of iterables as one fluent iterable. Each iterator() call builds a fresh
 * ListFactory over this object and the array length, and gives it to a new FlattenedIterator set
 * to FLATTEN mode.
 */
package unnamed;

import java.util.Iterator;

public final class FlattenedIterable extends com.google.common.collect.FluentIterable {

    public final Iterable[] iterables;

    public FlattenedIterable(Iterable[] iterableArr) {
        this.iterables = iterableArr;
    }

    @Override
    public final Iterator iterator() {
        ListFactory factory = new ListFactory(this, this.iterables.length);
        FlattenedIterator flattenedIterator = new FlattenedIterator();
        flattenedIterator.mode = IteratorMode.FLATTEN;
        flattenedIterator.factory = factory;
        return flattenedIterator;
    }
}
