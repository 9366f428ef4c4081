/*
 * Immutable bus event carrying only a queue id.
 */
package com.valvazo.android.services.support.event.events;

public class QueueEvent {
    public final String queueId;

    public QueueEvent(String queueId) {
        this.queueId = queueId;
    }
}
