/*
 * Writes a BeaconEventState into a Parcel as a handle followed by two counted lists, and rebuilds
 * it in the same order. Each beacon is delegated to Beacon$$Parcelable with the same
 * IdentityCollection. Because the collection is shared, a beacon object that is both pending and
 * in range is written once and comes back as one shared object. Last-seen times travel with their
 * in-range entries, so both maps are keyed alike after reading.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.Beacon$$Parcelable;

import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

/**
 * Parcel form of a BeaconEventState: the beacons waiting to be processed and those in range with
 * the time each was last seen. The listener is not carried.
 */
@SuppressWarnings("unchecked")
public class BeaconEventState$$Parcelable implements Parcelable, ParcelProvider {

    public static final Parcelable.Creator<BeaconEventState$$Parcelable> CREATOR = new ParcelCreator(18);
    private BeaconEventState beaconEventState;

    public BeaconEventState$$Parcelable(BeaconEventState state) {
        beaconEventState = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(beaconEventState, parcel, flags, new IdentityCollection());
    }

    public static void write(BeaconEventState state, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(state);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The state is registered before its contents, so the nested beacon writes share the same
        // handle space with it.
        parcel.writeInt(identityMap.put(state));
        // Layout: pending count, then each beacon; then the in-range count, then for each entry
        // its id, its beacon and its last-seen time.
        parcel.writeInt(state.pending.size());
        for (Beacon beacon : state.pending) {
            Beacon$$Parcelable.write(beacon, parcel, flags, identityMap);
        }
        parcel.writeInt(state.inRange.size());
        for (Map.Entry<String, Beacon> entry : state.inRange.entrySet()) {
            parcel.writeString(entry.getKey());
            Beacon$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
            // Only ids in inRange are written, so a lastSeen entry without an in-range beacon is
            // not carried. A missing time is sent as 0L.
            Long seen = state.lastSeen.get(entry.getKey());
            parcel.writeLong(seen == null ? 0L : seen);
        }
    }

    public static BeaconEventState read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A completed handle means the state was already read in this parcel and is returned as
        // is. A reserved one is still under construction, which throws.
        if (identityMap.containsKey(identity)) {
            if (!identityMap.isReserved(identity)) {
                return (BeaconEventState) identityMap.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserving before reading the beacons lets a nested reference back to this handle be
        // caught as a loop instead of recursing.
        int reservedKey = identityMap.reserve();
        // The listener is not restored; setListener must be called before processState will send
        // any events.
        BeaconEventState state = new BeaconEventState();
        identityMap.put(reservedKey, state);
        int pendingCount = parcel.readInt();
        for (int i = 0; i < pendingCount; i++) {
            state.pending.add(Beacon$$Parcelable.read(parcel, identityMap));
        }
        int inRangeCount = parcel.readInt();
        for (int i = 0; i < inRangeCount; i++) {
            String id = parcel.readString();
            state.inRange.put(id, Beacon$$Parcelable.read(parcel, identityMap));
            // A time sent as 0L comes back as 0. On the next processState that beacon is then far
            // outside the window and goes out of range.
            state.lastSeen.put(id, parcel.readLong());
        }
        // Only now is the finished state stored under its written handle.
        identityMap.put(identity, state);
        return state;
    }

    @Override
    public BeaconEventState getParcel() {
        return beaconEventState;
    }
}
