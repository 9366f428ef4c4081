/*
 * A single Comparator whose kind picks the element type and the key. Names, dates and distances go
 * through one helper that orders nulls first before their natural order.
 */
package unnamed;

import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;

import java.util.Comparator;
import java.util.Date;

/**
 * One comparator serves several sorts, chosen by kind: 0 any elements by hash code, 6 event types
 * by name, 10 physical keys by name, 14 work order notes newest first, 15 work order notes in their
 * natural order, 17 work resources by distance to the work order, any other work resources by work
 * area name.
 */
public final class ListComparator implements Comparator<Object> {

    // Selects which ordering this comparator applies.
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Each case casts both arguments to its element type, so elements of another type throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // Order follows hash values, not content; two objects with equal hashes compare as
                // equal.
                return Integer.compare(o1.hashCode(), o2.hashCode());
            case 6:
                // Names compare with String.compareTo, so case matters: "Zone" sorts before
                // "alarm".
                return compareNullSafe(((EventType) o1).getName(), ((EventType) o2).getName());
            case 10:
                return compareNullSafe(((PhysicalKey) o1).getName(), ((PhysicalKey) o2).getName());
            // If o1 has no date and o2 has one, the helper sees (date, null) and returns 1, so an
            // undated note sorts last here.
            case 14: {
                // Arguments swapped so that the most recent note comes first.
                Date first = ((WorkOrderNote) o2).getCreatedDate();
                Date second = ((WorkOrderNote) o1).getCreatedDate();
                return compareNullSafe(first, second);
            }
            case 15:
                return ((WorkOrderNote) o1).compareTo((WorkOrderNote) o2);
            // Non-null distances use Double.compareTo, so 2.5 and 0.8 order as 0.8 then 2.5.
            case 17: {
                // Entries without a distance sort before those with one.
                Double first = ((WorkResource) o1).getDistanceToWorkOrder();
                Double second = ((WorkResource) o2).getDistanceToWorkOrder();
                return compareNullSafe(first, second);
            }
            // Every kind not listed above, such as 1 or 16, casts to WorkResource.
            default:
                return WorkResource.compareByWorkAreaName((WorkResource) o1, (WorkResource) o2);
        }
    }

    // Nulls sort before any value; two nulls are equal.
    private static <T extends Comparable<T>> int compareNullSafe(T first, T second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        // The generic bound lets String, Date and Double share this helper.
        return first.compareTo(second);
    }
}
