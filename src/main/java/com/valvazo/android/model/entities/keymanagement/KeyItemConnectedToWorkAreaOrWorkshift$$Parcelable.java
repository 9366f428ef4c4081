/*
 * Carries a KeyItemConnectedToWorkAreaOrWorkshift across an Android Parcel by wrapping it and
 * writing its four fields in a fixed order. The static write and read methods mirror each other:
 * every value must be read at the same position it was written, so a field added to one must go
 * into the other at the same point. An IdentityCollection maps objects to integer ids, so an
 * instance already in the stream is written as its id alone and read back as the same object.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelCreatorAdapter;

public class KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable implements android.os.Parcelable, ParcelProvider {
    /**
     * Android looks up this static field to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable> CREATOR = new ParcelCreatorAdapter(25);
    private KeyItemConnectedToWorkAreaOrWorkshift workshift;

    public KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable(KeyItemConnectedToWorkAreaOrWorkshift workshift) {
        this.workshift = workshift;
    }

    public int describeContents() {
        return 0;
    }

    public static KeyItemConnectedToWorkAreaOrWorkshift read(Parcel parcel, IdentityCollection registry) {
        KeyItemConnectedToWorkAreaOrWorkshift keyItemConnectedToWorkAreaOrWorkshift;
        Boolean valueOf;
        int id = parcel.readInt();
        // A known id that is no longer reserved is a repeat reference, so the instance already
        // built is returned without reading more data. A still-reserved id means that instance is
        // being built further up the call chain.
        if (registry.containsKey(id)) {
            if (!registry.isReserved(id)) {
                return (KeyItemConnectedToWorkAreaOrWorkshift) registry.get(id);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The new object is registered under a reserved slot before any field is read, and
            // stored under the parcel's id only after the last field, at the end of this branch.
            int reservedId = registry.reserve();
            keyItemConnectedToWorkAreaOrWorkshift = new KeyItemConnectedToWorkAreaOrWorkshift();
            registry.put(reservedId, keyItemConnectedToWorkAreaOrWorkshift);
            Boolean valueOf2;
            // Nullable Boolean layout: a negative marker means null and no value follows.
            // Otherwise a second int holds 1 for true and anything else for false, so ints 1,1
            // give TRUE and a lone -1 gives null.
            if (parcel.readInt() < 0) {
                valueOf2 = null;
            } else {
                valueOf2 = Boolean.valueOf(parcel.readInt() == 1);
            }
            keyItemConnectedToWorkAreaOrWorkshift.setConnectedToWorkshift(valueOf2);
            if (parcel.readInt() < 0) {
                valueOf = null;
            } else {
                valueOf = Boolean.valueOf(parcel.readInt() == 1);
            }
            keyItemConnectedToWorkAreaOrWorkshift.setConnectedToWorkArea(valueOf);
            keyItemConnectedToWorkAreaOrWorkshift.setKeyItemId(parcel.readString());
            keyItemConnectedToWorkAreaOrWorkshift.setId(parcel.readString());
            registry.put(id, keyItemConnectedToWorkAreaOrWorkshift);
        }
        return keyItemConnectedToWorkAreaOrWorkshift;
    }

    /**
     * Starts a fresh registry, so the ids written are meaningful only within this one parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(workshift, parcel, flags, new IdentityCollection());
    }

    public static void write(KeyItemConnectedToWorkAreaOrWorkshift keyItemConnectedToWorkAreaOrWorkshift, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        // getKey returns -1 for an object not yet registered. A registered one is written as its
        // id only, and read then returns the shared instance.
        int identity = identityRegistry.getKey(keyItemConnectedToWorkAreaOrWorkshift);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityRegistry.put(keyItemConnectedToWorkAreaOrWorkshift));
        if (keyItemConnectedToWorkAreaOrWorkshift.getConnectedToWorkshift() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(keyItemConnectedToWorkAreaOrWorkshift.getConnectedToWorkshift().booleanValue() ? 1 : 0);
        }
        if (keyItemConnectedToWorkAreaOrWorkshift.getConnectedToWorkArea() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(keyItemConnectedToWorkAreaOrWorkshift.getConnectedToWorkArea().booleanValue() ? 1 : 0);
        }
        parcel.writeString(keyItemConnectedToWorkAreaOrWorkshift.getKeyItemId());
        parcel.writeString(keyItemConnectedToWorkAreaOrWorkshift.getId());
    }

    public KeyItemConnectedToWorkAreaOrWorkshift getParcel() {
        return this.workshift;
    }
}
