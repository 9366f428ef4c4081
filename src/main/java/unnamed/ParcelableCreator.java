/*
 * Rebuilds one of many Play-services parcelable types from a Parcel. Each creator instance picks
 * its type with the integer index it was built with: indices 0 through 28 each map to one type,
 * and any other index falls to a final default type. Every header-based branch of createFromParcel
 * follows the same safe-parcel pattern. It reads the object header to find the end offset, then
 * loops over tagged fields, dispatching on the field id and skipping unknown ids, then checks that
 * the read stopped exactly at the end before building the object. newArray uses the same
 * index-to-type mapping, and writeEvent writes the field layout that index 9 reads back.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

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
	 * The index is fixed for the life of the instance and is read on every createFromParcel and
	 * newArray call. Any value outside 0 to 28, including negatives, selects the zzdk branch in
	 * both methods.
	 */
	public ParcelableCreator(int type) { this.type = type; }

	/**
	 * Serializes a zzbg into dest using the field ids that createFromParcel case 9 expects: 2 and
	 * 4 as strings, 3 as a nested parcelable, and 5 as a long. Changing an id or a field type here
	 * without matching case 9 breaks the round trip.
	 */
	public static void writeEvent(zzbg src, Parcel dest, int flags) {
		// The position returned here must be passed to finishObjectHeader after the last field is
		// written. Every field write must happen between these two calls.
		int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
		ParcelWriter.writeString(dest, 2, src.c);
		ParcelWriter.writeParcelable(dest, 3, src.e, flags);
		ParcelWriter.writeString(dest, 4, src.n);
		long value = src.o;
		// Field 5 is written by hand, as a header declaring 8 bytes followed by the raw long. The
		// 8 matches the size of a Java long, and case 9 reads this field back with readLong.
		ParcelWriter.writeHeader(dest, 5, 8);
		dest.writeLong(value);
		// Closes the object started at headerStart. It has to be the final step, so that the
		// object spans every field written above.
		ParcelWriter.finishObjectHeader(dest, headerStart);
	}

	/**
	 * Decodes one object of the type chosen by the type field. In each header-based branch, a
	 * field missing from the parcel keeps the default assigned before the loop. A field id that
	 * appears twice ends up with its last value, because each case simply reassigns the local. Ids
	 * the branch does not know are passed to skipUnknownField, so extra fields from a newer writer
	 * are tolerated.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch (type) {
		case 0: {
			// validateObjectHeader consumes the object header and returns the parcel offset where
			// this object ends. That offset bounds the field loop below.
			int end = SafeParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				// The cast to char keeps only the low 16 bits of the header, which hold the field
				// id. The high bits carry size information that the SafeParcelReader helpers use when
				// they receive the full header.
				switch ((char)header) {
					case 1: bundle = SafeParcelReader.createBundle(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			// ensureAtEnd confirms that the fields consumed exactly the span given by the header,
			// so a malformed length is detected here rather than corrupting the next read.
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzao(bundle);
		}
		case 1: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			// createTypedList decodes each element with zzas.CREATOR, the same class that index 4
			// of this creator builds. If field 1 is absent, the list stays null.
			List<zzas> list = null;
			int requestType = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: list = SafeParcelReader.createTypedList(parcel, header, zzas.CREATOR); break;
					case 2: requestType = SafeParcelReader.readInt(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new SleepSegmentRequest(list, requestType);
		}
		case 2: {
			// This branch recognises field ids 2 through 11. An id of 1 goes to skipUnknownField.
			int end = SafeParcelReader.validateObjectHeader(parcel);
			LatLng target = null;
			Integer radius = null;
			StreetViewSource source = null;
			// The five flags arrive as bytes (ids 6 to 10) and are turned into booleans with
			// BoolConverter when the options object is filled in below.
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
					case 2: camera = (StreetViewPanoramaCamera) SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR); break;
					case 3: panoramaId = SafeParcelReader.createString(parcel, header); break;
					case 4: target = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR); break;
					case 5: radius = SafeParcelReader.readIntegerObject(parcel, header); break;
					case 6: flagP = SafeParcelReader.readByte(parcel, header); break;
					case 7: flagQ = SafeParcelReader.readByte(parcel, header); break;
					case 8: flagR = SafeParcelReader.readByte(parcel, header); break;
					case 9: flagS = SafeParcelReader.readByte(parcel, header); break;
					case 10: flagT = SafeParcelReader.readByte(parcel, header); break;
					case 11: source = (StreetViewSource) SafeParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The object is built with its no-argument constructor and then filled field by field,
			// so each parsed value is copied into the matching letter-named field of
			// StreetViewPanoramaOptions.
			StreetViewPanoramaOptions instance = new StreetViewPanoramaOptions();
			instance.p = true;
			instance.q = true;
			instance.r = true;
			instance.s = true;
			instance.u = StreetViewSource.e;
			instance.c = camera;
			instance.n = target;
			instance.o = radius;
			instance.e = panoramaId;
			// Each boolean here comes from the parsed byte through BoolConverter. A flag that was
			// absent from the parcel is converted from its initial byte value of 0.
			instance.p = BoolConverter.toBoolean(flagP);
			instance.q = BoolConverter.toBoolean(flagQ);
			instance.r = BoolConverter.toBoolean(flagR);
			instance.s = BoolConverter.toBoolean(flagS);
			instance.t = BoolConverter.toBoolean(flagT);
			// This assignment replaces the StreetViewSource.e value set earlier. When field 11 is
			// absent, u ends up holding the null source local.
			instance.u = source;
			return instance;
		}
		case 3: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			List<zzhe> list = null;
			String name = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: name = SafeParcelReader.createString(parcel, header); break;
					// Field 2 is the string and field 3 is the zzhe list. The zzap constructor
					// takes them as name then list.
					case 3: list = SafeParcelReader.createTypedList(parcel, header, zzhe.CREATOR); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzap(name, list);
		}
		case 4: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			// The four ints are handed to zzas in field-id order, 1 to 4, whatever order they
			// appear in on the wire. Any field that is absent passes 0.
			int second = 0;
			int third = 0;
			int fourth = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = SafeParcelReader.readInt(parcel, header); break;
					case 2: second = SafeParcelReader.readInt(parcel, header); break;
					case 3: third = SafeParcelReader.readInt(parcel, header); break;
					case 4: fourth = SafeParcelReader.readInt(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzas(first, second, third, fourth);
		}
		case 5: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			IBinder binder = null;
			Float height = null;
			int capType = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					// Field 2 is the cap type, field 3 an optional binder and field 4 an optional
					// Float height. Because height is boxed, it stays null when field 4 is
					// missing.
					case 2: capType = SafeParcelReader.readInt(parcel, header); break;
					case 3: binder = SafeParcelReader.readIBinder(parcel, header); break;
					case 4: height = SafeParcelReader.readFloatObject(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// A binder is wrapped only when one was read. ObjectWrapperStub.asInterface turns it
			// into an interface, which is then held by a CapBitmap. Without field 3, the Cap
			// receives a null bitmap.
			return new Cap(capType, binder == null ? null : new CapBitmap(ObjectWrapperStub.asInterface(binder)), height);
		}
		// Unlike every other branch, index 6 has no safe-parcel header. It reads one strong binder
		// straight from the current position, so the writer must have written exactly a binder
		// there.
		case 6: return new zzd(parcel.readStrongBinder());
		case 7: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			String message = null;
			PendingIntent pendingIntent = null;
			int statusCode = 0;
			int versionCode = 0;
			while (parcel.dataPosition() < end) {
				// The field header is named code here, but it is used the same way as header in
				// the other branches.
				int code = parcel.readInt();
				switch ((char)code) {
					case 1: versionCode = SafeParcelReader.readInt(parcel, code); break;
					case 2: statusCode = SafeParcelReader.readInt(parcel, code); break;
					case 3: pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, code, PendingIntent.CREATOR); break;
					case 4: message = SafeParcelReader.createString(parcel, code); break;
					default: SafeParcelReader.skipUnknownField(parcel, code); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// ConnectionResult receives the four fields in id order: version, status, pending
			// intent and message. Absent ints become 0 and absent objects become null.
			return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
		}
		case 8: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					// Only field 2 carries data in this branch. Field 1, and any other id, is
					// skipped.
					case 2: bundle = SafeParcelReader.createBundle(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzbe(bundle);
		}
		case 9: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			String first = null;
			// Field 3 is decoded with zzbe.CREATOR, which is the type index 8 builds. So a zzbg
			// nests a zzbe as produced by that branch.
			zzbe params = null;
			String second = null;
			long time = 0L;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: first = SafeParcelReader.createString(parcel, header); break;
					// This read mirrors writeParcelable at id 3 in writeEvent. The cast assumes
					// that the nested object really is a zzbe.
					case 3: params = (zzbe) SafeParcelReader.createParcelable(parcel, header, zzbe.CREATOR); break;
					case 4: second = SafeParcelReader.createString(parcel, header); break;
					case 5: time = SafeParcelReader.readLong(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzbg(first, params, second, time);
		}
		case 10: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			zzbr entry = null;
			int count = 0;
			int offset = 0;
			int period = 0;
			while (parcel.dataPosition() < end) {
				// The variable period2 holds the raw field header, not a period. The parsed value
				// for id 5 goes into period.
				int period2 = parcel.readInt();
				switch ((char)period2) {
					// The nested entry is decoded with zzbr.CREATOR, the type that index 11
					// builds.
					case 2: entry = (zzbr) SafeParcelReader.createParcelable(parcel, period2, zzbr.CREATOR); break;
					case 3: count = SafeParcelReader.readInt(parcel, period2); break;
					case 4: offset = SafeParcelReader.readInt(parcel, period2); break;
					case 5: period = SafeParcelReader.readInt(parcel, period2); break;
					default: SafeParcelReader.skipUnknownField(parcel, period2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The name is fully qualified because the imported zzbg is the measurement class that
			// index 9 builds. This branch instead returns the wearable.internal class with the
			// same short name.
			return new com.google.android.gms.wearable.internal.zzbg(entry, count, offset, period);
		}
		case 11: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			String first = null;
			String message = null;
			String second = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: first = SafeParcelReader.createString(parcel, header); break;
					case 3: second = SafeParcelReader.createString(parcel, header); break;
					case 4: message = SafeParcelReader.createString(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The strings are passed as field 2, field 3, field 4, which is the reverse of their
			// declaration order above. Here message holds field 4.
			return new zzbr(first, second, message);
		}
		case 12: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int range = 0;
			while (parcel.dataPosition() < end) {
				// range2 is the raw field header, whose low 16 bits give the id. The parsed int
				// for id 2 lands in range.
				int range2 = parcel.readInt();
				switch ((char)range2) {
					case 2: range = SafeParcelReader.readInt(parcel, range2); break;
					default: SafeParcelReader.skipUnknownField(parcel, range2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzbx(range);
		}
		case 13: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			LatLng center = null;
			double radius = 0.0;
			float stroke = 0.0F;
			int strokeColor = 0;
			int fillColor = 0;
			float zindex = 0.0F;
			boolean visible = false;
			boolean clickable = false;
			List<PatternItem> pattern = null;
			while (parcel.dataPosition() < end) {
				// clickable2 is the raw field header, reused for every field in this loop, not a
				// boolean value.
				int clickable2 = parcel.readInt();
				switch ((char)clickable2) {
					case 2: center = (LatLng) SafeParcelReader.createParcelable(parcel, clickable2, LatLng.CREATOR); break;
					case 3: radius = SafeParcelReader.readDouble(parcel, clickable2); break;
					case 4: stroke = SafeParcelReader.readFloat(parcel, clickable2); break;
					case 5: strokeColor = SafeParcelReader.readInt(parcel, clickable2); break;
					case 6: fillColor = SafeParcelReader.readInt(parcel, clickable2); break;
					case 7: zindex = SafeParcelReader.readFloat(parcel, clickable2); break;
					case 8: visible = SafeParcelReader.readBoolean(parcel, clickable2); break;
					case 9: clickable = SafeParcelReader.readBoolean(parcel, clickable2); break;
					case 10: pattern = SafeParcelReader.createTypedList(parcel, clickable2, PatternItem.CREATOR); break;
					default: SafeParcelReader.skipUnknownField(parcel, clickable2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// CircleOptions is built empty and then filled from ids 2 through 10 into fields c
			// through t, in that order. If field 8 is absent, visible is false, and the same holds
			// for clickable with field 9.
			CircleOptions options = new CircleOptions();
			options.c = center;
			options.e = radius;
			options.n = stroke;
			options.o = strokeColor;
			options.p = fillColor;
			options.q = zindex;
			options.r = visible;
			options.s = clickable;
			// The pattern list is stored as decoded, so it is null when field 10 is absent.
			options.t = pattern;
			return options;
		}
		case 14: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int second = 0;
			int third = 0;
			int fourth = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = SafeParcelReader.readInt(parcel, header); break;
					case 2: second = SafeParcelReader.readInt(parcel, header); break;
					case 3: third = SafeParcelReader.readInt(parcel, header); break;
					case 4: fourth = SafeParcelReader.readInt(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The same four-int layout as index 4 is used here, with ids 1 to 4 and a default of
			// 0, but the result is an AppTheme.
			return new AppTheme(first, second, third, fourth);
		}
		case 15: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			boolean flag = false;
			String name = null;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					// The name comes from field 1 and the boolean from field 2. The constructor
					// takes them in that order, name then flag.
					case 1: name = SafeParcelReader.createString(parcel, header); break;
					case 2: flag = SafeParcelReader.readBoolean(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzb(name, flag);
		}
		case 16: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			String name = null;
			// The version starts at -1 rather than 0, so a Feature decoded without field 3 reports
			// -1. The versionCode from field 2 defaults to 0.
			long version = -1L;
			int versionCode = 0;
			while (parcel.dataPosition() < end) {
				int version2 = parcel.readInt();
				switch ((char)version2) {
					case 1: name = SafeParcelReader.createString(parcel, version2); break;
					case 2: versionCode = SafeParcelReader.readInt(parcel, version2); break;
					case 3: version = SafeParcelReader.readLong(parcel, version2); break;
					default: SafeParcelReader.skipUnknownField(parcel, version2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The constructor order is name, version, versionCode, which is not field order: field
			// 3 comes before field 2.
			return new Feature(name, version, versionCode);
		}
		case 17: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			// enabled starts as true, so a ComplianceOptions without field 4 is treated as
			// enabled. The three ints default to 0.
			boolean enabled = true;
			int second = 0;
			int third = 0;
			int first = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 1: first = SafeParcelReader.readInt(parcel, header); break;
					case 2: second = SafeParcelReader.readInt(parcel, header); break;
					case 3: third = SafeParcelReader.readInt(parcel, header); break;
					case 4: enabled = SafeParcelReader.readBoolean(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The boolean from field 4 is passed first, followed by the ints from fields 1 to 3.
			return new ComplianceOptions(enabled, first, second, third);
		}
		case 18: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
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
					// Ids 1 to 9 map one-to-one onto the nine constructor arguments of
					// location.zzb, in the same order as the ids.
					case 1: interval = SafeParcelReader.readLong(parcel, header); break;
					case 2: enabled = SafeParcelReader.readBoolean(parcel, header); break;
					case 3: workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR); break;
					case 4: tag = SafeParcelReader.createString(parcel, header); break;
					// createIntArray yields null when field 5 is absent, and types is passed to
					// the constructor as it is.
					case 5: types = SafeParcelReader.createIntArray(parcel, header); break;
					case 6: extraFlag = SafeParcelReader.readBoolean(parcel, header); break;
					case 7: label = SafeParcelReader.createString(parcel, header); break;
					case 8: delay = SafeParcelReader.readLong(parcel, header); break;
					case 9: name = SafeParcelReader.createString(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The name is fully qualified because the imported zzb is the wearable.internal class
			// built by index 15 and used as the element type in index 22.
			return new com.google.android.gms.location.zzb(interval, enabled, workSource, tag, types, extraFlag, label, delay, name);
		}
		case 19: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int alpha = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
					case 2: alpha = SafeParcelReader.readInt(parcel, header); break;
					default: SafeParcelReader.skipUnknownField(parcel, header); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// A single int from field 2 is read, with a default of 0 when it is absent.
			return new zzbz(alpha);
		}
		case 20: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int connectionState = 0;
			while (parcel.dataPosition() < end) {
				// connectionState2 is the raw field header. The value decoded for id 2 is stored
				// in connectionState.
				int connectionState2 = parcel.readInt();
				switch ((char)connectionState2) {
					case 2: connectionState = SafeParcelReader.readInt(parcel, connectionState2); break;
					default: SafeParcelReader.skipUnknownField(parcel, connectionState2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzcd(connectionState);
		}
		case 21: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int version = 0;
			String capabilityName = null;
			while (parcel.dataPosition() < end) {
				int version2 = parcel.readInt();
				switch ((char)version2) {
					// Field 1 is an int version and field 2 a string. An absent string gives a
					// null capability name.
					case 1: version = SafeParcelReader.readInt(parcel, version2); break;
					case 2: capabilityName = SafeParcelReader.createString(parcel, version2); break;
					default: SafeParcelReader.skipUnknownField(parcel, version2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzcf(version, capabilityName);
		}
		case 22: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			// The elements are decoded with zzb.CREATOR, which resolves to the wearable.internal
			// zzb that index 15 builds.
			List<zzb> appEntities = null;
			String nodeId = null;
			// batteryLife is a boxed Long read with readLongObject, so it can stay null to mark an
			// absent field 8.
			Long batteryLife = null;
			int connectionState = 0;
			boolean isIdle = false;
			boolean isUnmetered = false;
			boolean isCharging = false;
			boolean isDockCharging = false;
			while (parcel.dataPosition() < end) {
				int isDockCharging2 = parcel.readInt();
				switch ((char)isDockCharging2) {
					case 1: connectionState = SafeParcelReader.readInt(parcel, isDockCharging2); break;
					case 2: isIdle = SafeParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 3: isCharging = SafeParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 4: isDockCharging = SafeParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 5: isUnmetered = SafeParcelReader.readBoolean(parcel, isDockCharging2); break;
					case 6: appEntities = SafeParcelReader.createTypedList(parcel, isDockCharging2, zzb.CREATOR); break;
					case 7: nodeId = SafeParcelReader.createString(parcel, isDockCharging2); break;
					case 8: batteryLife = SafeParcelReader.readLongObject(parcel, isDockCharging2); break;
					default: SafeParcelReader.skipUnknownField(parcel, isDockCharging2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The constructor arguments follow the field ids 1 to 8 in order. Note that isCharging
			// (id 3) and isDockCharging (id 4) come before isUnmetered (id 5).
			return new zzch(connectionState, isIdle, isCharging, isDockCharging, isUnmetered, appEntities, nodeId, batteryLife);
		}
		case 23: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			int version = 0;
			String scopeUri = null;
			while (parcel.dataPosition() < end) {
				int scopeUri2 = parcel.readInt();
				switch ((char)scopeUri2) {
					case 1: version = SafeParcelReader.readInt(parcel, scopeUri2); break;
					case 2: scopeUri = SafeParcelReader.createString(parcel, scopeUri2); break;
					default: SafeParcelReader.skipUnknownField(parcel, scopeUri2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// Scope takes the version from field 1 and the URI string from field 2. The string is
			// null if the field is absent.
			return new Scope(version, scopeUri);
		}
		case 24: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			Bundle bundle = null;
			int activityType = 0;
			long elapsedRealtime = 0L;
			long currentTimeMillis = 0L;
			List<DetectedActivity> activities = null;
			while (parcel.dataPosition() < end) {
				int currentTimeMillis2 = parcel.readInt();
				switch ((char)currentTimeMillis2) {
					case 1: activities = SafeParcelReader.createTypedList(parcel, currentTimeMillis2, DetectedActivity.CREATOR); break;
					case 2: elapsedRealtime = SafeParcelReader.readLong(parcel, currentTimeMillis2); break;
					case 3: currentTimeMillis = SafeParcelReader.readLong(parcel, currentTimeMillis2); break;
					case 4: activityType = SafeParcelReader.readInt(parcel, currentTimeMillis2); break;
					case 5: bundle = SafeParcelReader.createBundle(parcel, currentTimeMillis2); break;
					default: SafeParcelReader.skipUnknownField(parcel, currentTimeMillis2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The result object is created before validation, but none of its fields are set until
			// both checks below have run.
			ActivityRecognitionResult result = new ActivityRecognitionResult();
			// This requires field 1 to have produced a list with at least one DetectedActivity. A
			// missing field leaves activities null, which fails this condition.
			ParcelWriter.checkArgument("Must have at least 1 detected activity", activities != null && !activities.isEmpty());
			// Both timestamps must be strictly positive. For example, elapsedRealtime 5000 with
			// currentTimeMillis 0 fails, and so does a parcel missing field 2 or field 3.
			ParcelWriter.checkArgument("Must set times", elapsedRealtime > 0L && currentTimeMillis > 0L);
			result.c = activities;
			result.e = elapsedRealtime;
			result.n = currentTimeMillis;
			result.o = activityType;
			result.p = bundle;
			return result;
		}
		case 25: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			byte[] imageData = null;
			String fileName = null;
			ParcelFileDescriptor fd = null;
			Uri uri = null;
			while (parcel.dataPosition() < end) {
				int uri2 = parcel.readInt();
				switch ((char)uri2) {
					// Ids 2 to 5 carry raw bytes, a file name, a file descriptor and a Uri. Any of
					// them can be absent and stays null. Asset receives them in that order.
					case 2: imageData = SafeParcelReader.createByteArray(parcel, uri2); break;
					case 3: fileName = SafeParcelReader.createString(parcel, uri2); break;
					case 4: fd = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, uri2, ParcelFileDescriptor.CREATOR); break;
					case 5: uri = (Uri) SafeParcelReader.createParcelable(parcel, uri2, Uri.CREATOR); break;
					default: SafeParcelReader.skipUnknownField(parcel, uri2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new Asset(imageData, fileName, fd, uri);
		}
		case 26: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			long first = 0L;
			long second = 0L;
			boolean flag = false;
			Bundle bundle = null;
			String pageName = null;
			while (parcel.dataPosition() < end) {
				int pageName2 = parcel.readInt();
				// Only ids 1, 2, 3, 7 and 8 are read. Ids 4 to 6, along with any others, go to
				// skipUnknownField.
				switch ((char)pageName2) {
					case 1: first = SafeParcelReader.readLong(parcel, pageName2); break;
					case 2: second = SafeParcelReader.readLong(parcel, pageName2); break;
					case 3: flag = SafeParcelReader.readBoolean(parcel, pageName2); break;
					case 7: bundle = SafeParcelReader.createBundle(parcel, pageName2); break;
					case 8: pageName = SafeParcelReader.createString(parcel, pageName2); break;
					default: SafeParcelReader.skipUnknownField(parcel, pageName2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			// The arguments follow field order: the two longs, the boolean, the Bundle from field
			// 7 and the string from field 8.
			return new zzdd(first, second, flag, bundle, pageName);
		}
		case 27: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			Intent intent = null;
			String authority = null;
			int canSetFilterUri = 0;
			while (parcel.dataPosition() < end) {
				int canSetFilterUri2 = parcel.readInt();
				switch ((char)canSetFilterUri2) {
					// Field 1 is an int despite the variable's name, and it is passed to zdf as
					// the first argument.
					case 1: canSetFilterUri = SafeParcelReader.readInt(parcel, canSetFilterUri2); break;
					case 2: authority = SafeParcelReader.createString(parcel, canSetFilterUri2); break;
					case 3: intent = (Intent) SafeParcelReader.createParcelable(parcel, canSetFilterUri2, Intent.CREATOR); break;
					default: SafeParcelReader.skipUnknownField(parcel, canSetFilterUri2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzdf(canSetFilterUri, authority, intent);
		}
		case 28: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			String absolutePath = null;
			String id = null;
			while (parcel.dataPosition() < end) {
				int id2 = parcel.readInt();
				switch ((char)id2) {
					// The id comes from field 2 and the path from field 3. Field 1 is not read in
					// this branch.
					case 2: id = SafeParcelReader.createString(parcel, id2); break;
					case 3: absolutePath = SafeParcelReader.createString(parcel, id2); break;
					default: SafeParcelReader.skipUnknownField(parcel, id2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new DataItemAssetParcelable(id, absolutePath);
		}
		// Every index other than 0 to 28 lands here and yields a zzdk. This branch reads ids 2, 4
		// and 5 and skips id 3.
		default: {
			int end = SafeParcelReader.validateObjectHeader(parcel);
			Uri uri = null;
			Bundle bundle = null;
			byte[] dataMap = null;
			while (parcel.dataPosition() < end) {
				int dataMap2 = parcel.readInt();
				switch ((char)dataMap2) {
					case 2: uri = (Uri) SafeParcelReader.createParcelable(parcel, dataMap2, Uri.CREATOR); break;
					case 4: bundle = SafeParcelReader.createBundle(parcel, dataMap2); break;
					// The byte array from field 5 is stored as decoded and stays null when the
					// field is absent.
					case 5: dataMap = SafeParcelReader.createByteArray(parcel, dataMap2); break;
					default: SafeParcelReader.skipUnknownField(parcel, dataMap2); break;
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new zzdk(uri, bundle, dataMap);
		}
		}
	}

	/**
	 * Allocates an array of the type that createFromParcel builds for the same index. The two
	 * switches must stay in step, so that arrays hold the objects this creator produces.
	 */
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
			// The name is fully qualified, matching case 10 of createFromParcel, because the plain
			// zzbg on the line above is the measurement class.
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
			// As in createFromParcel, every index outside 0 to 28 falls through to zzdk.
			default: return new zzdk[size];
		}
	}
}
