/*
 * Persisted entity, stored as a table row keyed by _id and made parcelable through Parceler, that
 * links an event id to an action type id.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import org.parceler.Parcel;

@DatabaseTable
@Parcel
public class Action {

    @DatabaseField
    private String actionTypeId;

    @DatabaseField
    private String eventId;

    /**
     * Primary key. The two-argument constructor fills it with a random UUID string; the
     * no-argument constructor leaves it null for readers that set it afterwards.
     */
    @DatabaseField(id = true)
    private String _id;

    public Action(
            String eventId,
            String actionTypeId) {

        setId(UUID.randomUUID().toString());
        setEventId(eventId);
        setActionTypeId(actionTypeId);
    }

    public Action() {

    }

    public String getActionTypeId() {
        return actionTypeId;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * getId/get_id and setId/set_id are two names for the same _id field.
     */
    public String getId() {
        return _id;
    }

    public String get_id() {
        return _id;
    }

    public void setActionTypeId(String actionTypeId) {
        this.actionTypeId = actionTypeId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
