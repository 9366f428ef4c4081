/*
 * Single-method callback through which a WorkOrder is handed to its receiver.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrder;

public interface WorkOrderCallback {
    void onWorkOrder(WorkOrder workOrder);
}
