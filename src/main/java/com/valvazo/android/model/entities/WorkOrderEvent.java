/*
 * Holds one event on a work order, with its text, type, public flag and three timestamps, for
 * Gson, ORMLite and Parceler. Events sort by their id string through compareTo.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class WorkOrderEvent extends Comparison implements Comparable<WorkOrderEvent> {

    /**
     * Gson reads this from the JSON "id" member; ORMLite uses it as the primary key.
     */
    @SerializedName ("id")
    @DatabaseField (id = true)
    private String _id;

    @DatabaseField
    private String workOrderId;

    @DatabaseField
    private String text;

    @DatabaseField
    private String type;

    /**
     * Sent through a parcel as an int, 1 or 0, by the wrapper.
     */
    @DatabaseField
    private boolean isPublic;

    @DatabaseField
    private Date createdDate;

    @DatabaseField
    private Date modifiedDate;

    @DatabaseField
    private Date eventTime;

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the same raw type string as getType, with no conversion.
     */
    public String getTypeString () {
        return type;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String get_id() {
        return _id;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Orders events by lexicographic comparison of their id strings, so "10" sorts before "9"; a
     * null id on either event throws a NullPointerException.
     */
    @Override
    public int compareTo (WorkOrderEvent workOrderEvent) {
        return this.get_id().compareTo(workOrderEvent.get_id());
    }
}
