package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateFormat;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkShiftLogEntry;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared statics of the app: the in-memory copies of the last stored work orders and tasks,
 * work-shift log entries, alarm scheduling and the texts shown on the start screens.
 */
public final class Cache {

    /** Last stored copy of each work order, by id. */
    public static final Map<String, WorkOrder> workOrders = new ConcurrentHashMap<>();
    /** Last stored copy of each work order task, by id. */
    public static final Map<String, WorkOrderTask> workOrderTasks = new ConcurrentHashMap<>();

    private Cache() {}

    /** Keeps the stored work order; null (no such order) is ignored. */
    public static void store(WorkOrder workOrder) {
        // An order without an id is skipped too, since ConcurrentHashMap rejects null keys. A
        // later store with the same id replaces the earlier copy.
        if (workOrder != null && workOrder.getId() != null) {
            workOrders.put(workOrder.getId(), workOrder);
        }
    }

    /** Keeps the stored task; null (no such task) is ignored. */
    public static void store(WorkOrderTask task) {
        // Same rules as for work orders: no id means no entry, and the same id overwrites.
        if (task != null && task.getId() != null) {
            workOrderTasks.put(task.getId(), task);
        }
    }

    /**
     * Goes through store, so the cached order is replaced whole, not merged field by field.
     */
    public static void updateWorkOrder(WorkOrder workOrder) {
        store(workOrder);
    }

    /** A new work-shift log entry for the order, filled with the order's id, name, location and shift. */
    public static WorkShiftLogEntry createLogEntry(WorkOrder workOrder, Date executedTime) {
        // The base entry is filled with the order's shift id first, then the order's own fields go
        // on top. A null workOrder throws here.
        WorkShiftLogEntry entry = createWorkShiftLogEntry(workOrder.getWorkShiftId(), executedTime);
        entry.setWorkOrderId(workOrder.getId());
        entry.setWorkOrderName(workOrder.getName());
        entry.setClientLocationName(workOrder.getClientLocationName());
        return entry;
    }

    /** A new work-shift log entry with a fresh id, for the given shift and time. */
    public static WorkShiftLogEntry createWorkShiftLogEntry(String workShiftId, Date executedTime) {
        WorkShiftLogEntry entry = new WorkShiftLogEntry();
        // The id is a random UUID string, so two calls with the same shift and time still give
        // distinct entries.
        entry.set_id(UUID.randomUUID().toString());
        entry.setWorkShiftId(workShiftId);
        entry.setExecutedTime(executedTime);
        return entry;
    }

    /** Schedules the intent once, intervalMillis from now (0 = at once), also while the device idles. */
    public static void setAlarm(AlarmManager alarmManager, long intervalMillis, PendingIntent intent) {
        // RTC_WAKEUP works in wall-clock milliseconds, so the trigger is now plus intervalMillis.
        // For example, 60000 fires about a minute later, and changing the device clock moves the
        // trigger. setAndAllowWhileIdle needs API 23.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + intervalMillis, intent);
    }

    /** The time of day in the device's time format; empty for no time. */
    public static String formatTime(Context context, Date time) {
        // DateFormat.getTimeFormat follows the user's 12- or 24-hour setting for this context.
        return time == null ? "" : DateFormat.getTimeFormat(context).format(time);
    }

    /** The copyright line of the start screens: the current year and the application's label. */
    public static String getCopyrightText(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return "\u00A9 " + Calendar.getInstance().get(Calendar.YEAR) + " " + label;
    }

    /** Truncates toward zero; NaN gives 0. */
    public static double toInteger(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        // 2.7 goes through floor to 2.0, and -2.7 goes through ceil to -2.0. Infinities pass
        // through unchanged.
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }
}
