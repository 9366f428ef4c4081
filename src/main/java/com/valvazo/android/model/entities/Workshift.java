/*
 * Holds one work shift as an ORMLite table row, filled either from a Dto.WorkShiftResponse or
 * field by field through setters, and parceled by the Parceler wrapper. fromWorkshiftResponse
 * copies the response's fields and takes work-area details and token credentials from nested
 * objects only when they are present. Patrol and static checks compare workareaType
 * case-insensitively against two constants. _id is both the table key and, through SerializedName,
 * the JSON key "id".
 */
package com.valvazo.android.model.entities;

import com.valvazo.android.services.Dto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class Workshift {

    /**
     * Both type constants are compared with equalsIgnoreCase, so "patrol" and "PATROL" also count
     * as a patrol shift.
     */
    private static final String TYPE_PATROL = "Patrol";
    private static final String TYPE_STATIC = "Static";

    @DatabaseField
    private Date actualEndTime;
    @DatabaseField
    private Date actualStartTime;
    @DatabaseField
    private String comment;
    @DatabaseField
    private Date endTime;
    @DatabaseField
    private Date startTime;
    @DatabaseField
    private String status;
    /**
     * Table primary key, which Gson reads and writes under the name "id". getId and get_id, and
     * setId and set_id, all reach this one field.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String workareaDescription;
    @DatabaseField
    private String workareaType;
    @DatabaseField
    private String workareaName;
    @DatabaseField
    protected String workAreaId;

    /**
     * ORMLite takes column names from field names by default, so renaming these capitalised fields
     * changes the columns they map to.
     */
    @DatabaseField
    private String TokenId;
    @DatabaseField
    private String Realm;
    @DatabaseField
    private String TokenSecret;

    /**
     * Neither constructor nor fromWorkshiftResponse sets this field; only setDownloadedTime and
     * the parcel reader do.
     */
    @DatabaseField
    private Date downloadedTime;

    /**
     * The no-argument constructor is used by fromWorkshiftResponse and the parcel reader, and
     * ORMLite needs one to build rows.
     */
    public Workshift() {

    }

    /**
     * Sets only the id, user, status and planned times; every other field stays null.
     */
    public Workshift(String workshiftId, String userId, String status, Date startTime, Date endTime) {
        _id = workshiftId;
        this.userId = userId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Returns null for a null response. With no work area, the four work-area fields and the three
     * token fields stay null. With a work area but no token, only the token fields stay null.
     */
    public static Workshift fromWorkshiftResponse(Dto.WorkShiftResponse workShiftResponse) {
        if (workShiftResponse == null) {
            return null;
        }

        Workshift workshift = new Workshift();

        if (workShiftResponse.getWorkArea() != null) {
            workshift.setWorkareaDescription(workShiftResponse.getWorkArea().getDescription());
            workshift.setWorkareaName(workShiftResponse.getWorkArea().getName());
            workshift.setWorkareaType(workShiftResponse.getWorkArea().getType());
            workshift.setWorkAreaId(workShiftResponse.getWorkArea().getId());

            // Token id, secret and realm come from the work area's nested token object, so a shift
            // gets credentials only through its work area.
            Dto.IxteVikUserTokenResponse ixteVikUserToken = workShiftResponse.getWorkArea().getIxteVikUserToken();
            if (ixteVikUserToken != null) {
                workshift.setTokenId(ixteVikUserToken.getTokenId());
                workshift.setTokenSecret(ixteVikUserToken.getTokenSecret());
                workshift.setRealm(ixteVikUserToken.getRealm());
            }

        }

        workshift.setComment(workShiftResponse.getComment());
        workshift.setId(workShiftResponse.getId());
        workshift.setStatus(workShiftResponse.getStatus());

        if (workShiftResponse.getUserId() != null) {
            workshift.setUserId(workShiftResponse.getUserId());
        }

        workshift.setActualStartTime(workShiftResponse.getActualStartTime());
        workshift.setActualEndTime(workShiftResponse.getActualEndTime());
        workshift.setStartTime(workShiftResponse.getStartTime());
        workshift.setEndTime(workShiftResponse.getEndTime());

        return workshift;
    }

    /**
     * Null or empty input gives a new empty list, never null. A null element becomes a null entry,
     * because fromWorkshiftResponse returns null for it: the array [a, null] gives a list of two
     * whose second entry is null.
     */
    public static List<Workshift> fromWorkshiftResponses(Dto.WorkShiftResponse[] workshiftResponses) {
        if (workshiftResponses == null || workshiftResponses.length == 0) {
            return new ArrayList<>();
        }

        List<Workshift> workshifts = new ArrayList<>();
        for (Dto.WorkShiftResponse workShiftResponse : workshiftResponses) {
            workshifts.add(fromWorkshiftResponse(workShiftResponse));
        }
        return workshifts;
    }

    public Date getActualEndTime() {
        return actualEndTime;
    }

    public Date getActualStartTime() {
        return actualStartTime;
    }

    public String getComment() {
        return comment;
    }

    public Date getDownloadedTime() {
        return downloadedTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return _id;
    }

    public String getRealm() {
        return Realm;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenId() {
        return TokenId;
    }

    public String getTokenSecret() {
        return TokenSecret;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkAreaId() {
        return workAreaId;
    }

    public String getWorkareaDescription() {
        return workareaDescription;
    }

    /**
     * This getter writes: a null or empty name is replaced by "NO WORKAREA" and stored back in the
     * field. From then on, saves and parcels carry the placeholder instead of the empty value.
     */
    public String getWorkareaName() {
        if (workareaName == null || workareaName.isEmpty()) {
            workareaName = "NO WORKAREA";
        }
        return workareaName;
    }

    public String getWorkareaType() {
        return workareaType;
    }

    public String get_id() {
        return _id;
    }

    /**
     * getWorkareaType may return null, and equalsIgnoreCase returns false for a null argument, so
     * a shift with no type is neither patrol nor static.
     */
    public boolean isPatrolWorkshift() {
        return TYPE_PATROL.equalsIgnoreCase(getWorkareaType());
    }

    public boolean isStaticWorkshift() {
        return TYPE_STATIC.equalsIgnoreCase(getWorkareaType());
    }

    public void setActualEndTime(Date actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualStartTime(Date actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDownloadedTime(Date downloadedTime) {
        this.downloadedTime = downloadedTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setRealm(String realm) {
        Realm = realm;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenId(String tokenId) {
        TokenId = tokenId;
    }

    public void setTokenSecret(String tokenSecret) {
        TokenSecret = tokenSecret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkAreaId(String workAreaId) {
        this.workAreaId = workAreaId;
    }

    public void setWorkareaDescription(String workareaDescription) {
        this.workareaDescription = workareaDescription;
    }

    public void setWorkareaName(String workareaName) {
        this.workareaName = workareaName;
    }

    public void setWorkareaType(String workareaType) {
        if (workareaType == null || workareaType.isEmpty()) {
            this.workareaType = "";
        }
        this.workareaType = workareaType;
    }

    public void set_id(String id) {
        _id = id;
    }
}
