/*
 * Bus event pairing a work order id with its changed alarm type value; both fields are final.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderHasAlarmTypeChangedEvent {
    public final String workorderId;
    public final String alarmType;

    public WorkOrderHasAlarmTypeChangedEvent(String workorderId, String alarmType) {
        this.workorderId = workorderId;
        this.alarmType = alarmType;
    }
}
