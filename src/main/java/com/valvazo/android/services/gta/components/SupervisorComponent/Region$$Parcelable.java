package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;
import unnamed.RegionParcelCreator;

public class Region$$Parcelable implements Parcelable, ParcelProvider {
    private Region region;

    public static final Parcelable.Creator<Region$$Parcelable> CREATOR = new RegionParcelCreator(27);

    public Region$$Parcelable(Region region) {
        this.region = region;
    }

    @Override
    public Region getParcel() {
        return this.region;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(this.region, out, flags, new ParcelIdentityRegistry());
    }

    /**
     * Child regions are written recursively, with the same identity map, between hasChildren and
     * name.
     */
    public static void write(Region region, Parcel out, int flags, ParcelIdentityRegistry identityMap) {
        int identity = identityMap.getId(region);
        if (identity != -1) {
            out.writeInt(identity);
            return;
        }

        out.writeInt(identityMap.nextId(region));
        out.writeString(region.getParentRegionId());
        out.writeInt(region.isHasChildren() ? 1 : 0);
        if (region.getChildRegions() == null) {
            // -1 means childRegions is null, and the read side restores null.
            out.writeInt(-1);
        } else {
            out.writeInt(region.getChildRegions().size());
            for (Region item : region.getChildRegions()) {
                write(item, out, flags, identityMap);
            }
        }
        out.writeString(region.getName());
        out.writeString(region.getId());
    }

    public static Region read(Parcel in, ParcelIdentityRegistry identityMap) {
        int id = in.readInt();

        if (identityMap.containsId(id)) {
            if (identityMap.isInvalidId(id)) {
                FcmTokenHandler.throwInstanceLoopDetected();
                return null;
            }

            return (Region) identityMap.objects.get(id);
        }

        int identity = identityMap.nextId(ParcelIdentityRegistry.PLACEHOLDER);
        Region instance = new Region();
		identityMap.register(identity, instance);

		int count;
		List<Region> list;
        instance.setParentRegionId(in.readString());
        // Any value other than 1 reads as false.
        instance.setHasChildren(in.readInt() == 1);
        count = in.readInt();

        if (count >= 0) {
            list = new ArrayList<Region>(count);
            for (int index = 0;
                 index < count;
                 index++) {
                // Recursive read. Nested identities are resolved through the shared map.
                list.add(read(in, identityMap));
            }
        } else {
            list = null;
        }
        instance.setChildRegions(list);
        instance.setName(in.readString());
        instance.setId(in.readString());
        identityMap.register(id, instance);

        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
