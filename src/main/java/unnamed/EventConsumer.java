/*
 * A bus subscriber type: implementers write onEvent, and the default call forwards every Action1
 * invocation to it.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Receives the events of one bus subscription; the bus hands each event to onEvent.
 */
public interface EventConsumer extends Action1<Object> {
    void onEvent(Object event);

    @Override
    default void call(Object event) {
        onEvent(event);
    }
}
