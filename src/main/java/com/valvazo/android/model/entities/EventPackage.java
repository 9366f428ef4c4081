/*
 * Stores an event package that links an event category and an event type, both held as UUIDs, to a
 * work area and a name, as a table row that is also parcelable and mapped from JSON.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class EventPackage {

    @DatabaseField
    private UUID eventCategory;

    @DatabaseField
    private String workAreaId;

    @DatabaseField
    private UUID eventType;

    @DatabaseField
    private String name;

    /**
     * ORMLite generates this key when the row is inserted; a new object holds the long default 0
     * until it is set or inserted. The JSON key "id" maps here, and getId, get_id, setId and
     * set_id all share it.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("id")
    private long _id;

    public UUID getEventCategory() {
        return this.eventCategory;
    }

    public UUID getEventType() {
        return this.eventType;
    }

    public long getId() {
        return this._id;
    }

    public String getName() {
        return this.name;
    }

    public String getWorkAreaId() {
        return this.workAreaId;
    }

    public long get_id() {
        return this._id;
    }

    public void setEventCategory(UUID eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventType(UUID eventType) {
        this.eventType = eventType;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkAreaId(String workAreaId) {
        this.workAreaId = workAreaId;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
