/*
 * Lets a MaterialUsage travel inside an Android Parcel. write emits the quantity, then the id
 * twice, then the event report id and material id, and read takes them back in that order. Objects
 * already written in one writeToParcel call appear again only as their integer identity, and read
 * resolves that identity through the same IdentityCollection.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EntityCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class MaterialUsage$$Parcelable
		implements Parcelable, ParcelProvider {

	private MaterialUsage materialUsage;

	public MaterialUsage$$Parcelable(MaterialUsage usage) {
		materialUsage = usage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel,
	final int flags) {
		write(materialUsage, parcel, flags, new IdentityCollection());
	}

	public static void write(MaterialUsage usage,
	Parcel parcel,
	int flags,
	IdentityCollection identityMap) {
		// -1 marks a usage not yet seen in this collection. Any other value is a back-reference
		// and is written on its own.
		int identity = identityMap.getKey(usage);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(usage);
			parcel.writeInt(identity);
			// The float comes first, so read must call readFloat before any readString. The four
			// strings after it are otherwise told apart only by their position.
			parcel.writeFloat(usage.getQuantity());
			// get_id and getId read the same _id field, so the id appears twice in the stream.
			parcel.writeString(usage.get_id());
			parcel.writeString(usage.getId());
			parcel.writeString(usage.getEventReportId());
			parcel.writeString(usage.getMaterialId());
		}
	}

	@Override
	public MaterialUsage getParcel() {
		return materialUsage;
	}

	public static final Parcelable.Creator<MaterialUsage$$Parcelable> CREATOR = new EntityCreator(5);

	public static MaterialUsage read(Parcel parcel,
	IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (!identityMap.isReserved(identity)) {
				return (MaterialUsage) identityMap.get(identity);
			} else {
				// The identity is still reserved, so the object graph loops back on itself
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
		} else {
			// The instance is registered under a reserved slot before its fields are read. It is
			// registered again under the identity from the stream once it is complete.
			int realIdentity = identityMap.reserve();
			MaterialUsage usage = new MaterialUsage();
			identityMap.put(realIdentity, usage);
			usage.setQuantity(parcel.readFloat());
			// set_id and setId assign the same field, so the value read second is the one kept.
			usage.set_id(parcel.readString());
			usage.setId(parcel.readString());
			usage.setEventReportId(parcel.readString());
			usage.setMaterialId(parcel.readString());
			identityMap.put(identity, usage);
			return usage;
		}
	}
}
