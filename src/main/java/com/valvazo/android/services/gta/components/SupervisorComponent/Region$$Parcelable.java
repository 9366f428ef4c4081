/*
 * Writes a Region tree into an Android Parcel and rebuilds it, with an IdentityCollection shared
 * across the pass so that a region met again is repeated only as its integer key. write emits the
 * key, the parent id, the hasChildren flag as 1 or 0, the child count (or -1 for null) followed by
 * each child, then the name and the id. Children recurse through the same write and read, so the
 * tree is laid out depth first and read back in the same order.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.DeferredParcelCreator;

public class Region$$Parcelable implements Parcelable, ParcelProvider {
    private Region region;

    public static final Parcelable.Creator<Region$$Parcelable> CREATOR = new DeferredParcelCreator(27);

    public Region$$Parcelable(Region region) {
        this.region = region;
    }

    @Override
    public Region getParcel() {
        return this.region;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(this.region, out, flags, new IdentityCollection());
    }

    public static void write(Region region, Parcel out, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(region);
        if (identity != -1) {
            out.writeInt(identity);
            return;
        }

        out.writeInt(identityMap.put(region));
        out.writeString(region.getParentRegionId());
        // The flag is written as an int, and read treats only 1 as true.
        out.writeInt(region.isHasChildren() ? 1 : 0);
        if (region.getChildRegions() == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(region.getChildRegions().size());
            for (Region item : region.getChildRegions()) {
                // The recursion passes the same identity map, so a child that appears twice in the
                // tree is written in full only once.
                write(item, out, flags, identityMap);
            }
        }
        out.writeString(region.getName());
        out.writeString(region.getId());
    }

    public static Region read(Parcel in, IdentityCollection identityMap) {
        int id = in.readInt();

        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (Region) identityMap.get(id);
        }

        // The region is registered before its children are read, so a repeated reference to it
        // inside the child data resolves to this object.
        int identity = identityMap.reserve();
        Region instance = new Region();
		identityMap.put(identity, instance);

		int count;
		List<Region> list;
        instance.setParentRegionId(in.readString());
        instance.setHasChildren(in.readInt() == 1);
        count = in.readInt();

        if (count >= 0) {
            list = new ArrayList<Region>(count);
            for (int index = 0;
                 index < count;
                 index++) {
                // Each recursive read consumes a child's whole subtree before the next sibling,
                // matching the depth-first order of write.
                list.add(read(in, identityMap));
            }
        } else {
            // A count of -1 restores a null child list, while 0 gives an empty list.
            list = null;
        }
        instance.setChildRegions(list);
        instance.setName(in.readString());
        instance.setId(in.readString());
        identityMap.put(id, instance);

        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
