/*
 * Compacts a SparseColorArray whose removed slots hold the shared DELETED marker, and keeps the
 * surviving pairs in their original order.
 */
package unnamed;

/**
 * Deleted-slot handling of the sparse arrays: removal marks a slot with DELETED, and gc later
 * packs the live entries to the front.
 */
public final class SparseArrayHelpers {
    public static final Object DELETED = new Object();

    private SparseArrayHelpers() {
    }

    /**
     * One pass with a read index i and a write index o: each live entry moves down to o, and its
     * old slot is nulled so no stale reference is left. For example, values [A, DELETED, B] with
     * size 3 become [A, B, null] with size 2.
     */
    public static void gc(SparseColorArray array) {
        int n = array.size;
        int o = 0;
        int[] keys = array.keys;
        Object[] values = array.values;
        for (int i = 0; i < n; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = value;
                    values[i] = null;
                }
                o++;
            }
        }
        // The flag is cleared and size shrunk only after the pass, so no marked slot remains below
        // size.
        array.garbage = false;
        array.size = o;
    }
}
