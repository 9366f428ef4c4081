/*
 * Holds one work shift log record as a plain bean that three libraries read through annotations:
 * ORMLite maps it to a table, Gson maps it to JSON, and Parceler's Parcel wrapper copies it field
 * by field. Every field is reached through a getter and a setter, and the id is reachable under
 * two pairs of names. A nested comparator and a static sort put a list of records in order by
 * executed time.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class WorkShiftLogEntry
{
    /**
     * Primary key column for ORMLite; Gson reads and writes it under the JSON name "id", not
     * "_id".
     */
    @DatabaseField (id = true)
    @SerializedName ("id")
    private String        _id;

    /**
     * Each DatabaseField without options becomes a plain column; only _id is marked as the key.
     */
    @DatabaseField
    private String        delegatedToAlias;
    @DatabaseField
    private Date          delegatedToEndTime;
    @DatabaseField
    private String        delegatedToWorkAreaName;
    @DatabaseField
    private Date          delegatedToWorkShiftStarted;
    /**
     * This is the only field the comparator reads, so every record being sorted needs it set.
     */
    @DatabaseField
    private Date          executedTime;
    @DatabaseField
    private String        workShiftId;
    @DatabaseField
    private String        workOrderId;
    @DatabaseField
    private String        clientLocationName;
    @DatabaseField
    private String        workOrderType;
    @DatabaseField
    private String        workOrderTaskType;
    @DatabaseField
    private String        keyRingName;
    @DatabaseField
    private String        workFlowKey;
    @DatabaseField
    private String        taskType;
    @DatabaseField
    private String        dataValue;
    @DatabaseField
    private String        alarmReportNumber;
    @DatabaseField
    private String        workOrderName;

    /**
     * The Parcel reader calls this no-argument constructor before it fills the fields through
     * setters, and ORMLite also builds rows through a no-argument constructor.
     */
    public WorkShiftLogEntry () {}

    /**
     * Sets only the id and the work order name; every other field stays null.
     */
    public WorkShiftLogEntry (String id, String workOrderName)
    {
        super ();

        _id = id;
        this.workOrderName = workOrderName;
    }

    public String getAlarmReportNumber ()
    {
        return this.alarmReportNumber;
    }

    public String getClientLocationName ()
    {
        return this.clientLocationName;
    }

    public String getDataValue ()
    {
        return this.dataValue;
    }

    public String getDelegatedToAlias ()
    {
        return this.delegatedToAlias;
    }

    public Date getDelegatedToEndTime ()
    {
        return this.delegatedToEndTime;
    }

    public String getDelegatedToWorkAreaName ()
    {
        return this.delegatedToWorkAreaName;
    }

    public Date getDelegatedToWorkShiftStarted ()
    {
        return this.delegatedToWorkShiftStarted;
    }

    public Date getExecutedTime ()
    {
        return this.executedTime;
    }

    /**
     * Reads the same field as get_id; the two accessor pairs both work on _id.
     */
    public String getId ()
    {
        return this._id;
    }

    public String getKeyRingName ()
    {
        return this.keyRingName;
    }

    public String getTaskType ()
    {
        return this.taskType;
    }

    public String getWorkFlowKey ()
    {
        return this.workFlowKey;
    }

    public String getWorkOrderId ()
    {
        return this.workOrderId;
    }

    public String getWorkOrderName ()
    {
        return this.workOrderName;
    }

    public String getWorkOrderTaskType ()
    {
        return this.workOrderTaskType;
    }

    public String getWorkOrderType ()
    {
        return this.workOrderType;
    }

    public String getWorkShiftId ()
    {
        return this.workShiftId;
    }

    public String get_id ()
    {
        return this._id;
    }

    public void setAlarmReportNumber (String alarmReportNumber)
    {
        this.alarmReportNumber = alarmReportNumber;
    }

    public void setClientLocationName (String clientLocationName)
    {
        this.clientLocationName = clientLocationName;
    }

    public void setDataValue (String dataValue)
    {
        this.dataValue = dataValue;
    }

    public void setDelegatedToAlias (String delegatedToAlias)
    {
        this.delegatedToAlias = delegatedToAlias;
    }

    public void setDelegatedToEndTime (Date delegatedToEndTime)
    {
        this.delegatedToEndTime = delegatedToEndTime;
    }

    public void setDelegatedToWorkAreaName (String delegatedToWorkAreaName)
    {
        this.delegatedToWorkAreaName = delegatedToWorkAreaName;
    }

    public void setDelegatedToWorkShiftStarted (Date delegatedToWorkShiftStarted)
    {
        this.delegatedToWorkShiftStarted = delegatedToWorkShiftStarted;
    }

    public void setExecutedTime (Date executedTime)
    {
        this.executedTime = executedTime;
    }

    /**
     * Writes _id, the same field set_id writes, so whichever of the two runs last decides the
     * value.
     */
    public void setId (String id)
    {
        this._id = id;
    }

    public void setKeyRingName (String keyRingName)
    {
        this.keyRingName = keyRingName;
    }

    public void setTaskType (String taskType)
    {
        this.taskType = taskType;
    }

    public void setWorkFlowKey (String workFlowKey)
    {
        this.workFlowKey = workFlowKey;
    }

    public void setWorkOrderId (String workOrderId)
    {
        this.workOrderId = workOrderId;
    }

    public void setWorkOrderName (String workOrderName)
    {
        this.workOrderName = workOrderName;
    }

    public void setWorkOrderTaskType (String workOrderTaskType)
    {
        this.workOrderTaskType = workOrderTaskType;
    }

    public void setWorkOrderType (String workOrderType)
    {
        this.workOrderType = workOrderType;
    }

    public void setWorkShiftId (String workShiftId)
    {
        this.workShiftId = workShiftId;
    }

    public void set_id (String _id)
    {
        this._id = _id;
    }

    // Orders entries by executed time, newest first
    public static class WorkshiftLogEntryComparator
            implements Comparator
    {
        /**
         * Casts both arguments, so a list holding anything other than WorkShiftLogEntry fails with
         * a ClassCastException during sorting.
         */
        @Override
        public final int compare (Object work, Object another)
        {
            WorkShiftLogEntry e = (WorkShiftLogEntry) work;
            WorkShiftLogEntry anotherE = (WorkShiftLogEntry) another;

            // Negating Date.compareTo reverses ascending order: for executed times of 09:00 and
            // 10:00, compareTo is negative, the negation is positive, and the 10:00 entry sorts
            // first. A null executed time on either side throws a NullPointerException.
            return -e.getExecutedTime ().compareTo (anotherE.getExecutedTime ());
        }
    }

    /**
     * Sorts the given list in place; a null list is skipped without throwing, and an empty list
     * stays empty.
     */
    public static void sort (List<WorkShiftLogEntry> entries)
    {
        if (entries != null)
        {
            // Collections.sort is stable, so entries with equal executed times keep their current
            // relative order.
            Collections.sort (entries, new WorkShiftLogEntry.WorkshiftLogEntryComparator ());
        }
    }
}
