/*
 * Holds one snapshot of the device position: a GTALocation fix and the geocoded Address for it,
 * either of which may be null. The text getters turn these into display strings through app string
 * resources. They fall back to a not-found message or zero coordinates when a part is missing, and
 * to "-" or "" when no Context is given. The class is parceled field by field through
 * CurrentLocationState$$Parcelable, which uses the no-argument constructor and the two setters,
 * and getCopy duplicates it through JSON.
 */
package com.valvazo.android.ui.fragments.map.current_location;

import android.content.Context;
import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.support.GsonHelper;

import org.parceler.Parcel;

import unnamed.StringUtils2;

@Parcel
public class CurrentLocationState {

    private Address mAddress;
    private GTALocation mLocation;

    public CurrentLocationState() { }

    public CurrentLocationState(GTALocation location, Address address) {
        mAddress = address;
        mLocation = location;
    }

    public Address getAddress() { return mAddress; }

    /**
     * Needs a non-null address. Address line indexes run from 0 to getMaxAddressLineIndex
     * inclusive, and that value is -1 for an address with no lines, so the loop then appends
     * nothing.
     */
    public String getAddressDebugText() {
        StringBuilder text = new StringBuilder("Locality: " + mAddress.getLocality() + "\n");
        text.append("FeatureName: " + mAddress.getFeatureName() + "\n");
        for(int i=0; i<=mAddress.getMaxAddressLineIndex(); i++) {
            text.append(StringUtils2.format(i, "Addressline[", "]: ").append(mAddress.getAddressLine(i)).append("\n").toString());
        }
        text.append("AdminArea: " + mAddress.getAdminArea() + "\n");
        text.append("CountryCode: " + mAddress.getCountryCode() + "\n");
        text.append("CountryName: " + mAddress.getCountryName() + "\n");
        text.append("Phone: " + mAddress.getPhone() + "\n");
        text.append("PostalCode: " + mAddress.getPostalCode() + "\n");
        text.append("Premises: " + mAddress.getPremises() + "\n");
        text.append("SubAdminArea: " + mAddress.getSubAdminArea() + "\n");
        text.append("SubLocality: " + mAddress.getSubLocality() + "\n");
        text.append("SubThoroughfare: " + mAddress.getSubThoroughfare() + "\n");
        text.append("Url: " + mAddress.getUrl() + "\n");

        return text.toString();
    }

    public String getAddressText(Context context) {
        if (context == null) return "-";
        String defaultTest = context.getResources().getString(R.string.map_address_not_found);
        if (mAddress == null) return defaultTest;
        // Only the first address line is shown. A missing line falls back to the same not-found
        // message as a missing address.
        String text = mAddress.getAddressLine(0);
        if (text != null) return text;
        return defaultTest;
    }

    public float getBearing() {
        // A missing fix reads as bearing 0, which cannot be told apart from a real heading of 0.
        if (mLocation == null) return 0f;
        return mLocation.getBearing();
    }

    /**
     * Serialises this object to JSON and parses it back, giving a separate object built from the
     * JSON text instead of sharing this one.
     */
    public CurrentLocationState getCopy() {
        String json = GsonHelper.toJson(this);
        return (CurrentLocationState) GsonHelper.fromJson(CurrentLocationState.class, json);
    }

    public GTALocation getLocation() { return mLocation; }

    public LatLng getPosition() {
        // Returns 0,0 instead of null when there is no fix, so callers get a LatLng in every case.
        if (mLocation == null) return new LatLng(0d, 0d);
        return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    public String getPositionText(Context context) {
        if (context == null) return "";
        double lat = 0;
        double lng = 0;

        if (mLocation != null) {
            lat = mLocation.getLatitude();
            lng = mLocation.getLongitude();
        }

        // Latitude and longitude fill the resource's format arguments in that order, and both are
        // 0 when there is no fix.
        return context.getResources().getString(R.string.map_current_position, lat, lng);
    }

    public String getShortAddressText(Context context) {
        if (context == null) return "-";
        if (mAddress == null)
            return context.getResources().getString(R.string.map_address_not_found);

        return mAddress.getThoroughfare() + " " + mAddress.getSubThoroughfare();
    }

    public void setAddress(Address address) {
        mAddress = address;
    }

    public void setLocation(GTALocation mLocation) {
        this.mLocation = mLocation;
    }
}
