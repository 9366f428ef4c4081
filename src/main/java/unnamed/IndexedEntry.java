/*
 * Pairs a value with an index and passes the priority to IndexedBase's constructor.
 */
package unnamed;

public final class IndexedEntry extends IndexedBase {
    public final Object value;
    public final int index;

    public IndexedEntry(int index, int priority, Object value) {
        super(priority);
        this.value = value;
        this.index = index;
    }
}
