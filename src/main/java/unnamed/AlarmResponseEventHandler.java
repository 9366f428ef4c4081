/*
 * Each instance acts on one kind of event. Kind 9 only redraws; the other kinds write one field of
 * the shown order's AlarmResponse object. kind must match the subscribed event class, or the cast
 * throws ClassCastException.
 */
package unnamed;

import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;


/**
 * Bus handlers of the alarm response tab. Kinds 3, 4, 5, 7 and 8 copy the changed alarm class,
 * sender, type, zone or false-alarm flag into the shown order's alarm response; kind 9 (on the
 * main thread) redraws the tab while it is resumed.
 */
public final class AlarmResponseEventHandler implements EventConsumer {
    public final WorkOrderAlarmResponseFragment fragment;
    public final int kind;

    public AlarmResponseEventHandler(WorkOrderAlarmResponseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onEvent(Object event) {
        // Checked first, so the redraw needs no work order. While the tab is not resumed the event
        // is dropped, and this handler triggers no redraw later.
        if (kind == 9) {
            if (fragment.isResumed()) fragment.updateViews();
            return;
        }
        WorkOrder workOrder = fragment.workOrder;
        AlarmResponse alarmResponse = workOrder == null ? null : workOrder.getAlarmResponse();
        // If no order is shown, or the order has no alarm response, the event is not applied and
        // is not kept for later.
        if (alarmResponse == null) return;
        switch (kind) {
            case 3: alarmResponse.setAlarmClassId(((WorkOrderHasAlarmClassChangedEvent) event).alarmClass); break;
            case 4: alarmResponse.setAlarmSenderId(((WorkOrderHasAlarmSenderChangedEvent) event).alarmSender); break;
            case 5: alarmResponse.setAlarmTypeId(((WorkOrderHasAlarmTypeChangedEvent) event).alarmType); break;
            case 7: alarmResponse.setActivatedZone(((WorkOrderHasAlarmZoneChangedEvent) event).alarmZone); break;
            // Kind 8, and any kind not listed above, reads the event as a false-alarm change.
            default: alarmResponse.setFalseAlarm(((WorkOrderHasFalseAlarmChangedEvent) event).hasFalseAlarm); break;
        }
    }
}
