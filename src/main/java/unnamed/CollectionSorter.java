/*
 * Sorts a mutable list in place; sort only forwards to sortWith.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place by a comparator (stable).
 */
public class CollectionSorter {

    protected CollectionSorter() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        // A list of size 0 or 1 is never passed to Collections.sort.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        sortWith(list, comparator);
    }
}
