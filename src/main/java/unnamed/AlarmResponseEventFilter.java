/*
 * Lets a bus event through only when it concerns the work order the alarm response tab currently
 * shows. kind picks which event class the event is read as. It must match the events being
 * filtered, since a mismatch throws ClassCastException at the cast.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;

import rx.functions.Func1;

/**
 * Bus filters of the alarm response tab: kinds 6, 10, 0, 1 and 2 pass the class, sender, type,
 * zone and false-alarm change events of the shown work order.
 */
public final class AlarmResponseEventFilter implements Func1<Object, Boolean> {
    public final WorkOrderAlarmResponseFragment fragment;
    public final int kind;

    public AlarmResponseEventFilter(WorkOrderAlarmResponseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Boolean call(Object event) {
        WorkOrder workOrder = fragment.workOrder;
        // Until the tab has a work order, every event is rejected.
        if (workOrder == null) return false;
        String workOrderId;
        switch (kind) {
            case 6: workOrderId = ((WorkOrderHasAlarmClassChangedEvent) event).workorderId; break;
            case 10: workOrderId = ((WorkOrderHasAlarmSenderChangedEvent) event).workorderId; break;
            case 0: workOrderId = ((WorkOrderHasAlarmTypeChangedEvent) event).workorderId; break;
            case 1: workOrderId = ((WorkOrderHasAlarmZoneChangedEvent) event).workorderId; break;
            // Any kind not listed above, not only 2, reads the event as a false-alarm change.
            default: workOrderId = ((WorkOrderHasFalseAlarmChangedEvent) event).workorderId; break;
        }
        // With kind 1, a zone change for order A passes only while A is shown; an event id of null
        // never matches.
        return workOrder.getId().equals(workOrderId);
    }
}
