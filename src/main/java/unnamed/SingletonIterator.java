/*
 * The first next() call returns the stored value and sets consumed, after which hasNext is false.
 * Later next() calls go to IteratorErrors.noSuchElement.
 */
package unnamed;

// Iterates over exactly one element.
public final class SingletonIterator extends BaseIterator {
    public final Object value;

    public SingletonIterator(Object value) {
        super(1);
        this.value = value;
    }

    /**
     * Nothing resets this flag, so the iterator cannot be reused.
     */
    public boolean consumed;

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return value;
        }
        IteratorErrors.noSuchElement();
        return null;
    }
}
