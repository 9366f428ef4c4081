/*
 * Models a named category of event types with a status, stored as a table row keyed by its id and
 * made parcelable. Equality and hashing use only the id, so two categories with the same id are
 * equal however their names or type lists differ.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class EventCategory {

    @DatabaseField
    private String name;

    /**
     * Primary key; the JSON key "id" maps here, and getId, get_id, setId and set_id all use it.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    private List<EventType> eventTypes;

    @DatabaseField
    private String status;

    public EventCategory() {
    }

    public EventCategory(String id, String name, String status) {
        this._id = id;
        this.name = name;
        this.status = status;
    }

    /**
     * Creates the list on first access, so callers always get a list they can add to.
     */
    public List<EventType> getEventTypes() {
        if (this.eventTypes == null) {
            this.eventTypes = new ArrayList<>();
        }

        return this.eventTypes;
    }

    public String getId() {
        return this._id;
    }

    public String getName() {
        return this.name;
    }

    public String get_id() {
        return this._id;
    }

    public String getStatus() {
        return this.status;
    }

    public void setEventTypes(List<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating two null-id categories as
        // equal.
        if (this.get_id() != null) {
            return this.get_id().hashCode();
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires exactly the same class, so an instance of a subclass is never equal to a plain
        // EventCategory.
        if (o != null && this.getClass() == o.getClass()) {
            final EventCategory that = (EventCategory) o;

            if (this.get_id() != null) {
                return this.get_id().equals(that.get_id());
            }

            return that.get_id() == null;
        }

        return false;
    }
}
