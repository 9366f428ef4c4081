/*
 * It is run as a Callable, and mode alone decides which event type the stored object is cast to.
 * The event is returned unchanged, so whoever runs the task gets it back.
 */
package unnamed;

import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;

import java.util.concurrent.Callable;

/**
 * Background work of WorkDataComponent's acknowledgement subscribers (ThrowHelper modes 19 and 20):
 * mode 3 stores the open acknowledgement of a work order, mode 4 that of a work offer, so both are
 * asked for again after an app restart until they are acknowledged. A row already stored (open or
 * acknowledged) is kept as it is.
 */
public final class BackgroundTask implements Callable<Object> {
    public final Object event;
    public final int mode;

    public BackgroundTask(Object event, int mode) {
        this.event = event;
        this.mode = mode;
    }

    @Override
    public Object call() throws Exception {
        // The Daos are fetched when the task runs, not when it is built.
        DaoCache daos = DatabaseProvider.get().daoProvider;
        switch (mode) {
            case 3: {
                WorkOrderNeedsAcknowledgementEvent workOrderEvent = (WorkOrderNeedsAcknowledgementEvent) event;
                // The event's userAccepted is stored only with the first row for this work order;
                // later events for the same order do not change it.
                daos.getAlarmAcknowledgementDao().createIfNotExists(new AlarmAcknowledgement(workOrderEvent.workorderId, workOrderEvent.userAccepted));
                return workOrderEvent;
            }
            // Every mode other than 3 lands here, so the event must be a work offer event or the
            // cast throws ClassCastException.
            default: {
                WorkOfferNeedsAcknowledgementEvent workOfferEvent = (WorkOfferNeedsAcknowledgementEvent) event;
                daos.getWorkOfferAcknowledgementDao().createIfNotExists(new WorkOfferAcknowledgement(workOfferEvent.workofferId));
                return workOfferEvent;
            }
        }
    }
}
