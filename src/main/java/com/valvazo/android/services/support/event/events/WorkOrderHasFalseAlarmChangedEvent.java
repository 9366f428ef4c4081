/*
 * Bus event telling which work order's false alarm flag changed, and giving the flag's new value.
 */
package com.valvazo.android.services.support.event.events;

public class WorkOrderHasFalseAlarmChangedEvent {
    public final String workorderId;
    public final boolean hasFalseAlarm;


    public WorkOrderHasFalseAlarmChangedEvent(String workorderId, boolean hasFalseAlarm) {
        this.workorderId = workorderId;
        this.hasFalseAlarm = hasFalseAlarm;
    }
}
