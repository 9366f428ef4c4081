/*
 * Holds one instant message sent from one user id to another, with creation, read and modification
 * dates. OrmLite annotations map it to a database table, and Gson's SerializedName maps its id to
 * JSON. _id is the table's primary key and can be reached through two getter/setter pairs,
 * getId/setId and get_Id/set_Id, which both touch the same field. isNewestReadMessage has no
 * DatabaseField annotation, so it is not stored as a column.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class InstantMessage {

    /**
     * Gson reads and writes this field under the JSON key "id", while the Java field keeps the
     * name _id.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private Date createdDate;

    @DatabaseField
    private String fromUserId;

    @DatabaseField
    private Date readDate;

    @DatabaseField
    private Date modifiedDate;

    @DatabaseField
    private String message;

    @DatabaseField
    private String toUserId;

    /**
     * Nullable Boolean, so null, true and false are three distinct states; the parcel wrapper
     * keeps null apart from false.
     */
    private Boolean isNewestReadMessage;

    /**
     * No-argument construction includes the parcel reader's, which then overwrites this random id
     * through setId and set_Id.
     */
    public InstantMessage() {
        // Every new message starts with a random id
        _id = UUID.randomUUID().toString();
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getId() {
        return _id;
    }

    public String getMessage() {
        return message;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public Date getReadDate() {
        return readDate;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String get_Id() {
        return _id;
    }

    public Boolean isNewestReadMessage() {
        return isNewestReadMessage;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * setId and set_Id assign the same field. The parcel reader calls setId first and then set_Id,
     * so the value passed to set_Id is the one kept.
     */
    public void setId(String id) {
        this._id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNewestReadMessage(Boolean newestReadMessage) {
        isNewestReadMessage = newestReadMessage;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void set_Id(String id) {
        this._id = id;
    }
}
