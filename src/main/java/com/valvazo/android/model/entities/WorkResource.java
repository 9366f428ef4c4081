/*
 * Holds one work resource's person, device, position and shift data. ORMLite annotations map it to
 * a table, Gson annotations to JSON, and the Parceler @Parcel annotation to parcels. Most
 * accessors pass fields straight through. A few fill in defaults ("-" for clientLocation, "" for
 * lastname), derive values (whether coordinates exist, a LatLng, a two-letter short name) or alias
 * a field (direction reads and writes bearing). Static helpers compare two resources by distance
 * to a work order or by work area name with explicit null rules, and the static sort methods
 * reorder a caller's list in place.
 */
package com.valvazo.android.model.entities;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.ListComparator;
import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class WorkResource {

    /**
     * Primary key of the table and the JSON property "id". getId/setId and get_id/set_id all read
     * and write this one field.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private Date latestPingTime;

    @DatabaseField
    private String firstname;

    @DatabaseField
    private String lastname;

    private String timeRangeString;

    private String workOrderId;

    @DatabaseField
    private String workshiftId;

    @DatabaseField
    private String userId;

    /**
     * Latitude and longitude are boxed so that null can mean no position. getHasCoordinates and
     * getPosition need both to be set.
     */
    @DatabaseField
    private Double latitude;

    @DatabaseField
    private Double longitude;

    @DatabaseField
    private Date latestLocationTime;

    @DatabaseField
    private Date latestPositionTime;

    @DatabaseField
    private String make;

    @DatabaseField
    private String model;

    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    @DatabaseField
    private int batteryLevel;

    @DatabaseField
    private String speed;

    /**
     * Shared by the bearing and the direction accessors.
     */
    @DatabaseField
    private String bearing;

    @DatabaseField
    private String altitude;

    @DatabaseField
    private String positionAccuracy;

    @DatabaseField
    private String elevation;

    @DatabaseField
    private String region;

    @DatabaseField
    private String regionId;

    @DatabaseField
    private String clientLocation;

    @DatabaseField
    private String clientLocationId;

    @DatabaseField
    private String employeeNr;

    @DatabaseField
    private String accessType;

    @DatabaseField
    private Date latestSyncTime;

    @DatabaseField
    private Date deviceTime;

    @DatabaseField
    private String device;

    @DatabaseField
    private Date latestActivityTime;

    @DatabaseField
    private Date plannedStartTime;

    @DatabaseField
    private Date plannedEndTime;

    @DatabaseField
    private Date startTime;

    @DatabaseField
    private Date endTime;

    @DatabaseField
    private String workArea;

    @DatabaseField
    private String workAreaType;

    @DatabaseField
    private String workshiftStatus;

    @DatabaseField
    private String alias;

    @DatabaseField
    private String displayName;

    /**
     * Not persisted; it is set from outside and compared by distanceComparison.
     */
    private Double distanceToWorkOrder;

    /**
     * Returns negative, zero or positive like Comparator.compare, by delegating to
     * workAreaComparison.
     */
    public static int compareByWorkAreaName(WorkResource a, WorkResource b) {
        return workAreaComparison(a, b);
    }

    public static int compareByDistanceToWorkOrder(WorkResource a, WorkResource b) {
        return distanceComparison(a, b);
    }

    /**
     * Null distances rank before any number: (null, 2.0) gives -1, (2.0, null) gives 1, and two
     * nulls are equal. For numbers, 3.0 vs 5.0 gives -1, 5.0 vs 3.0 gives 1, and 4.0 vs 4.0 gives
     * 0. Ascending order therefore puts missing distances first, then the nearest.
     */
    private static int distanceComparison(WorkResource a, WorkResource b) {
        if (a.getDistanceToWorkOrder() == null && b.getDistanceToWorkOrder() == null) {
            return 0;
        }

        else if (a.getDistanceToWorkOrder() == null) {
            return -1;
        }

        else if (b.getDistanceToWorkOrder() == null) {
            return 1;
        }

        else if (a.getDistanceToWorkOrder() > b.getDistanceToWorkOrder()) {
            return 1;
        }

        else if (a.getDistanceToWorkOrder().doubleValue() == b.getDistanceToWorkOrder().doubleValue()) {
            return 0;
        }

        return -1;
    }

    /**
     * Unlike distance, a missing name ranks after any present name: ("A", null) gives -1. Present
     * names compare ignoring case, so "north" equals "North" and "alpha" precedes "Beta".
     */
    private static int workAreaComparison(WorkResource a, WorkResource b) {
        String aName = a.getWorkArea();
        String bName = b.getWorkArea();

        if (aName == null && bName == null) {
            return 0;
        }

        else if (aName != null && bName == null) {
            return -1;
        }

        else if (aName == null && bName != null) {
            return 1;
        }

        return aName.compareToIgnoreCase(bName);
    }

    /**
     * Sorts the caller's list in place with Collections.sort, which keeps equal elements in their
     * prior order. The ordering comes from the ListComparator built here.
     */
    public static void sortByDistanceToWorkOrder(List<WorkResource> workResources) {
        Collections.sort(workResources, new ListComparator(17));
    }

    public static void sortByWorkAreaName(List<WorkResource> workResources) {
        Collections.sort(workResources, new ListComparator(18));
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getAlias() {
        return alias;
    }

    public String getAltitude() {
        return altitude;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public String getBearing() {
        return bearing;
    }

    /**
     * Never returns null: a missing client location reads as "-", and that is the value the parcel
     * writer copies.
     */
    public String getClientLocation() {
        return clientLocation == null ? "-" : clientLocation;
    }

    public String getClientLocationId() {
        return clientLocationId;
    }

    public String getDevice() {
        return device;
    }

    public Date getDeviceTime() {
        return deviceTime;
    }

    /**
     * There is no separate direction field; this returns bearing.
     */
    public String getDirection() {
        return bearing;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getDistanceToWorkOrder() {
        return distanceToWorkOrder;
    }

    public String getElevation() {
        return elevation;
    }

    public String getEmployeeNr() {
        return employeeNr;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * True only when both coordinates are set; one alone is not enough.
     */
    public boolean getHasCoordinates() {
        return getLatitude() != null && getLongitude() != null;
    }

    public String getId() {
        return _id;
    }

    public String getLastname() {
        // Never returns null, so callers such as getShortNameForWorkResource see "" for a missing
        // last name.
        return lastname == null ? "" : lastname;
    }

    public Date getLatestActivityTime() {
        return latestActivityTime;
    }

    public Date getLatestLocationTime() {
        return latestLocationTime;
    }

    public Date getLatestPingTime() {
        return latestPingTime;
    }

    public Date getLatestPositionTime() {
        return latestPositionTime;
    }

    public Date getLatestSyncTime() {
        return latestSyncTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public Date getPlannedEndTime() {
        return plannedEndTime;
    }

    public Date getPlannedStartTime() {
        return plannedStartTime;
    }

    public LatLng getPosition() {
        // Yields null rather than a LatLng when either coordinate is missing, so callers must
        // check the result.
        return getHasCoordinates() ? new LatLng(getLatitude(), getLongitude()) : null;
    }

    public String getPositionAccuracy() {
        return positionAccuracy;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Builds a two-letter label. When both names are non-empty it uses the initials, e.g.
     * firstname "abc" and lastname "xyz" give "ax". Otherwise it takes up to two leading
     * characters of displayName, and failing that returns "". Because getLastname maps null to "",
     * a missing last name reaches the fallback through the isEmpty check.
     */
    public String getShortNameForWorkResource() {
        if (getFirstname() != null && getLastname() != null
        && !getFirstname().isEmpty() && !getLastname().isEmpty()) {
            return getFirstname().substring(0, 1)
                    .concat(getLastname().substring(0, 1));
        }

        else if (getDisplayName() != null) {
            // A one-character displayName is returned whole and an empty one returns "", since
            // substring(0, 2) would throw on either.
            if (getDisplayName().length() >= 2) {
                return getDisplayName().substring(0, 2);
            } else {
                return getDisplayName();
            }
        }

        return "";
    }

    public String getSpeed() {
        return speed;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTimeRangeString() {
        return timeRangeString;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkArea() {
        return workArea;
    }

    public String getWorkAreaType() {
        return workAreaType;
    }

    public String getWorkshiftId() {
        return workshiftId;
    }

    public String getWorkshiftStatus() {
        return workshiftStatus;
    }

    public String get_id() {
        return _id;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public void setClientLocation(String clientLocation) {
        this.clientLocation = clientLocation;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceTime(Date deviceTime) {
        this.deviceTime = deviceTime;
    }

    /**
     * Writes bearing, so setDirection and setBearing overwrite each other.
     */
    public void setDirection(String direction) {
        this.bearing = direction;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDistanceToWorkOrder(Double distanceToWorkOrder) {
        this.distanceToWorkOrder = distanceToWorkOrder;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public void setEmployeeNr(String employeeNr) {
        this.employeeNr = employeeNr;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Same field as set_id.
     */
    public void setId(String _id) {
        this._id = _id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLatestActivityTime(Date latestActivityTime) {
        this.latestActivityTime = latestActivityTime;
    }

    public void setLatestLocationTime(Date latestLocationTime) {
        this.latestLocationTime = latestLocationTime;
    }

    public void setLatestPingTime(Date latestPingTime) {
        this.latestPingTime = latestPingTime;
    }

    public void setLatestPositionTime(Date latestPositionTime) {
        this.latestPositionTime = latestPositionTime;
    }

    public void setLatestSyncTime(Date latestSyncTime) {
        this.latestSyncTime = latestSyncTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlannedEndTime(Date plannedEndTime) {
        this.plannedEndTime = plannedEndTime;
    }

    public void setPlannedStartTime(Date plannedStartTime) {
        this.plannedStartTime = plannedStartTime;
    }

    public void setPositionAccuracy(String positionAccuracy) {
        this.positionAccuracy = positionAccuracy;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setTimeRangeString(String timeRangeString) {
        this.timeRangeString = timeRangeString;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public void setWorkAreaType(String workAreaType) {
        this.workAreaType = workAreaType;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkshiftId(String workshiftId) {
        this.workshiftId = workshiftId;
    }

    public void setWorkshiftStatus(String workshiftStatus) {
        this.workshiftStatus = workshiftStatus;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
