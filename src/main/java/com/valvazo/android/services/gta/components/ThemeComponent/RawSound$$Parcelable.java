/*
 * Serializes a RawSound into an Android Parcel and rebuilds it, covering the raw resource name
 * plus the sound id and identifier inherited from Sound. An IdentityCollection gives each instance
 * a key, so a repeated reference is written as its key alone and read back as the same object. The
 * layout is: key, resource name, id flag with optional id, then identifier. read consumes these in
 * that order.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelableCreators;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class RawSound$$Parcelable
    implements Parcelable, ParcelProvider
{

    private RawSound rawSound$$0;

    public RawSound$$Parcelable(RawSound sound) {
        rawSound$$0 = sound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rawSound$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RawSound sound, Parcel parcel, int flags, IdentityCollection registry) {
        int identity = registry.getKey(sound)
        ;
        if (identity!= - 1) {
            parcel .writeInt(identity)
            ;
            return;
        }
        parcel .writeInt(registry.put(sound))
        ;
        parcel .writeString(sound .getRawResourceName())
        ;
        // The nullable Integer id is written as -1 when null, or as 1 followed by the value, so an
        // id of 5 becomes the ints 1, 5.
        if ((sound .getSoundID()) == null) {
            parcel .writeInt(- 1)
            ;
        }
         else {
            parcel .writeInt(1)
            ;
            parcel .writeInt((sound .getSoundID()))
            ;
        }
        parcel .writeString(sound .getSoundIdentifier())
        ;
    }

    @Override
    public RawSound getParcel() {
        return rawSound$$0;
    }

    public static final Creator<RawSound$$Parcelable> CREATOR = new ParcelableCreators(26);

    public static RawSound read(Parcel parcel, IdentityCollection registry) {
        int identity = parcel .readInt();
        if (registry.containsKey(identity)) {
            if (registry.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RawSound)registry.get(identity);
        }
        // Reserve a key while the object is being read
        int key = registry.reserve();
        RawSound rawSound = new RawSound();
        registry.put(key, rawSound);
        rawSound .setRawResourceName(parcel .readString());
        Integer soundId;
        // Mirrors the write side: a negative flag means no id follows, otherwise the next int is
        // the id.
        if (parcel .readInt()< 0) {
            soundId = null;
        }
         else {
            soundId = parcel .readInt();
        }
        rawSound .setSoundID(soundId);
        rawSound .setSoundIdentifier(parcel .readString());
        // The object goes under the parcel's key only after every field has been read into it.
        registry.put(identity, rawSound);
        return rawSound;
    }

}
