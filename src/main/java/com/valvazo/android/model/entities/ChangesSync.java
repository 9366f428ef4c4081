/*
 * Holds one local change waiting to be pushed: its type, a JSON payload, the user, a status and
 * timestamps, plus a counter of push attempts. ORMLite stores the annotated fields as a table row,
 * and Gson maps the JSON key "id" onto _id. Parceler moves the object between components through
 * ChangesSync$$Parcelable, which rebuilds it with the no-argument constructor and the setters.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import unnamed.AppSettings;
import unnamed.Clock;
import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class ChangesSync {
    /**
     * The database assigns this id on insert. getId, get_id, setId and set_id all read or write
     * this one field.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long _id;
    @DatabaseField
    private String changeSetId;
    @DatabaseField
    private String comment;
    @DatabaseField
    private String type;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String dataJson;
    @DatabaseField
    private String status;
    @DatabaseField
    private Date addedDate;
    @DatabaseField
    private Date syncDate;
    /**
     * Not null with a default of 0, so rows inserted without a value start with zero attempts.
     */
    @DatabaseField(canBeNull = false, defaultValue = "0")
    private int pushTries;

    /**
     * ORMLite and ChangesSync$$Parcelable.read both need this constructor: they create an empty
     * object and fill it through the setters.
     */
    public ChangesSync(){

    }

    /**
     * Builds a new pending change: addedDate is stamped from Clock.now(), status is set to
     * "not_pushed", and userId is taken from the logged-in user in AppSettings. _id stays 0 until
     * the row is saved, and syncDate, comment and changeSetId stay null.
     */
    public ChangesSync(String type, String data) {
        this.setAddedDate(Clock.now());
        this.setStatus("not_pushed");
        this.setUserId(AppSettings.getInstance().getLoggedInUserId());
        this.setType(type);
        this.setDataJson(data);
    }

    /**
     * Adds addTries to the counter and returns this, so calls can be chained. For example, 2 tries
     * plus 1 gives 3, and a negative argument lowers the count.
     */
    public ChangesSync addNumberOfTries(int addTries){
        pushTries = pushTries + addTries;
        return this;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public String getChangeSetId() {
        return changeSetId;
    }

    public String getComment() {
        return comment;
    }

    public String getDataJson() {
        return dataJson;
    }

    public long getId() {
        return _id;
    }

    public int getPushTries() {
        return pushTries;
    }

    public String getStatus() {
        return status;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public long get_id() {
        return _id;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public void setChangeSetId(String changeSetId) {
        this.changeSetId = changeSetId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public void setPushTries(int pushTries) {
        this.pushTries = pushTries;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
