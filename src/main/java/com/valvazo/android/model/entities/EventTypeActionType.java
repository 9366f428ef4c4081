/*
 * Links an event type to an action type by their ids and adds a favorite flag. It is stored as an
 * ORMLite row keyed by _id, which JSON carries as "id".
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class EventTypeActionType {

    @DatabaseField
    private String actionTypeId;

    @DatabaseField
    private String eventTypeId;

    /**
     * A primitive field, so it defaults to false when never set.
     */
    @DatabaseField
    private boolean isFavorite;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    public String getActionTypeId()
    {
        return actionTypeId;
    }

    public String getEventTypeId()
    {
        return eventTypeId;
    }

    public boolean getIsFavorite()
    {
        return isFavorite;
    }

    public String get_id() { return _id; }

    public void setActionTypeId(String actionTypeId)
    {
        this.actionTypeId = actionTypeId;
    }

    public void setEventTypeId(String eventTypeId)
    {
        this.eventTypeId = eventTypeId;
    }

    public void setIsFavorite(boolean isFavorite)
    {
        this.isFavorite = isFavorite;
    }

    public void set_id(String _id) { this._id = _id; }
}
