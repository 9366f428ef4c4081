/*
 * Immutable bus event with a new work order's id and code, observed by
 * EventManager.subscribeWorkOrderAdded.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderAddedEvent {
    public final String workorderId;
    public final String workorderCode;

    public WorkOrderAddedEvent(String workorderId, String workorderCode) {
        this.workorderId = workorderId;
        this.workorderCode = workorderCode;
    }
}
