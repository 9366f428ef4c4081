/*
 * Asserts that a list is empty, throwing the exception that StringUtils.unexpectedElement builds
 * from an iterator left at the first element.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListEmptyChecker {
    public CopyOnWriteArrayList items;

    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw StringUtils.unexpectedElement(iterator);
        }
    }
}
