/*
 * One observer class serves three LiveData sources of WorkOrderFragment, told apart by the kind
 * fixed at construction. Kind 0 stores the order, its id and client location on the fragment. It
 * then reloads the pager tabs and pushes the order to the child tabs. Values are cast without
 * checks, so each observer must be attached to a source of the matching type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;

import java.util.List;

/**
 * LiveData observer for WorkOrderFragment. Kind 0 receives the loaded work order, kind 1 the
 * order's event reports, kind 2 its tasks.
 */
public final class WorkOrderStateObserver implements Observer<Object> {
    public final int kind;
    public final WorkOrderFragment fragment;

    public WorkOrderStateObserver(WorkOrderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // A missing order keeps the one shown.
                if (value == null) return;
                WorkOrder workOrder = (WorkOrder) value;
                fragment.workOrder = workOrder;
                fragment.setWorkOrderId(workOrder.getId());
                fragment.clientLocation = workOrder.getClientLocation();
                // The tabs depend on the order's flow, so they are rebuilt before the children
                // get the order.
                if (fragment.getPagerAdapter() != null) {
                    fragment.getPagerAdapter().loadTabs();
                }
                fragment.pushWorkOrderToChildren();
                return;
            }
            case 1: {
                List<EventReport> reports = (List<EventReport>) value;
                // Only the first report is kept. Example: [a, b] sets a, while null or an empty
                // list sets null.
                fragment.setEventReport(reports == null || reports.isEmpty() ? null : reports.get(0));
                return;
            }
            default:
                // Every kind other than 0 and 1 lands here, and a null value is stored as is.
                fragment.tasks = (List<WorkOrderTask>) value;
                return;
        }
    }
}
