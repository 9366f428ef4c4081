/*
 * Flattens a GTALocation into a Parcel and back, so it can travel in a Bundle as the value
 * Parcels.wrap gives. Each object is preceded by an int key from an IdentityCollection: -1 for
 * null, a key already seen for an object written earlier, otherwise a fresh key followed by the
 * eight fields. read must take the fields in exactly the order write puts them, so a new field has
 * to be added to both at the same position.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper for GTALocation; fields are written and read in the same order.
 */
public class GTALocation$$Parcelable implements Parcelable, ParcelWrapper<GTALocation> {

    private final GTALocation gtaLocation;

    public static final Creator<GTALocation$$Parcelable> CREATOR = new Creator<GTALocation$$Parcelable>() {
        @Override
        public GTALocation$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts with an empty registry, so keys only match within this one
            // parcel.
            return new GTALocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GTALocation$$Parcelable[] newArray(int size) {
            return new GTALocation$$Parcelable[size];
        }
    };

    public GTALocation$$Parcelable(GTALocation location) {
        gtaLocation = location;
    }

    public static GTALocation read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        // A key seen earlier in this parcel returns the instance already built, so an object
        // written twice comes back as one object.
        if (identityRegistry.containsKey(identity)) {
            return (GTALocation) identityRegistry.get(identity);
        }
        if (identity == -1) {
            return null;
        }
        GTALocation location = new GTALocation();
        // Registered before its fields are read, matching write, which takes its key before
        // writing the fields.
        identityRegistry.put(identity, location);
        location.latitude = parcel.readDouble();
        location.longitude = parcel.readDouble();
        location.altitude = parcel.readDouble();
        location.accuracy = parcel.readFloat();
        location.speed = parcel.readFloat();
        location.bearing = parcel.readFloat();
        location.time = parcel.readLong();
        location.provider = parcel.readString();
        return location;
    }

    public static void write(GTALocation location, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        if (location == null) {
            parcel.writeInt(-1);
            return;
        }
        // getKey gives -1 for an object not yet written; one already written is stored as its key
        // alone.
        int identity = identityRegistry.getKey(location);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityRegistry.put(location));
        parcel.writeDouble(location.latitude);
        parcel.writeDouble(location.longitude);
        parcel.writeDouble(location.altitude);
        parcel.writeFloat(location.accuracy);
        parcel.writeFloat(location.speed);
        parcel.writeFloat(location.bearing);
        parcel.writeLong(location.time);
        parcel.writeString(location.provider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh registry per call means the location is always written in full here.
        write(gtaLocation, parcel, flags, new IdentityCollection());
    }

    @Override
    public GTALocation getParcel() {
        return gtaLocation;
    }
}
