/*
 * Reads one shift from the database and bundles exactly the two inputs that
 * WorkshiftSummaryBuilder.build takes besides the work flows: the shift's work orders and the
 * cancelled message task flag.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.Workshift;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one work shift from the database with its work orders, as WorkShiftDetails; null when
 * the id is null or no such shift is stored.
 */
public final class WorkshiftLoader extends AsyncDataLoader {
    public final WorkAreaRepository repository;
    public final String workshiftId;

    public WorkshiftLoader(Context context, WorkAreaRepository repository, String workshiftId) {
        super(context);
        this.repository = repository;
        this.workshiftId = workshiftId;
    }

    @Override
    public Object loadData() {
        // Both early returns give null, so the caller cannot tell a missing id from a missing
        // shift.
        if (workshiftId == null) {
            return null;
        }
        Workshift shift = WorkAreaRepository.getWorkshift(workshiftId);
        if (shift == null) {
            return null;
        }
        OrmLiteDatabaseHelper database = DatabaseProvider.getDatabaseHelper();
        List<WorkOrder> orders = database.getWorkOrdersForShift(workshiftId, false);
        List<String> orderIds = new ArrayList<>();
        for (WorkOrder order : orders) {
            orderIds.add(order.getId());
        }
        // The flag is computed in one call over the ids of all the shift's work orders. When the
        // shift has no orders, that id list is empty.
        return new WorkShiftDetails(shift, orders, database.hasCancelledSimpleMessageTasks(orderIds));
    }
}
