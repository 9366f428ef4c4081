/*
 * Filters and reacts to alarm-related change events for one WorkOrderScreen. matches() casts the
 * event to the class chosen by type and returns a Boolean telling whether its workorderId equals
 * the id of the screen's current work order. onEvent() then refreshes the screen. Both read
 * screen.workOrder, so a work order passed to onEvent also changes what later matches() calls
 * compare against.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent;

public final class WorkOrderAlarmMatcher implements EventConsumer {
    // Selects which kind of alarm change event this instance checks
    public final int type;
    public final WorkOrderScreen screen;

    public WorkOrderAlarmMatcher(WorkOrderScreen wo, int type) {
        this.type = type;
        this.screen = wo;
    }

    /**
     * Returns a boxed Boolean. Type 4, and any type above 3, expects a false-alarm event.
     */
    public final Object matches(Object o) {
        int type = this.type;
        WorkOrderScreen wo = this.screen;
        switch (type) {
            case 0:

                // equals is called on the event's id, so a null event id throws, while a null work
                // order id simply gives false.
                return ((WorkOrderHasAlarmClassChangedEvent) o).workorderId.equals(wo.workOrder.getId());

            case 1:

                return ((WorkOrderHasAlarmSenderChangedEvent) o).workorderId.equals(wo.workOrder.getId());

            case 2:

                return ((WorkOrderHasAlarmTypeChangedEvent) o).workorderId.equals(wo.workOrder.getId());

            case 3:

                return ((WorkOrderHasAlarmZoneChangedEvent) o).workorderId.equals(wo.workOrder.getId());

            default:

                return ((WorkOrderHasFalseAlarmChangedEvent) o).workorderId.equals(wo.workOrder.getId());
        }
    }

    /**
     * Refreshes regardless of type, with the reloaded work order when one is passed; filtering by
     * work order id happens only in matches().
     */
    @Override
    public final void onEvent(Object o) {
        if (o instanceof WorkOrder) {
            // The work order is replaced before updateViews, so the refresh draws the reloaded
            // data.
            this.screen.workOrder = (WorkOrder) o;
        }

        this.screen.updateViews();
    }
}
