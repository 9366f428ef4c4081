/*
 * An RxJava Action1 that forwards each event it receives to one EventManager listener, chosen once
 * by the kind given at construction.
 */
package unnamed;

import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;

import rx.functions.Action1;

/**
 * Delivers a bus event to the EventManager listener chosen by kind (1: active workshift changed).
 */
public final class EventManagerAction implements Action1<Object> {

    private final EventManager manager;
    private final int kind;

    public EventManagerAction(EventManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void call(Object event) {
        // Kind 1 casts the event to ActiveWorkshiftChangedEvent, so this action may only be
        // subscribed to that event type, or the cast throws ClassCastException; any other kind
        // drops the event.
        switch (kind) {
            case 1:
                manager.workshiftListener.onActiveWorkshiftChanged((ActiveWorkshiftChangedEvent) event);
                break;
            default:
                break;
        }
    }
}
