/*
 * Two separate resets. clearAll empties the work order and task maps in Cache, and flush empties
 * WorkOrderCache, so a caller that needs both must call both.
 */
package unnamed;

/**
 * Empties the in-memory work data caches when the local work data is cleared: clearAll the work
 * orders and tasks, flush the event reports held for them.
 */
public final class CacheClearer {
    private CacheClearer() {
    }

    public static void clearAll() {
        Cache.workOrders.clear();
        Cache.workOrderTasks.clear();
    }

    public static void flush() {
        WorkOrderCache.clear();
    }
}
