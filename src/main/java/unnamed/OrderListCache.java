/*
 * load fills the orders list from the database for the active work shift, and clear empties it.
 * Both hold the list's own monitor while they change it, the same lock that readers take.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The active shift's work orders as WorkDataComponent last loaded them; the component scans this
 * list for alarm orders close to the user's position. Readers lock the list itself.
 */
public final class OrderListCache {
    public final WorkDataComponent component;
    public final ArrayList<WorkOrder> orders = new ArrayList<>();

    public OrderListCache(WorkDataComponent component) {
        this.component = component;
    }

    /** Replaces the list with the active shift's orders; empty when no shift is active. */
    public void load() {
        String activeShiftId = AppSettings.getInstance().getActiveWorkshiftId();
        // The database query runs before the lock is taken, so readers are not blocked during it.
        // Only the swap of contents is locked.
        List<WorkOrder> loaded = activeShiftId != null ? DatabaseProvider.get().getWorkOrdersForShift(activeShiftId, false) : null;
        synchronized (orders) {
            // Clearing and refilling inside one lock means a reader never sees a half-filled list.
            // When no shift is active, the list ends up empty.
            orders.clear();
            if (loaded != null) {
                orders.addAll(loaded);
            }
        }
    }

    public void clear() {
        synchronized (orders) {
            orders.clear();
        }
    }
}
