/*
 * Handles a work-order removal by clearing that id from the supervisor's queue and then its
 * pending delegations.
 */
package unnamed;

import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorComponent;
import com.valvazo.android.services.support.event.events.WorkOrderRemovedEvent;

/**
 * Drops a removed work order from the supervisor's assignment queue and pending delegations.
 */
public final class SupervisorEventConsumer implements EventConsumer {
    public final SupervisorComponent supervisor;

    public SupervisorEventConsumer(SupervisorComponent supervisor) {
        this.supervisor = supervisor;
    }

    @Override
    public void onEvent(Object event) {
        // The cast requires that only WorkOrderRemovedEvent reaches this consumer; any other event
        // type throws ClassCastException.
        String workOrderId = ((WorkOrderRemovedEvent) event).workorderId;
        supervisor.queuedWorkOrders.remove(workOrderId);
        supervisor.removePendingDelegation(workOrderId);
    }
}
