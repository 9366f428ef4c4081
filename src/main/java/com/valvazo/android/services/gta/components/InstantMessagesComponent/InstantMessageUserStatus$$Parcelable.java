package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.InstantMessage$$Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelCreator;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for InstantMessageUserStatus. The order in read and write must match:
 * identity, latest message, unread count, total count, user id.
 */
public class InstantMessageUserStatus$$Parcelable implements Parcelable, ParcelProvider {

    private InstantMessageUserStatus instantMessageUserStatus;

    public InstantMessageUserStatus$$Parcelable(InstantMessageUserStatus instantMessageUserStatus) {
        this.instantMessageUserStatus = instantMessageUserStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(instantMessageUserStatus, parcel, flags, new ParcelIdentityRegistry());
    }

    public static void write(InstantMessageUserStatus instantMessageUserStatus, Parcel parcel, int flags, ParcelIdentityRegistry identityRegistry) {
        // An object seen before is written as its id alone, which keeps shared instances shared
        // after reading.
        int identity = identityRegistry.findId(instantMessageUserStatus);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.assignId(instantMessageUserStatus));
            InstantMessage$$Parcelable.write(instantMessageUserStatus.getLatestReceivedInstantMessage(), parcel, flags, identityRegistry);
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

    public static InstantMessageUserStatus read(Parcel parcel, ParcelIdentityRegistry identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsReference(identity)) {
            if (!identityRegistry.isPending(identity)) {
                return (InstantMessageUserStatus) identityRegistry.identities.get(identity);
            }
            FcmTokenHandler.throwInstanceLoopDetected();
            return null;
        } else {
            // A placeholder goes in before the nested message is read, so a cycle is detected
            // instead of recursing forever.
            int placeholderId = identityRegistry.assignId(ParcelIdentityRegistry.PLACEHOLDER);
            InstantMessageUserStatus instantMessageUserStatus = new InstantMessageUserStatus();
            identityRegistry.putIdentity(placeholderId, instantMessageUserStatus);

            instantMessageUserStatus.setLatestReceivedInstantMessage(InstantMessage$$Parcelable.read(parcel, identityRegistry));
            instantMessageUserStatus.setUnreadCount(parcel.readInt());
            instantMessageUserStatus.setTotalCount(parcel.readInt());
            instantMessageUserStatus.setUserId(parcel.readString());

            identityRegistry.putIdentity(identity, instantMessageUserStatus);
            return instantMessageUserStatus;
        }
    }

    @Override
    public InstantMessageUserStatus getParcel() {
        return instantMessageUserStatus;
    }
}
