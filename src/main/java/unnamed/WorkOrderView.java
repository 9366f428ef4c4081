package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.WorkOrder;

/**
 * View representation of WorkOrder model. Displays the work order's name.
 */
public final class WorkOrderView extends RelativeLayout {

    public TextView nameView;

    public WorkOrder workOrder;

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    /**
     * Sets work order and fill corresponding UI elements with corresponding values from specified work order.
     *
     * @param workOrder WorkOrder the new work order.
     */
    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
        // A null work order is stored but the name text keeps its previous value.
        if (workOrder != null) {
            nameView.setText(workOrder.getName());
        }
    }

    public WorkOrderView(Context context) {
        super(context);
    }
}
