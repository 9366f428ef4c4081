/*
 * Two immutable values handed to a background load.
 */
package unnamed;

/**
 * Which work order's tasks a background load reads, and whether it reads all of them.
 */
public final class DataLoadParams {

    public final String workOrderId;
    public final boolean includeAll;

    /**
     * Reads all tasks of the order, because includeAll is true.
     */
    public DataLoadParams(String workOrderId) {
        this(workOrderId, true);
    }

    public DataLoadParams(String workOrderId, boolean includeAll) {
        this.workOrderId = workOrderId;
        this.includeAll = includeAll;
    }
}
