/*
 * Describes a key container as an ORMLite row and a Parceler object, with type and status strings
 * compared against fixed constants. The helper methods turn those strings into an icon name and
 * check-in tests. isCheckedOutByYou compares the key user with the logged-in user taken from
 * AppSettings. The work-order ids, key rings and the two connection flags are not database fields,
 * so they exist only in memory and in parcels.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.AppSettings;
import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class KeyContainer {

    /**
     * Types and statuses are compared with case-sensitive equals, so "in" does not count as
     * checked in.
     */
    private static final String TYPE_CABINET = "Cabinet";
    private static final String TYPE_CASE = "Case";
    private static final String TYPE_PERSONAL = "Personal";
    private static final String STATUS_CHECKED_IN = "In";
    private static final String STATUS_CHECKED_OUT = "Out";
    private static final String STATUS_PERMANENTLY_CHECKED_IN = "Permanent";
    private static final String TYPE_VEHICLE = "Vehicle";

    /**
     * The no-argument constructor is used by ORMLite and by the parcel reader.
     */
    public KeyContainer() {}

    @DatabaseField
    private Date createdDate;
    @DatabaseField
    private String description;
    @DatabaseField
    private boolean hasPermanentStorage;

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String keyDepotId;
    @DatabaseField
    private Date modifiedDate;
    @DatabaseField
    private String name;
    @DatabaseField
    private String status;
    @DatabaseField
    private String type;
    @DatabaseField
    private String keyUserId;
    @DatabaseField
    private String tag;

    /**
     * These fields have no DatabaseField annotation, so they are not stored in the row and must be
     * set through setters or read from a parcel.
     */
    private List<String> workOrderIds;
    private List<KeyRing> keyRings;

    private boolean isConnectedToWorkArea;
    private boolean isConnectedToWorkshift;

    /**
     * Copies each listed field reference, so the copy and rhs share the same workOrderIds and
     * keyRings lists; a change made through one shows in the other.
     */
    public KeyContainer(KeyContainer rhs) {
        _id = rhs._id;
        keyDepotId = rhs.keyDepotId;
        keyUserId = rhs.keyUserId;
        createdDate = rhs.createdDate;
        modifiedDate = rhs.modifiedDate;
        description = rhs.description;
        name = rhs.name;
        status = rhs.status;
        hasPermanentStorage = rhs.hasPermanentStorage;
        type = rhs.type;
        tag = rhs.tag;
        workOrderIds = rhs.workOrderIds;
        keyRings = rhs.keyRings;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public boolean getHasPermanentStorage() {
        return hasPermanentStorage;
    }

    /**
     * Cabinet and Personal types both give "keycabinet", and so does any other or null type. For
     * example, type "Vehicle" gives "keycar", and type "Case" gives "keybag".
     */
    public String getIconName() {
        if (isCabinetType()) {
            return "keycabinet";
        } else if (isCaseType()) {
            return "keybag";
        } else if (isVehicleType()) {
            return "keycar";
        } else {
            return "keycabinet";
        }
    }

    public String getId() {
        return _id;
    }

    public String getKeyDepotId() {
        return keyDepotId;
    }

    public List<KeyRing> getKeyRings() {
        return keyRings;
    }

    public String getKeyUserId() {
        return keyUserId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public List<String> getWorkOrderIds() {
        return workOrderIds;
    }

    /**
     * A Personal container counts as a cabinet here, which also decides its icon.
     */
    public boolean isCabinetType() {
        return TYPE_CABINET.equals(type) || TYPE_PERSONAL.equals(type);
    }

    public boolean isCaseType() {
        return TYPE_CASE.equals(type);
    }

    public boolean isCheckedIn() {
        return STATUS_CHECKED_IN.equals(status);
    }

    public boolean isCheckedOut() {
        return STATUS_CHECKED_OUT.equals(status);
    }

    /**
     * Returns false unless the status is "Out". A checked-out container with no recorded key user
     * counts as yours. Otherwise the logged-in user id must equal keyUserId: with status "Out" and
     * keyUserId "u1", it is true only when the logged-in id is "u1".
     */
    public boolean isCheckedOutByYou() {
        if (!isCheckedOut()) {
            return false;
        }
        if (keyUserId == null) {
            return true;
        }
        return AppSettings.getInstance().getLoggedInUserId().equals(keyUserId);
    }

    public boolean isConnectedToWorkArea() {
        return isConnectedToWorkArea;
    }

    public boolean isConnectedToWorkshift() {
        return isConnectedToWorkshift;
    }

    /**
     * "Permanent" is its own status, so a permanently checked-in container returns false from
     * isCheckedIn.
     */
    public boolean isPermanentlyCheckedIn() {
        return STATUS_PERMANENTLY_CHECKED_IN.equals(status);
    }

    public boolean isVehicleType() {
        return TYPE_VEHICLE.equals(type);
    }

    public void setConnectedToWorkArea(boolean connectedToWorkArea) {
        isConnectedToWorkArea = connectedToWorkArea;
    }

    public void setConnectedToWorkshift(boolean connected2Workshift) {
        isConnectedToWorkshift = connected2Workshift;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasPermanentStorage(boolean hasPermanentStorage) {
        this.hasPermanentStorage = hasPermanentStorage;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setKeyDepotId(String keyDepotId) {
        this.keyDepotId = keyDepotId;
    }

    public void setKeyRings(List<KeyRing> keyRings) {
        this.keyRings = keyRings;
    }

    public void setKeyUserId(String keyUserId) {
        this.keyUserId = keyUserId;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkOrderIds(List<String> workOrderIds) {
        this.workOrderIds = workOrderIds;
    }
}
