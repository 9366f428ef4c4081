package unnamed;

/**
 * The screen a work order property row hands edited values to.
 */
public interface WorkOrderPropertyListener {
}
