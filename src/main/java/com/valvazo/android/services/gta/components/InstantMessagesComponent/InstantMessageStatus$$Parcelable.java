package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FcmTokenHandler;
import unnamed.ParcelCreator;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for InstantMessageStatus. The field order in read must match write exactly:
 * identity, user-status list, unread count, total count.
 */
public class InstantMessageStatus$$Parcelable implements Parcelable, ParcelProvider {

    private InstantMessageStatus instantMessageStatus;

    public InstantMessageStatus$$Parcelable(InstantMessageStatus instantMessageStatus) {
        this.instantMessageStatus = instantMessageStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(instantMessageStatus, parcel, flags, new ParcelIdentityRegistry());
    }

    public static void write(InstantMessageStatus instantMessageStatus, Parcel parcel, int flags, ParcelIdentityRegistry identityRegistry) {
        // An object already written in this parcel is written as its id alone, so shared
        // references and cycles are written only once.
        int identity = identityRegistry.findId(instantMessageStatus);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.assignId(instantMessageStatus));
            if (instantMessageStatus.getUserStatus() == null) {
                // A size of -1 marks a null list, so read can tell null apart from an empty list.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(instantMessageStatus.getUserStatus().size());
                for (InstantMessageUserStatus item : instantMessageStatus.getUserStatus()) {
                    InstantMessageUserStatus$$Parcelable.write(item, parcel, flags, identityRegistry);
                }
            }
            parcel.writeInt(instantMessageStatus.getTotalUnreadInstantMessages());
            parcel.writeInt(instantMessageStatus.getTotalInstantMessageCount());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InstantMessageStatus$$Parcelable> CREATOR = new ParcelCreator(20);

    /**
     * A reference to an object still being read, meaning a cycle, is reported through
     * throwInstanceLoopDetected.
     */
    public static InstantMessageStatus read(Parcel parcel, ParcelIdentityRegistry identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsReference(identity)) {
            if (!identityRegistry.isPending(identity)) {
                return (InstantMessageStatus) identityRegistry.identities.get(identity);
            }
            FcmTokenHandler.throwInstanceLoopDetected();
            return null;
        } else {
            // A placeholder is registered before the fields are read, so nested reads that point
            // back to this object find it pending.
            int placeholderId = identityRegistry.assignId(ParcelIdentityRegistry.PLACEHOLDER);
            InstantMessageStatus instantMessageStatus = new InstantMessageStatus();
            identityRegistry.putIdentity(placeholderId, instantMessageStatus);

            List<InstantMessageUserStatus> userStatusList;
            int size = parcel.readInt();
            // Any negative size restores a null list, matching the -1 that write puts out.
            if (size < 0) {
                userStatusList = null;
            } else {
                userStatusList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    userStatusList.add(InstantMessageUserStatus$$Parcelable.read(parcel, identityRegistry));
                }
            }
            instantMessageStatus.setUserStatus(userStatusList);
            instantMessageStatus.setTotalUnreadInstantMessages(parcel.readInt());
            instantMessageStatus.setTotalInstantMessageCount(parcel.readInt());

            // The instance is stored under the id from the stream, so later back-references
            // resolve to it.
            identityRegistry.putIdentity(identity, instantMessageStatus);
            return instantMessageStatus;
        }
    }

    @Override
    public InstantMessageStatus getParcel() {
        return instantMessageStatus;
    }
}
