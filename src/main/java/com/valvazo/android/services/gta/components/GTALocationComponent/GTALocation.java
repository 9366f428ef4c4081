/*
 * Plain holder for one position fix, with public fields that Parceler reads and writes directly,
 * plus a conversion to LatLng and a distance helper built on Location.distanceBetween.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.Parcel;

/**
 * A position fix as the location component hands it on: copied from an android Location so it
 * can travel in bundles through Parceler.
 */
@Parcel
public class GTALocation {

    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public long time;
    public String provider;

    /**
     * Needed by GTALocation$$Parcelable.read, which creates an empty instance and then fills the
     * fields.
     */
    public GTALocation() { }

    /**
     * Copies every value at once, so later changes to the Location do not reach this fix; script
     * positions keep the provider "script".
     */
    public GTALocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
        speed = location.getSpeed();
        bearing = location.getBearing();
        time = location.getTime();
        provider = location.getProvider();
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public double getAltitude() { return altitude; }
    public float getAccuracy() { return accuracy; }
    public float getSpeed() { return speed; }
    public float getBearing() { return bearing; }
    public long getTime() { return time; }
    public String getProvider() { return provider; }

    /**
     * Builds a new LatLng on each call, from latitude and longitude only.
     */
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Distance in metres from this fix to the given position.
     */
    public double distanceBetween(LatLng position) {
        // Location.distanceBetween fills results[0] with the distance; only that first element is
        // read.
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, position.latitude, position.longitude, results);
        return results[0];
    }
}
