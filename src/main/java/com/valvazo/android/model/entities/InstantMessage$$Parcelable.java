/*
 * Lets an InstantMessage travel inside an Android Parcel by writing its fields in a fixed order
 * and reading them back in that same order. The static write and read methods share an
 * IdentityCollection. When write meets an object it has already emitted, it writes only that
 * object's integer identity. When read sees an identity it already knows, it returns the object it
 * built before. writeToParcel starts every write with a fresh collection, so this sharing lasts
 * only for one top-level call. The field order in write and read must match exactly, or each later
 * value lands in the wrong setter.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class InstantMessage$$Parcelable
		implements Parcelable, ParcelProvider {

	private InstantMessage instantMessage;

	public InstantMessage$$Parcelable(InstantMessage message) {
		instantMessage = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel,
	final int flags) {
		write(instantMessage, parcel, flags, new IdentityCollection());
	}

	public static void write(InstantMessage message,
	Parcel parcel,
	int flags,
	IdentityCollection identityMap) {
		// The code treats -1 from getKey as "not yet written in this collection". Any other value
		// is a back-reference, and only that identity goes into the parcel.
		int identity = identityMap.getKey(message);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(message);
			parcel.writeInt(identity);
			parcel.writeSerializable(message.getCreatedDate());
			parcel.writeString(message.getFromUserId());
			parcel.writeSerializable(message.getReadDate());
			parcel.writeSerializable(message.getModifiedDate());
			parcel.writeString(message.getId());
			parcel.writeString(message.get_Id());
			parcel.writeString(message.getMessage());
			parcel.writeString(message.getToUserId());
			// isNewestReadMessage is a nullable Boolean, so a marker int comes before the value.
			// Null is written as a single -1. Otherwise a 1 is written and then the value, so
			// Boolean.FALSE becomes the ints 1, 0.
			if (message.isNewestReadMessage() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(message.isNewestReadMessage() ? 1 : 0);
			}
		}
	}

	@Override
	public InstantMessage getParcel() {
		return instantMessage;
	}

	public static final Parcelable.Creator<InstantMessage$$Parcelable> CREATOR = new ParcelCreator(19);

	public static InstantMessage read(Parcel parcel,
	IdentityCollection identityMap) {
		// This first int is the identity that write put ahead of every object, whether that was a
		// full record or a back-reference.
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (!identityMap.isReserved(identity)) {
				return (InstantMessage) identityMap.get(identity);
			} else {
				// The identity is still reserved, so the object graph loops back on itself
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
		} else {
			// The empty message is registered under a reserved slot before any field is read. Once
			// filled, it is registered again under the identity read from the stream.
			int realIdentity = identityMap.reserve();
			InstantMessage message = new InstantMessage();
			identityMap.put(realIdentity, message);
			message.setCreatedDate((Date) parcel.readSerializable());
			message.setFromUserId(parcel.readString());
			message.setReadDate((Date) parcel.readSerializable());
			message.setModifiedDate((Date) parcel.readSerializable());
			message.setId(parcel.readString());
			message.set_Id(parcel.readString());
			message.setMessage(parcel.readString());
			message.setToUserId(parcel.readString());
			// A negative marker means null; otherwise the value follows
			message.setNewestReadMessage(parcel.readInt() >= 0 ? Boolean.valueOf(parcel.readInt() == 1) : null);
			identityMap.put(identity, message);
			return message;
		}
	}
}
