/*
 * Bus event pairing a work order id with its changed alarm class value; both fields are final.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderHasAlarmClassChangedEvent {
    public final String workorderId;
    public final String alarmClass;

    public WorkOrderHasAlarmClassChangedEvent(String workorderId, String alarmClass) {
        this.workorderId = workorderId;
        this.alarmClass = alarmClass;
    }
}
