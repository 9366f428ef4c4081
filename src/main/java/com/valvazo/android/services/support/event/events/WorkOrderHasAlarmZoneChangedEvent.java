/*
 * Bus event pairing a work order id with its changed alarm zone value; both fields are final.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderHasAlarmZoneChangedEvent {
    public final String workorderId;
    public final String alarmZone;


    public WorkOrderHasAlarmZoneChangedEvent(String workorderId, String alarmZone) {
        this.workorderId = workorderId;
        this.alarmZone = alarmZone;
    }
}
