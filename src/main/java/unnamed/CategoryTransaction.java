/*
 * A Callable that writes a downloaded category tree through the repository's DAOs with
 * createOrUpdate, so each row is inserted or replaced. It walks the action categories and their
 * action types first. Then it walks the event categories, their event types and each event type's
 * allowed-action links, always writing a parent before its children. If any write throws, the
 * exception leaves call and no timestamp is saved.
 */
package unnamed;

import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.EventTypeActionType;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves the action categories with their action types and the event categories with their event
 * types and each type's allowed actions, then the timestamp of both category tables.
 */
public final class CategoryTransaction implements Callable<Void> {
    public final BaseDataRepository repository;
    public final String timestamp;
    public final List<ActionCategory> actionCategories;
    public final List<EventCategory> eventCategories;

    public CategoryTransaction(BaseDataRepository repository, String timestamp, List<ActionCategory> actionCategories, List<EventCategory> eventCategories) {
        this.repository = repository;
        this.timestamp = timestamp;
        this.actionCategories = actionCategories;
        this.eventCategories = eventCategories;
    }

    @Override
    public Void call() throws Exception {
        // An empty list writes nothing for that branch, but both timestamps are still saved at the
        // end.
        for (ActionCategory category : actionCategories) {
            repository.actionCategoryDao.createOrUpdate(category);
            // The for-each loop dereferences the nested list, so a category whose getActionTypes
            // returns null throws NullPointerException. The same holds for the event type and link
            // lists below.
            for (ActionType actionType : category.getActionTypes()) {
                repository.actionTypeDao.createOrUpdate(actionType);
            }
        }
        for (EventCategory category : eventCategories) {
            repository.eventCategoryDao.createOrUpdate(category);
            for (EventType eventType : category.getEventTypes()) {
                repository.eventTypeDao.createOrUpdate(eventType);
                for (EventTypeActionType actionType : eventType.getActionTypes()) {
                    repository.eventTypeActionTypeDao.createOrUpdate(actionType);
                }
            }
        }
        // The timestamps are saved last, so a failure partway through never records a timestamp
        // for a half-written tree. Both classes get the same value.
        repository.saveTimestamp(ActionCategory.class, timestamp);
        repository.saveTimestamp(EventCategory.class, timestamp);
        // The return type is Void, so null is the only possible return value.
        return null;
    }
}
