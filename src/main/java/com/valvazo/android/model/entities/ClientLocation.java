/*
 * Describes a client site: a postal address, alarm details, key info, coordinates, and lists of
 * KeyDepot and KeyLock. ORMLite stores the annotated fields keyed by the string _id; hasChildren
 * and the two key lists have no @DatabaseField and are left out of the table. Gson fills _id from
 * the JSON key "id", and Parceler carries the whole object through ClientLocation$$Parcelable.
 * Several getters swap missing values for "", and the map helpers convert the BigDecimal
 * coordinates to a Location or LatLng only when hasLocation holds.
 */
package com.valvazo.android.model.entities;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyLock;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;
import unnamed.SortComparator;
import unnamed.StringUtils;

@DatabaseTable
@Parcel
public class ClientLocation {

    @DatabaseField
    private String addressRow1;
    @DatabaseField
    private String addressRow2;
    @DatabaseField
    private String alarmObjectNumber;
    @DatabaseField
    private String alarmPanelCode;
    @DatabaseField
    private String city;
    @DatabaseField
    private String country;
    @DatabaseField
    private String description;
    private Boolean hasChildren;
    /**
     * The primary key is supplied, not generated, so each saved location must carry its own id.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;
    private List<KeyDepot> keyDepots;
    @DatabaseField
    private String keyInfo;
    private List<KeyLock> keyLocks;
    /**
     * Coordinates are kept as BigDecimal and turned into double only in getLocation and
     * getPosition.
     */
    @DatabaseField
    protected BigDecimal latitude;
    @DatabaseField
    private BigDecimal longitude;
    @DatabaseField
    private String name;
    @DatabaseField
    private String parentId;
    @DatabaseField
    private String propertyRegistrationId;
    @DatabaseField
    private String siteId;
    @DatabaseField
    private String status;
    @DatabaseField
    private String type;
    @DatabaseField
    private String zipCode;


    /**
     * Sorts the given list in place with SortComparator(4), so the caller's list is reordered.
     */
    public static void sortClientLocations(List<ClientLocation> clientLocations) {
        Collections.sort(clientLocations, new SortComparator(4));
    }

    /**
     * Null and empty both come back as "".
     */
    public String getAddressRow1() {
        return addressRow1 != null && !addressRow1.isEmpty() ? addressRow1 : "";
    }

    /**
     * addressRow2, city and country are returned only when addressRow1 is non-empty and read as ""
     * otherwise. This getter can still return null when addressRow1 is set but addressRow2 is not.
     */
    public String getAddressRow2() {
        return addressRow1 != null && !addressRow1.isEmpty() ? addressRow2 : "";
    }

    /**
     * Builds a multi-line address. addressRow1, and addressRow2 when non-empty, are each passed
     * with a newline as suffix; a non-empty zipCode is passed with a space and city follows
     * directly on the same line. A newline is then added, and a non-empty country is passed with a
     * newline. Unlike the other parts, addressRow1 is passed on without a null or empty check.
     */
    public String getAddressString() {
        String addrStr = "";

        addrStr = StringUtils.appendWithSuffix(new StringBuilder(addrStr), addressRow1, "\n");

        if (addressRow2 != null && !addressRow2.isEmpty()) {
            addrStr = StringUtils.appendWithSuffix(new StringBuilder(addrStr), addressRow2, "\n");
        }

        if (zipCode != null && !zipCode.isEmpty()) {
            addrStr = StringUtils.appendWithSuffix(new StringBuilder(addrStr), zipCode, " ");
        }

        if (city != null && !city.isEmpty()) {
            addrStr = new StringBuilder(addrStr).append(city).toString();
        }

        // This line break is added even when zipCode and city are both empty.
        addrStr = addrStr + "\n";
        if (country != null && !country.isEmpty()) {
            addrStr = StringUtils.appendWithSuffix(new StringBuilder(addrStr), country, "\n");
        }

        return addrStr;
    }

    /**
     * Gated on alarmPanelCode rather than on its own value: with no panel code this gives ""
     * whatever alarmObjectNumber holds.
     */
    public String getAlarmObjectNumber() {
        return alarmPanelCode != null && !alarmPanelCode.isEmpty() ? alarmObjectNumber : "";
    }

    public String getAlarmPanelCode() {
        return alarmPanelCode != null && !alarmPanelCode.isEmpty() ? alarmPanelCode : "";
    }

    public String getCity() {
        return addressRow1 != null && !addressRow1.isEmpty() ? city : "";
    }

    public String getCountry() {
        return addressRow1 != null && !addressRow1.isEmpty() ? country : "";
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public Boolean getHasChildren() {
        return hasChildren;
    }

    public String getId() {
        return _id;
    }

    public List<KeyDepot> getKeyDepots() {
        return keyDepots;
    }

    public String getKeyInfo() {
        return keyInfo;
    }

    public List<KeyLock> getKeyLocks() {
        return keyLocks;
    }

    public BigDecimal getLatitude() {
        return this.latitude;
    }

    /**
     * Returns null unless hasLocation holds. The Location is built with an empty provider name and
     * carries only latitude and longitude.
     */
    public Location getLocation() {
        if (!hasLocation()) {
            return null;
        }

        Location loc = new Location("");
        loc.setLatitude(this.latitude.doubleValue());
        loc.setLongitude(this.longitude.doubleValue());

        return loc;
    }

    public BigDecimal getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getParentId() {
        return this.parentId;
    }

    public LatLng getPosition() {
        if (!hasLocation()) {
            return null;
        }

        return new LatLng(this.latitude.doubleValue(), longitude.doubleValue());
    }

    public String getPropertyRegistrationId() {
        return this.propertyRegistrationId;
    }

    public String getSiteId() {
        return this.siteId != null && !this.siteId.isEmpty() ? siteId : "";
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public String getZipCode() {
        // Unlike getCity and getCountry, only a null addressRow1 hides zipCode. An empty
        // addressRow1 still returns zipCode, which may be null.
        return this.addressRow1 == null ? "" : zipCode;
    }

    public String get_id() {
        return this._id;
    }

    /**
     * Both coordinates must be present and not both zero. So (0, 0) counts as no location, while
     * (0, 18.06) counts as one.
     */
    public boolean hasLocation() {
        return this.latitude != null && this.longitude != null
                && ((this.latitude.doubleValue() != 0d) || (this.longitude.doubleValue() != 0d));
    }

    public void setAddressRow1(String addressRow1) {
        this.addressRow1 = addressRow1;
    }

    public void setAddressRow2(String addressRow2) {
        this.addressRow2 = addressRow2;
    }

    public void setAlarmObjectNumber(String alarmObjectNumber) {
        this.alarmObjectNumber = alarmObjectNumber;
    }

    public void setAlarmPanelCode(String alarmPanelCode) {
        this.alarmPanelCode = alarmPanelCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasChildren(Boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setKeyDepots(List<KeyDepot> keyDepots) {
        this.keyDepots = keyDepots;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setKeyLocks(List<KeyLock> keyLocks) {
        this.keyLocks = keyLocks;
    }

    public void setLatitude(BigDecimal lat) {
        this.latitude = lat;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPropertyRegistrationId(String propertyRegistrationId) {
        this.propertyRegistrationId = propertyRegistrationId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
