/*
 * Static lookup of an int key in the sorted prefix of an array.
 */
package unnamed;

/**
 * Binary search over the first size entries of a sorted key array.
 */
public final class SearchHelpers {
    private SearchHelpers() {
    }

    /**
     * The index of the key, or the bitwise complement of the index where it would be inserted.
     */
    public static int binarySearch(int size, int key, int[] keys) {
        // Example: keys 2, 5, 9 with size 3 and key 7 narrow to lo 2 and return ~2, which is -3;
        // size 0 returns -1.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even when lo + hi passes
            // Integer.MAX_VALUE.
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
