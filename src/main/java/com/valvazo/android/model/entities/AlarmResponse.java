/*
 * Persisted alarm response row keyed by id, holding report details for a work order plus the ids
 * of its alarm type and class. The AlarmType and AlarmClass objects live in fields that are not
 * database columns, so only their ids are stored in the row. The class extends Comparison, and
 * Gson maps the JSON "id" key to id.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class AlarmResponse extends Comparison{

    @DatabaseField(id = true)
    @SerializedName("id")
    private String id;

    @DatabaseField
    private String alarmClassId;

    @DatabaseField
    private String alarmInfo;

    @DatabaseField
    private long reportNumber;

    @DatabaseField
    private String workOrderId;

    @DatabaseField
    private String activatedZone;

    @DatabaseField
    private String alarmSenderId;

    @DatabaseField
    private boolean isFalseAlarm;

    /**
     * Not a column; only alarmTypeId is persisted, so a response built from a database row has
     * this as null until it is set.
     */
    private AlarmType alarmType;

    @DatabaseField
    private String alarmTypeId;

    /**
     * Not a column either; alarmClassId is the persisted link, and this object reference must be
     * set separately.
     */
    private AlarmClass alarmClass;

    /**
     * Only the id is set. Every other field keeps its default: null, 0 or false.
     */
    public AlarmResponse(String id) {

        this.id = id;
    }

    public AlarmResponse() {

    }

    public String getActivatedZone() {
        return activatedZone;
    }

    public AlarmClass getAlarmClass() {
        return alarmClass;
    }

    public String getAlarmClassId() {
        return alarmClassId;
    }

    /**
     * Never returns null: a missing info becomes an empty string. AlarmResponse$$Parcelable writes
     * that value, so a null turns into "" after a round trip through a parcel.
     */
    public String getAlarmInfo() {
        if (alarmInfo == null) {
            return "";
        }
        return alarmInfo;
    }

    public String getAlarmSenderId() {
        return alarmSenderId;
    }

    public AlarmType getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeId() {
        return alarmTypeId;
    }

    public String getId() {
        return id;
    }

    public long getReportNumber() {
        return reportNumber;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    /**
     * isFalseAlarm and setFalseAlarm are the reader and writer for the isFalseAlarm column.
     */
    public boolean isFalseAlarm(){
        return isFalseAlarm;
    }

    public void setActivatedZone(String activatedZone) {
        this.activatedZone = activatedZone;
    }

    public void setAlarmClass(AlarmClass alarmClass) {
        this.alarmClass = alarmClass;
    }

    public void setAlarmClassId(String alarmClassId) {
        this.alarmClassId = alarmClassId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmSenderId(String alarmSenderId) {
        this.alarmSenderId = alarmSenderId;
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeId(String alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public void setFalseAlarm(boolean isFalseAlarm){
        this.isFalseAlarm = isFalseAlarm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReportNumber(long reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
