/*
 * Persisted category entity keyed by _id, with name and status columns and an in-memory list of
 * ActionTypes. Gson maps the JSON "id" key to _id, and Parceler carries the object between
 * components.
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
public class ActionCategory {

    @DatabaseField
    private String name;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String status;

    /**
     * Not a database column, so the list is not stored with the row.
     */
    private List<ActionType> actionTypes;

    public ActionCategory(
            String _id,
            String name,
            String status) {

        this._id = _id;
        this.name = name;
        this.status = status;
    }

    public ActionCategory() {

    }

    public List<ActionType> getActionTypes() {

        // Replaces a null list with an empty ArrayList and keeps it. Callers therefore never get
        // null, and changes to the returned list stay on this object.
        if (actionTypes == null) {
            actionTypes = new ArrayList<>();
        }
        return actionTypes;
    }

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String get_id() {
        return _id;
    }

    public void setActionTypes(List<ActionType> actionTypes) {
        this.actionTypes = actionTypes;
    }

    /**
     * setId and set_id both write _id.
     */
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
}
