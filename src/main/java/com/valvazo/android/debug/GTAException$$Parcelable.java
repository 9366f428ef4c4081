/*
 * Wraps a GTAException so it can travel through an Android Parcel, writing and reading its six
 * fields in a fixed order. write records each instance in an IdentityCollection and, for an
 * instance already written, emits only its key. read reverses this: it reserves a key before
 * building the object, so a reference back to an instance still under construction is detected and
 * rejected. writeToParcel starts each top-level write with a fresh registry.
 */
package com.valvazo.android.debug;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelableCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

// Parcelable wrapper for GTAException.
public class GTAException$$Parcelable implements Parcelable, ParcelProvider<GTAException> {

    private GTAException exception;

    public GTAException$$Parcelable(GTAException exception) {
        this.exception = exception;
    }

    @Override
    public GTAException getParcel() {
        return exception;
    }

    public static final Creator<GTAException$$Parcelable> CREATOR = new IndexedParcelableCreator(13);

    /**
     * Reads the identity key first. A key already in the registry returns the earlier instance,
     * unless that key is still reserved, meaning the instance is mid-build, which throws.
     */
    public static GTAException read(Parcel parcel, IdentityCollection registry) {
        int identityKey = parcel.readInt();
        if (registry.containsKey(identityKey)) {
            if (registry.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GTAException) registry.get(identityKey);
            }
        } else {
            int key = registry.reserve();
            GTAException exception = new GTAException();
            registry.put(key, exception);
            // These reads must follow the order in write exactly (long, int, then four strings);
            // changing one side alone would misread the parcel.
            exception.setTimeStamp(parcel.readLong());
            exception.setIdentifier(parcel.readInt());
            exception.setConfiguration(parcel.readString());
            exception.setDeviceData(parcel.readString());
            exception.setStackTrace(parcel.readString());
            exception.setMessage(parcel.readString());
            registry.put(identityKey, exception);
            return exception;
        }
    }

    public static void write(GTAException exception, Parcel parcel, int i,
                             IdentityCollection registry) {
        // A key of -1 means this instance is not yet in the registry; put then assigns a new key,
        // which is written ahead of the fields.
        int identityKey = registry.getKey(exception);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(registry.put(exception));

            parcel.writeLong(exception.getTimeStamp());
            parcel.writeInt(exception.getIdentifier());
            parcel.writeString(exception.getConfiguration());
            parcel.writeString(exception.getDeviceData());
            parcel.writeString(exception.getStackTrace());
            parcel.writeString(exception.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means repeated instances are collapsed only within
        // this single write.
        write(exception, parcel, flags, new IdentityCollection());
    }
}
