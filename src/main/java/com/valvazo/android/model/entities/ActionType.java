/*
 * Persisted action type entity keyed by _id, holding a name, a status and the id of its category.
 * Gson maps the JSON "id" key to _id, and Parceler copies the object between components.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class ActionType {

    @DatabaseField
    private String name;

    /**
     * The category is referred to by id only; no ActionCategory object is held here.
     */
    @DatabaseField
    private String actionCategoryId;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String status;

    /**
     * Sets all four fields directly. Unlike Action, no id is generated here, so the caller
     * supplies it.
     */
    public ActionType(
            String _id,
            String name,
            String actionCategoryId,
            String status) {

        this._id = _id;
        this.name = name;
        this.actionCategoryId = actionCategoryId;
        this.status = status;
    }

    public ActionType() {

    }

    public String getActionCategoryId() {
        return actionCategoryId;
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

    public void setActionCategoryId(String actionCategoryId) {
        this.actionCategoryId = actionCategoryId;
    }

    /**
     * setId and set_id are both setters for _id.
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
