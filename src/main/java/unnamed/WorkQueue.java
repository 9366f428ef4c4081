/*
 * Shared singleton holding a deque of items plus an int size field.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class WorkQueue {
    public static final WorkQueue instance = new WorkQueue();
    public final ArrayDeque items = new ArrayDeque();
    public int size;
}
