/*
 * Persisted, parcelable record that links a key ring id to a work order id, keyed by its own
 * string id.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class KeyRingToWorkOrderId {

    /**
     * _id is the ORMLite primary key and maps to the JSON field "id".
     */
    @DatabaseField(id = true) @SerializedName("id") private String _id;
    @DatabaseField private String keyRingId;
    @DatabaseField private String workOrderId;

    /**
     * The parcel reader builds instances with this constructor and then fills them through the
     * setters.
     */
    public KeyRingToWorkOrderId(){}


    public String getId(){ return this._id; }

    public String getKeyRingId() {return this.keyRingId;}

    public String getWorkOrderId() {return this.workOrderId;}

    public void setId(String id){this._id = id;}

    public void setKeyRingId(String keyRingId){this.keyRingId = keyRingId;}

    public void setWorkOrderId(String workOrderId){this.workOrderId = workOrderId;}


}
