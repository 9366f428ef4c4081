/*
 * Writes and reads an ActivityEvent to and from an Android Parcel, keeping shared instances shared
 * through an IdentityCollection. write emits an identity key, then the date and type only the
 * first time an event is seen; a repeat writes only its key. read mirrors this: a known key
 * returns the earlier instance, and a new key builds an event and records it under that key.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

@SuppressWarnings("unchecked")
public class ActivityEvent$$Parcelable implements Parcelable, ParcelProvider {

    public static final Parcelable.Creator<ActivityEvent$$Parcelable> CREATOR = new ParcelCreator(5);
    private ActivityEvent activityEvent;

    public ActivityEvent$$Parcelable(ActivityEvent event) {
        activityEvent = event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityEvent, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        // -1 means the event has not been written in this pass yet.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(event));
            // Field order, date then type, must match the reads in read; swapping either side
            // corrupts the values.
            parcel.writeSerializable(event.getActivityDate());
            parcel.writeInt(event.getActivityType());
        }
    }

    public static ActivityEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means an object refers back to itself
            // while being built, which this reader cannot resolve, so it throws.
            if (!identityMap.isReserved(identity)) {
                return (ActivityEvent) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty event is registered under a reserved key before its fields are read, then
        // stored again under the key read from the parcel.
        int reservedKey = identityMap.reserve();
        ActivityEvent event = new ActivityEvent();
        identityMap.put(reservedKey, event);
        event.setActivityDate((Date) parcel.readSerializable());
        event.setActivityType(parcel.readInt());
        identityMap.put(identity, event);
        return event;
    }

    @Override
    public ActivityEvent getParcel() {
        return activityEvent;
    }
}
