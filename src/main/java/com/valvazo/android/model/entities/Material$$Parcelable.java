/*
 * Lets a Material travel inside an Android Parcel. write emits its unit, precision, name, step
 * size, id (twice) and status in that order, and read consumes them in the same order. Objects
 * already seen in the shared IdentityCollection are written and read as a bare integer identity.
 * writeToParcel starts each top-level write with a new collection.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EntityCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class Material$$Parcelable
		implements Parcelable, ParcelProvider {

	private Material material;

	public Material$$Parcelable(Material material) {
		this.material = material;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel,
	final int flags) {
		write(material, parcel, flags, new IdentityCollection());
	}

	public static void write(Material material,
	Parcel parcel,
	int flags,
	IdentityCollection identityMap) {
		// A result of -1 means this material has not been written yet, so its full record follows
		// the identity. Any other value is written alone as a back-reference.
		int identity = identityMap.getKey(material);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(material);
			parcel.writeInt(identity);
			parcel.writeString(material.getUnit());
			// precision is an int and the step size a float. The reader must use readInt and
			// readFloat in these same positions.
			parcel.writeInt(material.getPrecision());
			parcel.writeString(material.getName());
			// This calls getStepSize, not the raw field, so an unset step of zero is written as
			// 10^-precision. For example, precision 2 writes 0.01. The reader then stores that
			// non-zero value directly.
			parcel.writeFloat(material.getStepSize());
			// get_Id and getId both return the id field, so the same string is written twice.
			parcel.writeString(material.get_Id());
			parcel.writeString(material.getId());
			parcel.writeString(material.getStatus());
		}
	}

	@Override
	public Material getParcel() {
		return material;
	}

	public static final Parcelable.Creator<Material$$Parcelable> CREATOR = new EntityCreator(4);

	public static Material read(Parcel parcel,
	IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (!identityMap.isReserved(identity)) {
				return (Material) identityMap.get(identity);
			} else {
				// The identity is still reserved, so the object graph loops back on itself
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
		} else {
			// The instance is registered under a reserved slot before its fields are filled. After
			// all setters run, it is registered under the stream's identity.
			int realIdentity = identityMap.reserve();
			Material material = new Material();
			identityMap.put(realIdentity, material);
			material.setUnit(parcel.readString());
			material.setPrecision(parcel.readInt());
			material.setName(parcel.readString());
			material.setStepSize(parcel.readFloat());
			// set_Id and setId both assign id, so the second read value (from getId) is the one
			// kept.
			material.set_Id(parcel.readString());
			material.setId(parcel.readString());
			material.setStatus(parcel.readString());
			identityMap.put(identity, material);
			return material;
		}
	}
}
