/*
 * Stores one final int value that subclasses set through the constructor.
 */
package unnamed;

/**
 * Base of entries ordered by an int value (a priority, or -1 for an unset sentinel).
 */
public abstract class IndexedBase {
    public final int value;

    protected IndexedBase(int value) {
        this.value = value;
    }
}
