/*
 * Models a key ring as an ORMLite row and Parceler bean. It derives check-in, check-out and
 * fetching state by comparing string fields with the logged-in user from AppSettings and with a
 * list of Responder colleagues. The status string decides in or out, keyUserId decides whose
 * checkout it is, and fetchingUserIds records who is fetching the ring. The lists and the two
 * connection flags have no @DatabaseField, so they are held only in memory and carried by the
 * parcel wrapper.
 */
package com.valvazo.android.model.entities.keymanagement;

import com.valvazo.android.model.entities.Responder;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.AppSettings;
import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class KeyRing {
    @DatabaseField
    private Date createdDate;
    @DatabaseField
    private String description;
    /**
     * Not a column; isBeingFetchedByResponderColleague treats null as nobody fetching.
     */
    private List<String> fetchingUserIds;
    @DatabaseField
    private boolean hasPermanentStorage;
    /**
     * Neither connection flag is a column; they are set in memory or from a parcel.
     */
    private boolean isConnectedToWorkArea;
    private boolean isConnectedToWorkshift;
    @DatabaseField
    private String keyContainerId;
    @DatabaseField
    private String keyUserId;
    /**
     * Primary key; Gson maps the JSON key "id" to it.
     */
    @DatabaseField(id=true)
    @SerializedName("id")
    private String _id;
    @DatabaseField
    private Date modifiedDate;
    @DatabaseField
    private String name;
    private List<PhysicalKey> physicalKeys;
    @DatabaseField
    private String position;
    @DatabaseField
    private boolean requirePosition;
    @DatabaseField
    private String serviceType;
    @DatabaseField
    private String status;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String type;
    private List<String> workOrderIds;

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getFetchingUserIds() {
        return fetchingUserIds;
    }

    public String getId() {
        return _id;
    }

    public String getKeyContainerId() {
        return keyContainerId;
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

    public List<PhysicalKey> getPhysicalKeys() {
        return physicalKeys;
    }

    public String getPosition() {
        return position;
    }

    public boolean getRequirePosition() {
        return requirePosition;
    }

    public String getServiceType() {
        return serviceType;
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

    public boolean hasPermanentStorage() {
        return hasPermanentStorage;
    }

    /**
     * Requires fetchingUserIds to be non-null; the colleague check below calls this only after its
     * own null test.
     */
    public boolean isBeingFetchedByYou() {
        return fetchingUserIds.contains(AppSettings.getInstance().getLoggedInUserId());
    }

    /**
     * False when nobody is fetching or the logged-in user is among the fetchers; otherwise true if
     * any responder's user id appears in the list. Unlike the checkout check, this match is
     * case-sensitive: fetcher "abc" does not match responder "ABC".
     */
    public boolean isBeingFetchedByResponderColleague(List<Responder> responders) {
        if (fetchingUserIds == null || fetchingUserIds.isEmpty() || isBeingFetchedByYou()) {
            return false;
        }

        for (Responder responder : responders) {
            if (fetchingUserIds.contains(responder.getUserId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both "In" and "ProbIn" count as checked in; any other status, including null, does not.
     */
    public boolean isCheckedInState() {
        return "In".equals(status) || "ProbIn".equals(status);
    }

    /**
     * A checked-out ring with no keyUserId counts as yours; for example, status "ProbOut" with a
     * null keyUserId returns true.
     */
    public boolean isCheckedOutByYouState() {
        if (!isCheckedOutState()) {
            return false;
        }

        if (keyUserId == null) {
            return true;
        }

        return AppSettings.getInstance().getLoggedInUserId().equals(keyUserId);
    }

    /**
     * Requires an actual holder other than the logged-in user, and compares ids ignoring case, so
     * holder "ABC" matches responder "abc".
     */
    public boolean isCheckedOutByResponderColleagueState(List<Responder> responders) {
        if (keyUserId != null && isCheckedOutState() && !isCheckedOutByYouState()) {
            for (Responder responder : responders) {
                if (keyUserId.equalsIgnoreCase(responder.getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * "Out" and "ProbOut" both count; a null status is neither in nor out.
     */
    public boolean isCheckedOutState() {
        return "Out".equals(status) || "ProbOut".equals(status);
    }

    public boolean isConnectedToWorkArea() {
        return isConnectedToWorkArea;
    }

    public boolean isConnectedToWorkshift() {
        return isConnectedToWorkshift;
    }

    /**
     * Needs both the "Personal" type and the logged-in user as keyUserId.
     */
    public boolean isYourPersonalKeyRing() {
        return "Personal".equals(type)
                && AppSettings.getInstance().getLoggedInUserId().equals(keyUserId);
    }

    public void setConnectedToWorkshift(boolean connectedToWorkshift) {
        this.isConnectedToWorkshift = connectedToWorkshift;
    }

    public void setConnectedToWorkArea(boolean connectedToWorkArea) {
        this.isConnectedToWorkArea = connectedToWorkArea;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFetchingUserIds(List<String> fetchingUserIds) {
        this.fetchingUserIds = fetchingUserIds;
    }

    public void setHasPermanentStorage(boolean hasPermanentStorage) {
        this.hasPermanentStorage = hasPermanentStorage;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setKeyContainerId(String keyContainerId) {
        this.keyContainerId = keyContainerId;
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

    public void setPhysicalKeys(List<PhysicalKey> physicalKeys) {
        this.physicalKeys = physicalKeys;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRequirePosition(boolean requirePosition) {
        this.requirePosition = requirePosition;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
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
