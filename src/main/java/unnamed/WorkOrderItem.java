package unnamed;

import com.valvazo.android.model.entities.WorkOrder;

/**
 * Map marker item holding a work order at its client location, titled with its name.
 */
public final class WorkOrderItem extends MarkerItem {
  public final WorkOrder workOrder;

  /**
   * This constructor always leaves the item unpinned.
   */
  public WorkOrderItem(WorkOrder workOrder) {
    this.workOrder = workOrder;

    this.position = workOrder.getClientLocationPosition();
    this.title = workOrder.getName();
    
    this.pinned = false;
  }

  /**
   * Creates the item with the pinned flag set; the int argument is not used.
   */
  public WorkOrderItem(WorkOrder workOrder, int unused)
  {
    this.workOrder = workOrder;
    
    this.position = workOrder.getClientLocationPosition();
    this.title = workOrder.getName();
    
    this.pinned = true;
  }
}
