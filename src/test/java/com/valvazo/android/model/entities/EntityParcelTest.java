/*
 * The tests send MaterialUsage entities through Parceler wrappers, once in a Bundle marshalled to
 * bytes and back, and once through the generated MaterialUsage$$Parcelable directly. They check
 * that fields survive the trip, that a list keeps its order and values, and that repeated and null
 * instances read back as the same object and as null.
 */
package com.valvazo.android.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {

    /**
     * This builds a usage for the fixed report "report-1" with the given id, material id and
     * quantity.
     */
    private static MaterialUsage usage(String id, String materialId, float quantity) {
        MaterialUsage usage = new MaterialUsage("report-1", materialId);
        usage.setId(id);
        usage.setQuantity(quantity);
        return usage;
    }

    // Marshals the bundle into bytes and back, as passing it to another screen does.
    private static Bundle throughParcel(Bundle bundle) {
        // The bundle is marshalled to a byte array and then unmarshalled into a second parcel, so
        // nothing is carried across as a live object reference.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        Parcel copy = Parcel.obtain();
        copy.unmarshall(bytes, 0, bytes.length);
        // The read position is reset to 0 after unmarshalling, so readBundle starts at the first
        // byte.
        copy.setDataPosition(0);
        // The test's class loader is passed so the Parceler wrapper classes in the bundle can be
        // found when they are read back.
        Bundle read = copy.readBundle(EntityParcelTest.class.getClassLoader());
        copy.recycle();
        return read;
    }

    @Test
    public void entityCrossesABundleThroughItsParcelable() {
        Bundle bundle = new Bundle();
        // Parcels.wrap picks the generated Parcelable for MaterialUsage, so the plain entity can
        // go into a Bundle.
        bundle.putParcelable("extra_material_usage", Parcels.wrap(usage("u-1", "m-7", 2.5f)));

        MaterialUsage read = Parcels.unwrap(throughParcel(bundle).getParcelable("extra_material_usage"));

        assertEquals("u-1", read.getId());
        assertEquals("report-1", read.getEventReportId());
        assertEquals("m-7", read.getMaterialId());
        assertEquals(2.5f, read.getQuantity(), 0f);
    }

    @Test
    public void listOfEntitiesCrossesABundle() {
        List<MaterialUsage> usages = new ArrayList<>();
        usages.add(usage("u-1", "m-1", 1f));
        usages.add(usage("u-2", "m-2", 3f));
        Bundle bundle = new Bundle();
        // Passing List.class makes Parcels use its list wrapper, which parcels every element with
        // its own generated Parcelable.
        bundle.putParcelable("extra_materials", Parcels.wrap(List.class, usages));

        List<MaterialUsage> read = Parcels.unwrap(throughParcel(bundle).getParcelable("extra_materials"));

        assertEquals(2, read.size());
        assertEquals("m-2", read.get(1).getMaterialId());
        // The second element keeps both its material id and its quantity, so the order and the
        // values both survive.
        assertEquals(3f, read.get(1).getQuantity(), 0f);
    }

    @Test
    public void repeatedAndNullInstancesInOneParcelReadBackAsSameAndNull() {
        MaterialUsage shared = usage("u-1", "m-1", 1f);
        Parcel parcel = Parcel.obtain();
        // The IdentityCollection records which instances have already been written. The second
        // write of shared therefore refers back to the first instead of writing the fields again.
        IdentityCollection written = new IdentityCollection();
        MaterialUsage$$Parcelable.write(shared, parcel, 0, written);
        MaterialUsage$$Parcelable.write(shared, parcel, 0, written);
        // A null is written too and must read back as null, not as an empty entity.
        MaterialUsage$$Parcelable.write(null, parcel, 0, written);
        // The position is reset to the start so the reads see the three writes in order.
        parcel.setDataPosition(0);

        // A separate collection for reading maps each back-reference to the object created by the
        // first read.
        IdentityCollection read = new IdentityCollection();
        MaterialUsage first = MaterialUsage$$Parcelable.read(parcel, read);
        MaterialUsage second = MaterialUsage$$Parcelable.read(parcel, read);
        MaterialUsage third = MaterialUsage$$Parcelable.read(parcel, read);
        parcel.recycle();

        assertEquals("u-1", first.getId());
        assertSame(first, second);
        assertNull(third);
    }
}
