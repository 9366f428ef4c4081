/*
 * Holds one note on a work order, with author id, display name, text and creation date, for Gson,
 * ORMLite and Parceler. Notes sort by id string and can be copied through getClone.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class WorkOrderNote extends Comparison implements Comparable<WorkOrderNote>, Cloneable {

    public WorkOrderNote(){}

    @DatabaseField
    private Date createdDate;

    @DatabaseField
    private String displayName;

    /**
     * Gson takes this from the JSON "id" member, and ORMLite uses it as the primary key; getId and
     * get_id both return it.
     */
    @SerializedName ("id")
    @DatabaseField (id = true)
    private String _id;

    @DatabaseField
    private String text;

    /**
     * Indexed so ORMLite lookups by work order id need not scan the whole table.
     */
    @DatabaseField(index = true)
    private String workOrderId;

    @DatabaseField
    private String userId;

    /**
     * The copy comes from the superclass clone; if cloning is refused this returns null instead of
     * throwing, so callers must check the result.
     */
    public WorkOrderNote getClone () {

        try {
            return (WorkOrderNote) super.clone();
        } catch (final CloneNotSupportedException e) {
            return null;
        }
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return _id;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Lexicographic order of the id strings, so "A2" sorts before "B1"; a null id on either note
     * throws a NullPointerException.
     */
    @Override
    public int compareTo(WorkOrderNote workOrderNote) {
        return this.get_id().compareTo(workOrderNote.get_id());
    }


    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Sets only the id; every other field declared here stays null.
     */
    public WorkOrderNote(String _id) {
        this._id = _id;
    }
}
