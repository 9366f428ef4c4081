/*
 * Describes an event type with a name, status, category id and a list of action types. The scalar
 * fields are ORMLite columns keyed by _id. The action type list is not a column, so callers or the
 * parcel read fill it in.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class EventType {

    private List<EventTypeActionType> actionTypes;

    @DatabaseField
    private String eventCategoryId;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String status;

    /**
     * Sets the four column fields; the action type list stays null until getActionTypes or
     * setActionTypes runs.
     */
    public EventType(String id, String name, String eventCategoryId, String status)
    {
        _id = id;
        this.name = name;
        this.eventCategoryId = eventCategoryId;
        this.status = status;
    }

    /**
     * Empty constructor used by the parcel read, which then fills the fields through setters.
     */
    public EventType() {}

    /**
     * Creates and keeps an empty list on the first call, so callers get the stored, modifiable
     * list instead of null.
     */
    public List<EventTypeActionType> getActionTypes()
    {
        if (actionTypes == null)
            actionTypes = new ArrayList<>();
        return actionTypes;
    }

    public String getEventCategoryId()
    {
        return eventCategoryId;
    }

    public String getId()
    {
        return _id;
    }

    public String getName()
    {
        return name;
    }

    public String getStatus()
    {
        return status;
    }

    public String get_id() { return _id; }

    public void setActionTypes(List<EventTypeActionType> actionTypes)
    {
        this.actionTypes = actionTypes;
    }

    public void setEventCategoryId(String eventCategoryId)
    {
        this.eventCategoryId = eventCategoryId;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void set_id(String _id) { this._id = _id; }
}
