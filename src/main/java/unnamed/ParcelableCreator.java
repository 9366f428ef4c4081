package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzas;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.wearable.AppTheme;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.internal.DataItemAssetParcelable;
import com.google.android.gms.wearable.internal.zzap;
import com.google.android.gms.wearable.internal.zzb;
import com.google.android.gms.wearable.internal.zzbr;
import com.google.android.gms.wearable.internal.zzbx;
import com.google.android.gms.wearable.internal.zzbz;
import com.google.android.gms.wearable.internal.zzcd;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzch;
import com.google.android.gms.wearable.internal.zzdk;
import com.google.android.gms.wearable.internal.zzhe;

import java.util.List;

/**
 * Parcelable creator for several parcelable types, chosen by a type index.
 */
public final class ParcelableCreator implements Parcelable.Creator {

	/** Index of the parcelable type this creator builds. */
	public final int type; 

	/**
	 * The index is fixed at construction, and both createFromParcel and newArray switch on it.
	 * Each index must name the same type in both methods, or arrays will not match the objects
	 * built.
	 */
	public ParcelableCreator(int type) { this.type = type; }

	/**
	 * Writes the same field ids (2 to 5) that index 9 of createFromParcel reads back. If an id
	 * changes here, it must change there too, or the field is skipped on read and stays at its
	 * default.
	 */
	public static void writeEvent(zzbg src, Parcel dest, int flags) {
		// The returned position is needed later by finishObjectHeader, which fills in the object's
		// total length once every field has been written.
		int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
		ParcelWriter.writeString(dest, 2, src.c);
		ParcelWriter.writeParcelable(dest, 3, src.e, flags);
		ParcelWriter.writeString(dest, 4, src.n);
		long value = src.o;
		// The long field is written by hand: a header for id 5 with a payload size of 8 (the byte
		// size of a Java long), then the value. The size must stay 8, or a reader that trusts the
		// header will skip or misread the field.
		ParcelWriter.writeHeader(dest, 5, 8);
		dest.writeLong(value);
		// This must come last. Any field written after it falls outside the recorded length, so
		// readers never see it.
		ParcelWriter.finishObjectHeader(dest, headerStart);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch (type) {
		case 0: {
			int end = ParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				// The cast to char keeps only the low 16 bits of the header, which hold the field
				// id. The high bits carry size information that the ParcelReader helpers use when
				// they receive the full header.
				switch ((char)header) {
					case 1: bundle = ParcelReader.createBundle(parcel, header); break;
					// Unknown ids are skipped rather than rejected, so a parcel written with extra
					// fields still decodes.
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			// After the loop, the position must sit exactly at the end from the object header.
			// Ending anywhere else is treated as a malformed parcel instead of being silently
			// accepted.
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzao(bundle);
		}
		case 1: {
			int end = ParcelReader.validateObjectHeader(parcel);
			List<zzas> list = null;
			int requestType = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: list = ParcelReader.createTypedList(parcel, header, zzas.CREATOR); break;
					case 2: requestType = ParcelReader.readInt(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new SleepSegmentRequest(list, requestType);
		}
		case 2: {
			int end = ParcelReader.validateObjectHeader(parcel);
			LatLng target = null;
			Integer radius = null;
			StreetViewSource source = null;
			byte flagQ = 0;
			byte flagR = 0;
			byte flagS = 0;
			byte flagT = 0;
			byte flagP = 0;
			StreetViewPanoramaCamera camera = null;
			String panoramaId = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: camera = (StreetViewPanoramaCamera) ParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR); break;
					case 3: panoramaId = ParcelReader.createString(parcel, header); break;
					case 4: target = (LatLng) ParcelReader.createParcelable(parcel, header, LatLng.CREATOR); break;
					case 5: radius = ParcelReader.readIntegerObject(parcel, header); break;
					case 6: flagP = ParcelReader.readByte(parcel, header); break;
					case 7: flagQ = ParcelReader.readByte(parcel, header); break;
					case 8: flagR = ParcelReader.readByte(parcel, header); break;
					case 9: flagS = ParcelReader.readByte(parcel, header); break;
					case 10: flagT = ParcelReader.readByte(parcel, header); break;
					case 11: source = (StreetViewSource) ParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			StreetViewPanoramaOptions instance = new StreetViewPanoramaOptions();
			// These defaults are replaced by the flag assignments just below, so the final p, q,
			// r, s and u values always come from the parcel locals. When a flag field is absent,
			// its local stays at 0, and that 0 is what gets converted.
			instance.p = true;
			instance.q = true;
			instance.r = true;
			instance.s = true;
			instance.u = StreetViewSource.e;
			instance.c = camera;
			instance.n = target;
			instance.o = radius;
			instance.e = panoramaId;
			instance.p = BoolConverter.toBoolean(flagP);
			instance.q = BoolConverter.toBoolean(flagQ);
			instance.r = BoolConverter.toBoolean(flagR);
			instance.s = BoolConverter.toBoolean(flagS);
			instance.t = BoolConverter.toBoolean(flagT);
			// When field 11 is absent, source is null, and that null replaces the
			// StreetViewSource.e set above.
			instance.u = source;
			return instance;
		}
		case 3: {
			int end = ParcelReader.validateObjectHeader(parcel);
			List<zzhe> list = null;
			String name = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: name = ParcelReader.createString(parcel, header); break;
					case 3: list = ParcelReader.createTypedList(parcel, header, zzhe.CREATOR); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzap(name, list);
		}
		case 4: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int second = 0;
			int third = 0;
			int fourth = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = ParcelReader.readInt(parcel, header); break;
					case 2: second = ParcelReader.readInt(parcel, header); break;
					case 3: third = ParcelReader.readInt(parcel, header); break;
					case 4: fourth = ParcelReader.readInt(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzas(first, second, third, fourth);
		}
		case 5: {
			int end = ParcelReader.validateObjectHeader(parcel);
			IBinder binder = null;
			Float height = null;
			int capType = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: capType = ParcelReader.readInt(parcel, header); break;
					case 3: binder = ParcelReader.readIBinder(parcel, header); break;
					case 4: height = ParcelReader.readFloatObject(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// A null binder stays null instead of being wrapped. A non-null binder is wrapped
			// through ObjectWrapperStub.asInterface before it reaches Cap.
			return new Cap(capType, binder == null ? null : new CapBitmap(ObjectWrapperStub.asInterface(binder)), height);
		}
		// This index has no object header and no field loop. It reads a single strong binder
		// directly from the current position.
		case 6: return new zzd(parcel.readStrongBinder());
		case 7: {
			int end = ParcelReader.validateObjectHeader(parcel);
			String message = null;
			PendingIntent pendingIntent = null;
			int statusCode = 0;
			int versionCode = 0;
			while (parcel.dataPosition() < end) {
				int code = parcel.readInt();
				switch ((char)code) {
					case 1: versionCode = ParcelReader.readInt(parcel, code); break;
					case 2: statusCode = ParcelReader.readInt(parcel, code); break;
					// Here the local holding the header is named code, but it is the same
					// per-field header used in every other branch.
					case 3: pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, code, PendingIntent.CREATOR); break;
					case 4: message = ParcelReader.createString(parcel, code); break;
					default: ParcelReader.skipUnknownField(parcel, code); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
		}
		case 8: {
			int end = ParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: bundle = ParcelReader.createBundle(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzbe(bundle);
		}
		case 9: {
			int end = ParcelReader.validateObjectHeader(parcel);
			String first = null;
			zzbe params = null;
			String second = null;
			long time = 0L;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: first = ParcelReader.createString(parcel, header); break;
					case 3: params = (zzbe) ParcelReader.createParcelable(parcel, header, zzbe.CREATOR); break;
					case 4: second = ParcelReader.createString(parcel, header); break;
					case 5: time = ParcelReader.readLong(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzbg(first, params, second, time);
		}
		case 10: {
			int end = ParcelReader.validateObjectHeader(parcel);
			zzbr entry = null;
			int count = 0;
			int offset = 0;
			int period = 0;
			while (parcel.dataPosition() < end) {
				// The per-field header sits in period2. It is only passed along to the readers and
				// is never used as a period value itself.
				int period2 = parcel.readInt();
				switch ((char)period2) {
					case 2: entry = (zzbr) ParcelReader.createParcelable(parcel, period2, zzbr.CREATOR); break;
					case 3: count = ParcelReader.readInt(parcel, period2); break;
					case 4: offset = ParcelReader.readInt(parcel, period2); break;
					case 5: period = ParcelReader.readInt(parcel, period2); break;
					default: ParcelReader.skipUnknownField(parcel, period2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// This is the wearable-package zzbg, not the measurement zzbg that writeEvent takes.
			// The two are separate types with separate indices (10 and 9).
			return new com.google.android.gms.wearable.internal.zzbg(entry, count, offset, period);
		}
		case 11: {
			int end = ParcelReader.validateObjectHeader(parcel);
			String first = null;
			String message = null;
			String second = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: first = ParcelReader.createString(parcel, header); break;
					case 3: second = ParcelReader.createString(parcel, header); break;
					case 4: message = ParcelReader.createString(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzbr(first, second, message);
		}
		case 12: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int range = 0;
			while (parcel.dataPosition() < end) {
				int range2 = parcel.readInt();
				switch ((char)range2) {
					case 2: range = ParcelReader.readInt(parcel, range2); break;
					default: ParcelReader.skipUnknownField(parcel, range2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzbx(range);
		}
		case 13: {
			int end = ParcelReader.validateObjectHeader(parcel);
			LatLng center = null;
			// Every field keeps a zero, false or null default when it is absent. For example, a
			// parcel with only field 2 gives a circle with radius 0.0 and visible false.
			double radius = 0.0;
			float stroke = 0.0F;
			int strokeColor = 0;
			int fillColor = 0;
			float zindex = 0.0F;
			boolean visible = false;
			boolean clickable = false;
			List<PatternItem> pattern = null;
			while (parcel.dataPosition() < end) {
				int clickable2 = parcel.readInt();
				switch ((char)clickable2) {
					case 2: center = (LatLng) ParcelReader.createParcelable(parcel, clickable2, LatLng.CREATOR); break;
					case 3: radius = ParcelReader.readDouble(parcel, clickable2); break;
					case 4: stroke = ParcelReader.readFloat(parcel, clickable2); break;
					case 5: strokeColor = ParcelReader.readInt(parcel, clickable2); break;
					case 6: fillColor = ParcelReader.readInt(parcel, clickable2); break;
					case 7: zindex = ParcelReader.readFloat(parcel, clickable2); break;
					case 8: visible = ParcelReader.readBoolean(parcel, clickable2); break;
					case 9: clickable = ParcelReader.readBoolean(parcel, clickable2); break;
					case 10: pattern = ParcelReader.createTypedList(parcel, clickable2, PatternItem.CREATOR); break;
					default: ParcelReader.skipUnknownField(parcel, clickable2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			CircleOptions options = new CircleOptions();
			options.c = center;
			options.e = radius;
			options.n = stroke;
			options.o = strokeColor;
			options.p = fillColor;
			options.q = zindex;
			options.r = visible;
			options.s = clickable;
			options.t = pattern;
			return options;
		}
		case 14: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int second = 0;
			int third = 0;
			int fourth = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = ParcelReader.readInt(parcel, header); break;
					case 2: second = ParcelReader.readInt(parcel, header); break;
					case 3: third = ParcelReader.readInt(parcel, header); break;
					case 4: fourth = ParcelReader.readInt(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new AppTheme(first, second, third, fourth);
		}
		case 15: {
			int end = ParcelReader.validateObjectHeader(parcel);
			boolean flag = false;
			String name = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: name = ParcelReader.createString(parcel, header); break;
					case 2: flag = ParcelReader.readBoolean(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzb(name, flag);
		}
		case 16: {
			int end = ParcelReader.validateObjectHeader(parcel);
			String name = null;
			// When field 3 is absent, version stays -1 rather than 0, so a missing version can be
			// told apart from an explicit 0.
			long version = -1L;
			int versionCode = 0;
			while (parcel.dataPosition() < end) {
				int version2 = parcel.readInt();
				switch ((char)version2) {
					case 1: name = ParcelReader.createString(parcel, version2); break;
					case 2: versionCode = ParcelReader.readInt(parcel, version2); break;
					case 3: version = ParcelReader.readLong(parcel, version2); break;
					default: ParcelReader.skipUnknownField(parcel, version2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// The constructor order (name, version, versionCode) differs from the field id order
			// (1 name, 2 versionCode, 3 version). Keep the arguments matched by meaning, not by
			// id.
			return new Feature(name, version, versionCode);
		}
		case 17: {
			int end = ParcelReader.validateObjectHeader(parcel);
			// This is the only default that starts true here. A parcel without field 4 yields
			// enabled = true.
			boolean enabled = true;
			int second = 0;
			int third = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = ParcelReader.readInt(parcel, header); break;
					case 2: second = ParcelReader.readInt(parcel, header); break;
					case 3: third = ParcelReader.readInt(parcel, header); break;
					case 4: enabled = ParcelReader.readBoolean(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// The constructor takes enabled first, although it is field 4 on the wire.
			return new ComplianceOptions(enabled, first, second, third);
		}
		case 18: {
			int end = ParcelReader.validateObjectHeader(parcel);
			WorkSource workSource = null;
			String tag = null;
			int[] types = null;
			String label = null;
			String name = null;
			long delay = 0L;
			long interval = 0L;
			boolean extraFlag = false;
			boolean enabled = false;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: interval = ParcelReader.readLong(parcel, header); break;
					case 2: enabled = ParcelReader.readBoolean(parcel, header); break;
					case 3: workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR); break;
					case 4: tag = ParcelReader.createString(parcel, header); break;
					case 5: types = ParcelReader.createIntArray(parcel, header); break;
					case 6: extraFlag = ParcelReader.readBoolean(parcel, header); break;
					case 7: label = ParcelReader.createString(parcel, header); break;
					case 8: delay = ParcelReader.readLong(parcel, header); break;
					case 9: name = ParcelReader.createString(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// This is the location-package zzb, not the wearable zzb built at index 15.
			return new com.google.android.gms.location.zzb(interval, enabled, workSource, tag, types, extraFlag, label, delay, name);
		}
		case 19: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int alpha = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: alpha = ParcelReader.readInt(parcel, header); break;
					default: ParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzbz(alpha);
		}
		case 20: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int connectionState = 0;
			while (parcel.dataPosition() < end) {
				int connectionState2 = parcel.readInt();
				switch ((char)connectionState2) {
					case 2: connectionState = ParcelReader.readInt(parcel, connectionState2); break;
					default: ParcelReader.skipUnknownField(parcel, connectionState2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzcd(connectionState);
		}
		case 21: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int version = 0;
			String capabilityName = null;
			while (parcel.dataPosition() < end) {
				int version2 = parcel.readInt();
				switch ((char)version2) {
					case 1: version = ParcelReader.readInt(parcel, version2); break;
					case 2: capabilityName = ParcelReader.createString(parcel, version2); break;
					default: ParcelReader.skipUnknownField(parcel, version2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzcf(version, capabilityName);
		}
		case 22: {
			int end = ParcelReader.validateObjectHeader(parcel);
			List<zzb> appEntities = null;
			String nodeId = null;
			// batteryLife is a boxed Long, so an absent field 8 stays null instead of becoming 0.
			Long batteryLife = null;
			int connectionState = 0;
			boolean isIdle = false;
			boolean isUnmetered = false;
			boolean isCharging = false;
			boolean isDockCharging = false;
			while (parcel.dataPosition() < end) {
				int isDockCharging2 = parcel.readInt();
				switch ((char)isDockCharging2) {
					case 1: connectionState = ParcelReader.readInt(parcel, isDockCharging2); break;
					case 2: isIdle = ParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 3: isCharging = ParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 4: isDockCharging = ParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 5: isUnmetered = ParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 6: appEntities = ParcelReader.createTypedList(parcel, isDockCharging2, zzb.CREATOR); break;
					case 7: nodeId = ParcelReader.createString(parcel, isDockCharging2); break;
					case 8: batteryLife = ParcelReader.readLongObject(parcel, isDockCharging2); break;
					default: ParcelReader.skipUnknownField(parcel, isDockCharging2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			// The constructor order follows the locals (state, idle, charging, dock charging,
			// unmetered), while the ids put unmetered at 5 and dock charging at 4.
			return new zzch(connectionState, isIdle, isCharging, isDockCharging, isUnmetered, appEntities, nodeId, batteryLife);
		}
		case 23: {
			int end = ParcelReader.validateObjectHeader(parcel);
			int version = 0;
			String scopeUri = null;
			while (parcel.dataPosition() < end) {
				int scopeUri2 = parcel.readInt();
				switch ((char)scopeUri2) {
					case 1: version = ParcelReader.readInt(parcel, scopeUri2); break;
					case 2: scopeUri = ParcelReader.createString(parcel, scopeUri2); break;
					default: ParcelReader.skipUnknownField(parcel, scopeUri2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new Scope(version, scopeUri);
		}
		case 24: {
			int end = ParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			int activityType = 0;
			long elapsedRealtime = 0L;
			long currentTimeMillis = 0L;
			List<DetectedActivity> activities = null;
			while (parcel.dataPosition() < end) {
				int currentTimeMillis2 = parcel.readInt();
				switch ((char)currentTimeMillis2) {
					case 1: activities = ParcelReader.createTypedList(parcel, currentTimeMillis2, DetectedActivity.CREATOR); break;
					case 2: elapsedRealtime = ParcelReader.readLong(parcel, currentTimeMillis2); break;
					case 3: currentTimeMillis = ParcelReader.readLong(parcel, currentTimeMillis2); break;
					case 4: activityType = ParcelReader.readInt(parcel, currentTimeMillis2); break;
					case 5: bundle = ParcelReader.createBundle(parcel, currentTimeMillis2); break;
					default: ParcelReader.skipUnknownField(parcel, currentTimeMillis2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			ActivityRecognitionResult result = new ActivityRecognitionResult();
			// Decoding throws when field 1 is missing or holds an empty list. The checks run only
			// after the whole parcel has been consumed and validated.
			ParcelWriter.checkArgument("Must have at least 1 detected activity", activities != null && !activities.isEmpty());
			// Both times must be strictly positive. A parcel with elapsedRealtime 1000 but no
			// field 3 fails, because currentTimeMillis stays 0.
			ParcelWriter.checkArgument("Must set times", elapsedRealtime > 0L && currentTimeMillis > 0L);
			result.c = activities;
			result.e = elapsedRealtime;
			result.n = currentTimeMillis;
			result.o = activityType;
			result.p = bundle;
			return result;
		}
		case 25: {
			int end = ParcelReader.validateObjectHeader(parcel);
			byte[] imageData = null;
			String fileName = null;
			ParcelFileDescriptor fd = null;
			Uri uri = null;
			while (parcel.dataPosition() < end) {
				int uri2 = parcel.readInt();
				switch ((char)uri2) {
					case 2: imageData = ParcelReader.createByteArray(parcel, uri2); break;
					case 3: fileName = ParcelReader.createString(parcel, uri2); break;
					case 4: fd = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, uri2, ParcelFileDescriptor.CREATOR); break;
					case 5: uri = (Uri) ParcelReader.createParcelable(parcel, uri2, Uri.CREATOR); break;
					default: ParcelReader.skipUnknownField(parcel, uri2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new Asset(imageData, fileName, fd, uri);
		}
		case 26: {
			int end = ParcelReader.validateObjectHeader(parcel);
			long first = 0L;
			long second = 0L;
			boolean flag = false;
			Bundle bundle = null;
			String pageName = null;
			while (parcel.dataPosition() < end) {
				int pageName2 = parcel.readInt();
				switch ((char)pageName2) {
					case 1: first = ParcelReader.readLong(parcel, pageName2); break;
					case 2: second = ParcelReader.readLong(parcel, pageName2); break;
					case 3: flag = ParcelReader.readBoolean(parcel, pageName2); break;
					// Ids 4 to 6 are not read here and fall to skipUnknownField. The bundle is at
					// 7 and the page name at 8.
					case 7: bundle = ParcelReader.createBundle(parcel, pageName2); break;
					case 8: pageName = ParcelReader.createString(parcel, pageName2); break;
					default: ParcelReader.skipUnknownField(parcel, pageName2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzdd(first, second, flag, bundle, pageName);
		}
		case 27: {
			int end = ParcelReader.validateObjectHeader(parcel);
			Intent intent = null;
			String authority = null;
			int canSetFilterUri = 0;
			while (parcel.dataPosition() < end) {
				int canSetFilterUri2 = parcel.readInt();
				switch ((char)canSetFilterUri2) {
					case 1: canSetFilterUri = ParcelReader.readInt(parcel, canSetFilterUri2); break;
					case 2: authority = ParcelReader.createString(parcel, canSetFilterUri2); break;
					case 3: intent = (Intent) ParcelReader.createParcelable(parcel, canSetFilterUri2, Intent.CREATOR); break;
					default: ParcelReader.skipUnknownField(parcel, canSetFilterUri2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzdf(canSetFilterUri, authority, intent);
		}
		case 28: {
			int end = ParcelReader.validateObjectHeader(parcel);
			String absolutePath = null;
			String id = null;
			while (parcel.dataPosition() < end) {
				int id2 = parcel.readInt();
				// Field 2 is the id and field 3 the path. The constructor takes them in that same
				// order, even though the locals are declared the other way round.
				switch ((char)id2) {
					case 2: id = ParcelReader.createString(parcel, id2); break;
					case 3: absolutePath = ParcelReader.createString(parcel, id2); break;
					default: ParcelReader.skipUnknownField(parcel, id2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new DataItemAssetParcelable(id, absolutePath);
		}
		// Any index outside 0 to 28, including negative ones, decodes as zzdk. newArray uses the
		// same fallback, so both methods stay consistent.
		default: {
			int end = ParcelReader.validateObjectHeader(parcel);
			Uri uri = null;
			Bundle bundle = null;
			byte[] dataMap = null;
			while (parcel.dataPosition() < end) {
				int dataMap2 = parcel.readInt();
				switch ((char)dataMap2) {
					case 2: uri = (Uri) ParcelReader.createParcelable(parcel, dataMap2, Uri.CREATOR); break;
					// Id 3 has no case and is skipped. Only 2, 4 and 5 are read.
					case 4: bundle = ParcelReader.createBundle(parcel, dataMap2); break;
					case 5: dataMap = ParcelReader.createByteArray(parcel, dataMap2); break;
					default: ParcelReader.skipUnknownField(parcel, dataMap2); break;
				}
			}
			ParcelReader.ensureAtEnd(parcel, end);
			return new zzdk(uri, bundle, dataMap);
		}
		}
	}

	@Override
	public final Object[] newArray(int size) {
		switch (type) {
			case 0: return new zzao[size];
			case 1: return new SleepSegmentRequest[size];
			case 2: return new StreetViewPanoramaOptions[size];
			case 3: return new zzap[size];
			case 4: return new zzas[size];
			case 5: return new Cap[size];
			case 6: return new zzd[size];
			case 7: return new ConnectionResult[size];
			case 8: return new zzbe[size];
			case 9: return new zzbg[size];
			// This uses the fully qualified name to build arrays of the wearable zzbg for index
			// 10, matching createFromParcel.
			case 10: return new com.google.android.gms.wearable.internal.zzbg[size];
			case 11: return new zzbr[size];
			case 12: return new zzbx[size];
			case 13: return new CircleOptions[size];
			case 14: return new AppTheme[size];
			case 15: return new zzb[size];
			case 16: return new Feature[size];
			case 17: return new ComplianceOptions[size];
			case 18: return new com.google.android.gms.location.zzb[size];
			case 19: return new zzbz[size];
			case 20: return new zzcd[size];
			case 21: return new zzcf[size];
			case 22: return new zzch[size];
			case 23: return new Scope[size];
			case 24: return new ActivityRecognitionResult[size];
			case 25: return new Asset[size];
			case 26: return new zzdd[size];
			case 27: return new zzdf[size];
			case 28: return new DataItemAssetParcelable[size];
			default: return new zzdk[size];
		}
	}
}
