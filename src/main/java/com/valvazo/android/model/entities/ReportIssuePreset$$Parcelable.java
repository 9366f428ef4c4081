package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

/**
 * Field order in write must match read exactly.
 */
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
		write(reportIssuePreset, parcel, flags, new ParcelIdentityRegistry());
	}

	public static void write(ReportIssuePreset preset,
	Parcel parcel,
	int flags,
	ParcelIdentityRegistry identityMap) {
		// Repeats within one parcel are sent as identity only.
		int identity = identityMap.findId(preset);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			identity = identityMap.add(preset);
			parcel.writeInt(identity);
			// Unlike the other wrappers, the id is written once.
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
	ParcelIdentityRegistry identityMap) {
		int identity = parcel.readInt();
		// A known identity resolves to the instance already read from this parcel.
		if (identityMap.containsKey(identity)) {
			if (!identityMap.isReserved(identity)) {
				return (ReportIssuePreset) identityMap.values.get(identity);
			} else {
				// The identity is still reserved, so the object graph loops back on itself
				FcmTokenHandler.reportInstanceLoop();
				return null;
			}
		} else {
			// Reserve the slot before reading fields so a loop is detected.
			int realIdentity = identityMap.add(ParcelIdentityRegistry.PLACEHOLDER);
			ReportIssuePreset preset = new ReportIssuePreset();
			identityMap.set(realIdentity, preset);
			preset.set_id(parcel.readString());
			preset.setText(parcel.readString());
			preset.setReasonCode(parcel.readString());
			preset.setType(parcel.readString());
			preset.setStatus(parcel.readString());
			// Bind to the stream's identity so later references reuse this instance.
			identityMap.set(identity, preset);
			return preset;
		}
	}
}
