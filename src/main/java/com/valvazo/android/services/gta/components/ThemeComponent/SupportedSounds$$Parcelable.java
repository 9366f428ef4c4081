/*
 * Wraps a SupportedSounds so it can travel in an Android Parcel, using an identity registry that
 * records each instance once and afterwards writes only its integer key. write and read form a
 * pair: write emits the key the registry assigns, and read turns a key back into an instance,
 * reusing one already built for that key.
 */
package com.valvazo.android.services.gta.components.ThemeComponent;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class SupportedSounds$$Parcelable implements Parcelable, ParcelProvider
{
    public static final Creator<SupportedSounds$$Parcelable> CREATOR = new ParcelableCreatorFactory(10);
    private SupportedSounds supportedSounds;

    public SupportedSounds$$Parcelable(SupportedSounds supportedSounds)
    {
        this.supportedSounds = supportedSounds;
    }

    /**
     * A key that was seen before and is fully built returns that same object, so shared references
     * stay shared after reading.
     */
    public static SupportedSounds read(Parcel in, IdentityCollection identityRegistry)
    {
        int identifier = in.readInt();

        if (identityRegistry.containsKey(identifier))
        {
            if (!identityRegistry.isReserved(identifier))
            {
                return (SupportedSounds) identityRegistry.get(identifier);
            }

            // The identity is still reserved, so the instance is being built right now
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }

        // The new instance is stored under both a fresh reservation and the key read from the
        // parcel, so a later read of that key finds it.
        int reservation = identityRegistry.reserve();
        SupportedSounds supportedSounds = new SupportedSounds();

        identityRegistry.put(reservation, supportedSounds);
        identityRegistry.put(identifier, supportedSounds);

        return supportedSounds;
    }

    public static void write(SupportedSounds supportedSounds, Parcel out, int flags, IdentityCollection identityRegistry)
    {
        int identifier = identityRegistry.getKey(supportedSounds);

        // -1 means the registry holds no key for this instance yet; any other value is a
        // back-reference and is written on its own.
        if (identifier != -1)
        {
            out.writeInt(identifier);
            return;
        }

        // On first sight of the instance, put assigns its key, and only that key goes into the
        // parcel.
        identifier = identityRegistry.put(supportedSounds);
        out.writeInt(identifier);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // A fresh registry for each call means identity sharing spans only this one write.
        IdentityCollection identityRegistry = new IdentityCollection();

        write(this.supportedSounds, out, flags, identityRegistry);
    }

    @Override
    public SupportedSounds getParcel()
    {
        return this.supportedSounds;
    }
}
