/*
 * Persisted and parceled record pairing a user id and a status string with the date it was added.
 * Its numeric id is generated by the database.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class ChangeSet {

    /**
     * The database assigns this on insert; until then it holds the long default of 0, and JSON
     * names it "id".
     */
    @DatabaseField(generatedId = true)
    @SerializedName(value = "id")
    private long _id;
    @DatabaseField private Date addedDate;
    @DatabaseField private String userId;
    @DatabaseField private String status;

    public Date getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
