/*
 * Lets a ReportIssuePreset travel inside an Android Parcel. write emits five strings in order (id,
 * text, reason code, type, status), and read takes them back in that order. Both methods share an
 * IdentityCollection, so an object already written in the same writeToParcel call is sent only as
 * its integer identity.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class ReportIssuePreset$$Parcelable
		implements Parcelable, ParcelProvider {

	private ReportIssuePreset reportIssuePreset;

	public ReportIssuePreset$$Parcelable(ReportIssuePreset preset) {
		reportIssuePreset = preset;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel,
	final int flags) {
		write(reportIssuePreset, parcel, flags, new IdentityCollection());
	}

	public static void write(ReportIssuePreset preset,
	Parcel parcel,
	int flags,
	IdentityCollection identityMap) {
		// -1 marks a preset not yet written in this collection. Any other value goes out alone as
		// a back-reference.
		int identity = identityMap.getKey(preset);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.put(preset);
			parcel.writeInt(identity);
			// All five fields are strings, so swapping two writes or reads would not fail. It
			// would silently put, for example, the text into the reason code.
			parcel.writeString(preset.get_id());
			parcel.writeString(preset.getText());
			parcel.writeString(preset.getReasonCode());
			parcel.writeString(preset.getType());
			parcel.writeString(preset.getStatus());
		}
	}

	@Override
	public ReportIssuePreset getParcel() {
		return reportIssuePreset;
	}

	public static final Parcelable.Creator<ReportIssuePreset$$Parcelable> CREATOR = new ParcelableCreatorFactory(0);

	public static ReportIssuePreset read(Parcel parcel,
	IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (!identityMap.isReserved(identity)) {
				return (ReportIssuePreset) identityMap.get(identity);
			} else {
				// The identity is still reserved, so the object graph loops back on itself
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
		} else {
			// The empty preset is registered under a reserved slot before its fields are read. It
			// is registered again under the stream's identity once filled.
			int realIdentity = identityMap.reserve();
			ReportIssuePreset preset = new ReportIssuePreset();
			identityMap.put(realIdentity, preset);
			preset.set_id(parcel.readString());
			preset.setText(parcel.readString());
			preset.setReasonCode(parcel.readString());
			preset.setType(parcel.readString());
			preset.setStatus(parcel.readString());
			identityMap.put(identity, preset);
			return preset;
		}
	}
}
