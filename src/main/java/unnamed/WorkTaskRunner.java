/*
 * Runs one of three work-data jobs on the calling thread, chosen by mode. Mode 0 refreshes client
 * location names. Mode 1 posts an acknowledgement event for each open work offer that has a stored
 * message. Any other mode clears refreshPending and then runs a subscription notifications task.
 */
package unnamed;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.SubscriptionNotificationsTask;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class WorkTaskRunner implements Runnable {
    public final int mode;
    public final WorkDataComponent component;

    public WorkTaskRunner(final WorkDataComponent workDataComponent, final int mode) {
        this.mode = mode;
        this.component = workDataComponent;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final WorkDataComponent component = this.component;
        switch (mode) {
            default: {
                // The flag is already false while the task runs, and it stays false if the task
                // throws.
                component.refreshPending = false;
                // run() is called directly, so the task runs to completion on this thread before
                // this method returns.
                new SubscriptionNotificationsTask(component).run();
                return;
            }
            case 1: {
                final MessageStore messageRepo = component.messageRepo;
                // A null messageRepo throws NullPointerException here, before any query.
                messageRepo.getClass();
                List<Message> list;
                try {
                    // Either SQL exception type, from the query or from a per-offer lookup, is
                    // reported and ends the run, so events go out for every matched offer or for
                    // none.
                    final QueryBuilder queryBuilder = DatabaseProvider.getInstance().daoProvider.getWorkOfferAcknowledgementDao().queryBuilder();
                    // Only offers never acknowledged, that is, with a null acknowledgedAt.
                    queryBuilder.where().isNull("acknowledgedAt");
                    final List<WorkOfferAcknowledgement> query = queryBuilder.query();
                    // Each open acknowledgement is looked up as its work offer message; offers
                    // without a stored message are left out. All query work finishes before any
                    // event is posted.
                    list = new ArrayList<>();
                    for (WorkOfferAcknowledgement acknowledgement : query) {
                        final Message message = MessageStore.findByWorkOfferId(acknowledgement.getWorkOfferId());
                        if (message != null) {
                            list.add(message);
                        }
                    }
                }
                catch (SQLException | android.database.SQLException ex) {
                    ErrorReporter.reportException(ex);
                    return;
                }
                for (Message message : list) {
                    // One event is posted per collected message, carrying that message's work
                    // offer id and two true flags.
                    RxBusProvider.bus.post(new WorkOfferNeedsAcknowledgementEvent(message.getWorkOfferId(), true, true));
                }
                return;
            }
            case 0: {
                component.refreshClientLocationNames();
                return;
            }
        }
    }
}
