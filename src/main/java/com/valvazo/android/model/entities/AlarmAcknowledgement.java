/*
 * Persisted record of whether a user accepted an alarm for a work order and when. The work order
 * id is the primary key.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

@DatabaseTable
@Parcel
public class AlarmAcknowledgement {

    /**
     * Primary key, so the table holds at most one row per work order id.
     */
    @DatabaseField(id = true)
    private String workOrderId;

    @DatabaseField
    private boolean userAcceptedAlarm;

    @DatabaseField
    private Date acknowledgedAt;

    /**
     * acknowledgedAt is not set here and stays null until setAcknowledgedAt is called.
     */
    public AlarmAcknowledgement(
            String workOrderId,
            boolean userAcceptedAlarm) {

        this.workOrderId = workOrderId;
        this.userAcceptedAlarm = userAcceptedAlarm;
    }

    public AlarmAcknowledgement() {

    }

    public Date getAcknowledgedAt() {
        return acknowledgedAt;
    }

    public boolean getUserAcceptedAlarm() {
        return userAcceptedAlarm;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setAcknowledgedAt(Date acknowledgedAt) {
        this.acknowledgedAt = acknowledgedAt;
    }

    public void setUserAcceptedAlarm(boolean userAcceptedAlarm) {
        this.userAcceptedAlarm = userAcceptedAlarm;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
