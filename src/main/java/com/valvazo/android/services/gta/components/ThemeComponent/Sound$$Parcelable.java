/*
 * Serializes a plain Sound into an Android Parcel and back. It writes the instance's key from an
 * IdentityCollection, then its nullable sound id, then its identifier string. Repeated references
 * to one instance are written as the key alone and resolve to a single object on read. Unlike the
 * RawSound layout, this one has no resource name, so the two layouts are not interchangeable.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class Sound$$Parcelable
    implements Parcelable, ParcelProvider
{

    private Sound sound$$0;

    public Sound$$Parcelable(Sound sound) {
        sound$$0 = sound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sound$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Sound sound, Parcel parcel, int flags, IdentityCollection registry) {
        // A key other than -1 means this instance is already in the parcel, so only that key is
        // written.
        int identity = registry.getKey(sound)
        ;
        if (identity!= - 1) {
            parcel .writeInt(identity)
            ;
            return;
        }
        parcel .writeInt(registry.put(sound))
        ;
        // A null id becomes a single -1, while a set id becomes 1 followed by the value.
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
    public Sound getParcel() {
        return sound$$0;
    }

    public static final Creator<Sound$$Parcelable> CREATOR = new ParcelableCreatorFactory(7);

    public static Sound read(Parcel parcel, IdentityCollection registry) {
        int identity = parcel .readInt();
        if (registry.containsKey(identity)) {
            if (registry.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Sound)registry.get(identity);
        }
        // Reserve a key while the object is being read
        int key = registry.reserve();
        Sound sound = new Sound();
        registry.put(key, sound);
        Integer soundId;
        // A negative flag reads as null without consuming another int.
        if (parcel .readInt()< 0) {
            soundId = null;
        }
         else {
            soundId = parcel .readInt();
        }
        sound .setSoundID(soundId);
        sound .setSoundIdentifier(parcel .readString());
        registry.put(identity, sound);
        return sound;
    }

}
