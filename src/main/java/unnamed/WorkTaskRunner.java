package unnamed;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.SubscriptionNotificationsTask;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * mode 0 refreshes client location names. Mode 1 re-announces unacknowledged messages. Any other
 * mode runs the subscription notifications task.
 */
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
                // The flag is cleared before the task runs, so it reads false while the task runs.
                component.refreshPending = false;
                new SubscriptionNotificationsTask(component).run();
                return;
            }
            case 1: {
                final MessageRepository messageRepo = component.messageRepo;
                messageRepo.getClass();
                final App app = App.instance;
                List<Message> list;
                try {
                    final QueryBuilder queryBuilder = DatabaseProvider.getInstance().helper.getMessageDao().queryBuilder();
                    // Only messages never acknowledged, that is, with a null acknowledgedAt.
                    queryBuilder.where().isNull("acknowledgedAt");
                    final List query = queryBuilder.query();
                    final RepositoryFunction repositoryFunction = new RepositoryFunction(messageRepo, 1);
                    query.getClass();
                    final TransformingIterable transformingIterable = new TransformingIterable(query, repositoryFunction, 1);
                    final PreconditionUtil preconditionUtil = new PreconditionUtil(3);
                    final TransformingIterable transformingIterable2 = new TransformingIterable(transformingIterable, preconditionUtil, 0);
                    // The lazy transformed view is copied into a list once. All query and
                    // transform work then finishes before any event is posted.
                    if (!((Object) transformingIterable2 instanceof Collection)) {
                        final Iterator iterator = transformingIterable2.iterator();
                        final ArrayList list2 = new ArrayList<>();
                        while (true) {
                            final com.google.common.collect.l collectIterator = (com.google.common.collect.l) iterator;
                            if (!collectIterator.hasNext()) {
                                break;
                            }
                            list2.add(collectIterator.next());
                        }
                        list = list2;
                    }
                    else {
                        list = new ArrayList<>((Collection) (Object) transformingIterable2);
                    }
                }
                catch (SQLException | android.database.SQLException ex) {
                    // On a database error the failure is reported and no events are posted.
                    ErrorReporter.report(ex);
                    return;
                }
                for (Message message : list) {
                    // One acknowledgement event is posted per pending message, each carrying its
                    // work offer id.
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
