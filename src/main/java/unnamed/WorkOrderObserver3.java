/*
 * Observes two live values for the work order alarm response fragment, with kind choosing which.
 * Kind 0 receives the work order, and any other kind receives the list of event reports. Both
 * write into the fragment's fields and refresh its views, and the report branch acts only once a
 * work order has been set.
 */
package unnamed;

import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;

import java.util.List;

public final class WorkOrderObserver3 implements androidx.lifecycle.Observer {
    public final int kind;
    public final WorkOrderAlarmResponseFragment fragment;

    public WorkOrderObserver3(WorkOrderAlarmResponseFragment workOrderAlarmResponseFragment, int i) {
        this.kind = i;
        this.fragment = workOrderAlarmResponseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The view model's first value is the placeholder WorkOrder.empty, which has no id:
                // it must not replace the order the host has already handed over.
                if (((WorkOrder) obj).getId() == null) return;
                this.fragment.workOrder = (WorkOrder) obj;
                // Reports are requested for the new id only while the fragment is resumed.
                if (this.fragment.isResumed()) {
                    EventReportViewModel2 eventReportViewModel2 = this.fragment.viewModel;
                    String workOrderId2 = this.fragment.workOrder.getId();
                    eventReportViewModel2.getEventReportRepository().loadEventReportsForWorkOrder(workOrderId2);
                }
                this.fragment.updateViews();
                return;
            default:
                List list = (List) obj;
                // Without a work order there is nothing to match reports against, so the list is
                // ignored.
                if (this.fragment.workOrder == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    this.fragment.eventReport = null;
                } else {
                    // Only the first report is checked; if its work order id differs, the report
                    // already held is kept unchanged.
                    if (((EventReport) list.get(0)).getWorkOrderId().equals(this.fragment.workOrder.getId())) {
                        this.fragment.eventReport = (EventReport) list.get(0);
                    }
                }
                if (this.fragment.isResumed() && this.fragment.isVisible()) {
                    this.fragment.updateViews();
                    return;
                }
                return;
        }
    }
}
