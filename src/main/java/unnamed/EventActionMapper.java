/*
 * A Guava Function tied at construction to one Event. It turns each of that event's action DTOs
 * into a new Action built from the event's id and the action type id.
 */
package unnamed;

import com.google.common.base.Function;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.services.Dto;

/**
 * Maps an action of a received event to a new Action owned by the given event; each mapped action
 * gets a fresh id.
 */
public final class EventActionMapper implements Function<Dto.Action, Action> {

    public final Event event;

    public final int kind;

    public EventActionMapper(Event event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Action apply(Dto.Action action) {
        // Only the action type id is read from the DTO; no other field is copied.
        return new Action(this.event.getId(), action.getActionTypeId());
    }
}
