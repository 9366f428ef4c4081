/*
 * Bus event pairing a work order id with its changed alarm sender value; both fields are final.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderHasAlarmSenderChangedEvent {
    public final String workorderId;
    public final String alarmSender;

    public WorkOrderHasAlarmSenderChangedEvent(String workorderId, String alarmSender) {
        this.workorderId = workorderId;
        this.alarmSender = alarmSender;
    }
}
