/*
 * Turns each acknowledged-order event from the bus into an acknowledgement task. It stores the
 * task with the component's changes manager under the key "acknowledge_workorder", to be sent from
 * there.
 */
package unnamed;

import com.valvazo.android.R;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;

/**
 * Bus subscriber of WorkDataComponent for acknowledged work orders (mode 1): queues the
 * acknowledgement for the server with the time the user acknowledged it. The work orders and
 * offers that need acknowledging (modes 19 and 20) are handled by ThrowHelper.
 */
public final class AcknowledgedSubscriber implements EventConsumer {
    public final WorkDataComponent component;
    public final int mode;

    public AcknowledgedSubscriber(WorkDataComponent component, int mode) {
        this.component = component;
        this.mode = mode;
    }

    @Override
    public void onEvent(Object event) {
        // Because of this cast, the subscriber must only receive WorkOrderAcknowledgedEvent; any
        // other event type throws ClassCastException here.
        WorkOrderAcknowledgedEvent acknowledged = (WorkOrderAcknowledgedEvent) event;
        // The acknowledgement carries the localized presentation name and the time the
        // user acknowledged the order.
        Dto.AcknowledgementTask acknowledgementTask = new Dto.AcknowledgementTask();
        acknowledgementTask.setWorkOrderId(acknowledged.workorderId);
        // The time comes from the event, not the clock, so a late delivery still reports when the
        // user acknowledged.
        acknowledgementTask.setExecutedTime(acknowledged.acknowledgedAt);
        // Resolved through the component's context, so the text follows the language in effect
        // when the event is handled.
        acknowledgementTask.setPresentationName(component.context.getString(R.string.GTDOMAIN_ACKNOWLEDGED));
        component.changesManager.storeChangeData(acknowledgementTask, "acknowledge_workorder", true);
    }
}
