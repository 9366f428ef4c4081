/*
 * Row type for ORMLite and bean for Parceler that records a key item's link flags under a string
 * primary key. The flags are nullable Boolean, so an unset state stays distinct from false, and
 * the parcel wrapper keeps that null.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for tracking if a key item is connected to workarea and/or workshift
 */
@DatabaseTable
@Parcel
public class KeyItemConnectedToWorkAreaOrWorkshift {
    /**
     * Primary key column; Gson reads the JSON key "id" into it.
     */
    @DatabaseField(id=true)
    @SerializedName("id")
    private String _id;
    /**
     * Null is allowed here and survives parceling.
     */
    @DatabaseField
    private Boolean connectedToWorkArea;
    @DatabaseField
    private Boolean connectedToWorkshift;
    @DatabaseField
    private String keyItemId;

    public Boolean getConnectedToWorkArea() {
        return connectedToWorkArea;
    }

    public Boolean getConnectedToWorkshift() {
        return connectedToWorkshift;
    }

    public String getId() {
        return _id;
    }

    public String getKeyItemId() {
        return keyItemId;
    }

    public void setConnectedToWorkArea(Boolean connectedToWorkArea) {
        this.connectedToWorkArea = connectedToWorkArea;
    }

    public void setConnectedToWorkshift(Boolean connectedToWorkshift) {
        this.connectedToWorkshift = connectedToWorkshift;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setKeyItemId(String keyItemId) {
        this.keyItemId = keyItemId;
    }
}
