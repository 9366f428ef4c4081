/*
 * Converts one InstantMessageUserStatus to a Parcel and back, using the same identity-key scheme
 * as the status parceler. write emits the key. For a new object it then writes the latest received
 * InstantMessage through that message's own parceler, followed by the unread count, the total
 * count and the user id string. read restores the fields in the same order. The registry is passed
 * down to the message parceler, so the whole parcel shares one key space.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.InstantMessage$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class InstantMessageUserStatus$$Parcelable implements Parcelable, ParcelProvider {

    private InstantMessageUserStatus instantMessageUserStatus;

    public InstantMessageUserStatus$$Parcelable(InstantMessageUserStatus instantMessageUserStatus) {
        this.instantMessageUserStatus = instantMessageUserStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh registry is used when this object is parceled on its own rather than as an
        // element of an InstantMessageStatus.
        write(instantMessageUserStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(InstantMessageUserStatus instantMessageUserStatus, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(instantMessageUserStatus);
        // Already written in this parcel, so only the key is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.put(instantMessageUserStatus));
            // The nested message shares the caller's registry and flags, so its identity keys do
            // not clash with those of the enclosing objects.
            InstantMessage$$Parcelable.write(instantMessageUserStatus.getLatestReceivedInstantMessage(), parcel, flags, identityRegistry);
            // The order here is unread, then total, then user id, and read's setters must match
            // it.
            parcel.writeInt(instantMessageUserStatus.getUnreadCount());
            parcel.writeInt(instantMessageUserStatus.getTotalCount());
            parcel.writeString(instantMessageUserStatus.getUserId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InstantMessageUserStatus$$Parcelable> CREATOR = new ParcelCreator(21);

    public static InstantMessageUserStatus read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        // A known key returns the instance already built from this parcel without consuming any
        // more data.
        if (identityRegistry.containsKey(identity)) {
            if (!identityRegistry.isReserved(identity)) {
                return (InstantMessageUserStatus) identityRegistry.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The instance is registered under a reserved key before the nested message is read;
            // the stream's key is bound to it at the end.
            int placeholderId = identityRegistry.reserve();
            InstantMessageUserStatus instantMessageUserStatus = new InstantMessageUserStatus();
            identityRegistry.put(placeholderId, instantMessageUserStatus);

            // The message is read first because write emits it before the counts.
            instantMessageUserStatus.setLatestReceivedInstantMessage(InstantMessage$$Parcelable.read(parcel, identityRegistry));
            instantMessageUserStatus.setUnreadCount(parcel.readInt());
            instantMessageUserStatus.setTotalCount(parcel.readInt());
            instantMessageUserStatus.setUserId(parcel.readString());

            identityRegistry.put(identity, instantMessageUserStatus);
            return instantMessageUserStatus;
        }
    }

    @Override
    public InstantMessageUserStatus getParcel() {
        return instantMessageUserStatus;
    }
}
