package unnamed;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;

/**
 * Bus subscriber of WorkDataComponent for the acknowledgement events, one mode per event type.
 * Mode 19 keeps an open acknowledgement row for a work order that needs acknowledging, mode 20
 * the same for a work offer; events repeated after a restart already have their row. Mode 1
 * queues an acknowledged work order's acknowledgement for the server with the time the user
 * acknowledged it.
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
        switch (mode) {
            case 19: {
                WorkOrderNeedsAcknowledgementEvent needed = (WorkOrderNeedsAcknowledgementEvent) event;
                if (needed.repeated) {
                    return;
                }
                try {
                    DatabaseProvider.get().daoProvider.getAlarmAcknowledgementDao()
                            .createIfNotExists(new AlarmAcknowledgement(needed.workorderId, needed.userAccepted));
                } catch (java.sql.SQLException | android.database.SQLException e) {
                    Logger.error("WorkDataComponent", e);
                }
                return;
            }
            case 20: {
                WorkOfferNeedsAcknowledgementEvent needed = (WorkOfferNeedsAcknowledgementEvent) event;
                if (needed.repeated) {
                    return;
                }
                try {
                    DatabaseProvider.get().daoProvider.getWorkOfferAcknowledgementDao()
                            .createIfNotExists(new WorkOfferAcknowledgement(needed.workofferId));
                } catch (java.sql.SQLException | android.database.SQLException e) {
                    Logger.error("WorkDataComponent", e);
                }
                return;
            }
            default: {
                WorkOrderAcknowledgedEvent acknowledged = (WorkOrderAcknowledgedEvent) event;
                // The acknowledgement carries the localized presentation name and the time the
                // user acknowledged the order.
                Dto.AcknowledgementTask acknowledgementTask = new Dto.AcknowledgementTask();
                acknowledgementTask.setWorkOrderId(acknowledged.workorderId);
                acknowledgementTask.setExecutedTime(acknowledged.acknowledgedAt);
                acknowledgementTask.setPresentationName(component.context.getString(R.string.GTDOMAIN_ACKNOWLEDGED));
                component.changesManager.storeChangeData(acknowledgementTask, "acknowledge_workorder", true);
            }
        }
    }
}
