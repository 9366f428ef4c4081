/*
 * Models a physical lock as an ORMLite row and Parceler bean, with two ClientLocation references
 * for placing it on a map. getPosition and hasPosition both prefer the parent location and fall
 * back to the lock's own location, so they agree on when a position exists.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.model.entities.ClientLocation;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class KeyLock {
    @DatabaseField
    private String clientLocationId;
    @DatabaseField
    private Date createdDate;
    @DatabaseField
    private String description;
    /**
     * Primary key; Gson fills it from the JSON key "id".
     */
    @DatabaseField(id=true)
    @SerializedName("id")
    private String _id;
    @DatabaseField
    private String keyRingId;
    @DatabaseField
    private Date modifiedDate;
    @DatabaseField
    private String name;
    @DatabaseField
    private String physicalKeyId;
    @DatabaseField
    private String tag;

    private ClientLocation mClientLocation;
    private ClientLocation mParentClientLocation;

    public ClientLocation getClientLocation()
    {
        return mClientLocation;
    }

    public String getClientLocationId() {
        return clientLocationId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Every lock reports the same icon name regardless of its state.
     */
    public String getIconName() {
        return "lock_info";
    }

    public String getId() {
        return _id;
    }

    public String getKeyRingId() {
        return keyRingId;
    }

    /**
     * The parent location wins whenever it has a location, even if the lock's own location also
     * has one. With neither, the result is null. For example, a parent with no location and an own
     * location with one yields the own position.
     */
    public LatLng getPosition()
    {
        if (hasPosition())
        {
            if (mParentClientLocation != null && mParentClientLocation.hasLocation())
            {
                return mParentClientLocation.getPosition();
            }
            else if (mClientLocation != null && mClientLocation.hasLocation())
            {
                return mClientLocation.getPosition();
            }
        }
        return null;
    }

    public ClientLocation getParentClientLocation()
    {
        return mParentClientLocation;
    }

    public String getPhysicalKeyId(){
        return physicalKeyId;
    }
    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * True when at least one of the two locations is present and reports a location; getPosition
     * uses it as its guard.
     */
    public boolean hasPosition() {
        return (mParentClientLocation != null && mParentClientLocation.hasLocation()) ||
                (mClientLocation != null && mClientLocation.hasLocation());
    }

    public void setClientLocation(ClientLocation clientLocation) {
        mClientLocation = clientLocation;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setKeyRingId(String keyRingId) {
        this.keyRingId = keyRingId;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentClientLocation(ClientLocation parentClientLocation) {
        mParentClientLocation = parentClientLocation;
    }

    public void setPhysicalKeyId(String physicalKeyId){
        this.physicalKeyId = physicalKeyId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
