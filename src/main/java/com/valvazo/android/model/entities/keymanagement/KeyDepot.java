/*
 * Describes a key depot whose dates, id and client-location id are ORMLite columns. Its container
 * list, client location object and workshift flag are plain fields that travel only in memory and
 * through the Parceler wrapper. The flag is stored as a primitive boolean but is exposed through
 * Boolean accessors.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.valvazo.android.model.entities.ClientLocation;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class KeyDepot {

    @DatabaseField
    private Date createdDate;

    /**
     * Table primary key, which Gson reads and writes under the JSON key "id".
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private Date modifiedDate;
    @DatabaseField
    private String clientLocationId;

    /**
     * These fields have no DatabaseField annotation, so a depot loaded from the table has them
     * unset until they are filled in separately.
     */
    private List<KeyContainer> keyContainers;
    private ClientLocation clientLocation;
    private boolean isConnectedToWorkshift;


    public ClientLocation getClientLocation() {
        return clientLocation;
    }

    public String getClientLocationId() {
        return clientLocationId;
    }

    /**
     * The primitive field is boxed here, so this getter never returns null, even though the parcel
     * format can encode a null.
     */
    public Boolean getConnectedToWorkshift() {
        return isConnectedToWorkshift;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Returns the same icon name for every depot, whatever its state.
     */
    public String getIconName() {
        return "depot";
    }

    public String getId() {
        return _id;
    }

    public List<KeyContainer> getKeyContainers() {
        return keyContainers;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setClientLocation(ClientLocation clientLocation) {
        this.clientLocation = clientLocation;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public void setConnectedToWorkshift(Boolean connectedToWorkshift) {
        isConnectedToWorkshift = connectedToWorkshift;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setKeyContainers(List<KeyContainer> keyContainers) {
        this.keyContainers = keyContainers;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
