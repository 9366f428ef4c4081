/*
 * Bus event for a removed work order, with a reason and a long timestamp; the constructor takes
 * reason before timestamp.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderRemovedEvent {
    public final String workorderId;
    public final long timestamp;
    public final String reason;

    public WorkOrderRemovedEvent(String workorderId, String reason, long timestamp) {
        this.workorderId = workorderId;
        this.timestamp = timestamp;
        this.reason = reason;
    }

}
