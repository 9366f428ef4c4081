/*
 * Runnable that reads every alarm acknowledgement whose acknowledgedAt is null and posts a
 * WorkOrderNeedsAcknowledgementEvent for each one on the Rx bus. A database error is logged and
 * ends the run before any event is posted, so events are never sent from a partial result.
 */
package unnamed;

import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;

import java.util.List;

/**
 * Startup work of WorkDataComponent (mode 1): every alarm acknowledgement still open after an app
 * restart is asked for again, marked as repeated.
 */
public final class ComponentRunnable implements Runnable {
    public final WorkDataComponent component;
    public final int mode;

    public ComponentRunnable(WorkDataComponent component, int mode) {
        this.component = component;
        this.mode = mode;
    }

    @Override
    public void run() {
        List<AlarmAcknowledgement> open;
        try {
            // The ORM query builder selects only the rows where acknowledgedAt is null, meaning
            // the acknowledgement is still open.
            open = DatabaseProvider.get().daoProvider.getAlarmAcknowledgementDao().queryBuilder()
                    .where().isNull("acknowledgedAt").query();
        } catch (java.sql.SQLException | android.database.SQLException e) {
            Logger.error("WorkDataComponent", e);
            return;
        }
        for (AlarmAcknowledgement acknowledgement : open) {
            // The second argument is true for every event posted here; the third carries the
            // stored user-accepted flag of that row.
            RxBusProvider.bus.post(new WorkOrderNeedsAcknowledgementEvent(acknowledgement.getWorkOrderId(), true, acknowledgement.getUserAcceptedAlarm()));
        }
    }
}
