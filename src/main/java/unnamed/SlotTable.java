/*
 * Holds a coroutine context with two arrays of the same given length, one of plain slots and one
 * of ThreadContextElement entries, both starting all null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SlotTable {
    public final Object[] slots;
    public final kotlinx.coroutines.ThreadContextElement[] children;
    public final CoroutineContext coroutineContext;
    public SlotTable(int size, CoroutineContext context) {
        coroutineContext = context;
        slots = new Object[size];
        children = new kotlinx.coroutines.ThreadContextElement[size];
    }
}
