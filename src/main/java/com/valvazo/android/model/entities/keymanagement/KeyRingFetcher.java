/*
 * Persisted, parcelable record that links a key ring id to a user id under its own string primary
 * key.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class KeyRingFetcher {

    /**
     * _id is the ORMLite primary key and maps to the JSON name "id".
     */
    @DatabaseField(id = true) @SerializedName("id") private String _id;
    @DatabaseField private String keyRingId;
    @DatabaseField private String userId;

    /**
     * The parcel reader needs this no-argument constructor, because it builds with new and then
     * calls the setters.
     */
    public KeyRingFetcher(){}


    public String getId(){ return this._id; }

    public String getKeyRingId() {return this.keyRingId;}

    public String getUserId(){return this.userId;}

    public void setId(String id){this._id = id;}

    public void setKeyRingId(String keyRingId){this.keyRingId = keyRingId;}

    public void setUserId(String userId){this.userId = userId;}

}
