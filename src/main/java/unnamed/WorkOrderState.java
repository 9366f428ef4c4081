package unnamed;

import com.valvazo.android.model.entities.WorkOrder;

/**
 * Wraps one fixed WorkOrder with five view flags, all false until other code sets them.
 */
public final class WorkOrderState {
    public final WorkOrder workOrder;
    public boolean visible;
    public boolean checked;
    public boolean expanded;
    public boolean locked;
    public boolean editable;
    
    public WorkOrderState(final WorkOrder workOrder) {
        this.workOrder = workOrder;
    }
}
