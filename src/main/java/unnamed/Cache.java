package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateFormat;

import com.valvazo.android.model.entities.WorkShiftLogEntry;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Shared statics the screens and service components call: the copyright line, alarm scheduling,
 * time formatting and small value checks.
 */
public final class Cache {

    private Cache() {
    }

    /**
     * "© <year> <app name>", shown under the splash, startup and login screens.
     */
    public static String getCopyrightText(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Clock.now());
        return "\u00a9 " + calendar.get(Calendar.YEAR) + " "
                + context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    /**
     * Schedules the intent to fire once, intervalMillis from now, waking the device if needed.
     */
    public static void setAlarm(AlarmManager alarmManager, long intervalMillis, PendingIntent intent) {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, Clock.now().getTime() + intervalMillis, intent);
    }

    /**
     * A new log entry with its own id, for the given work shift and time.
     */
    public static WorkShiftLogEntry createWorkShiftLogEntry(String workShiftId, Date executedTime) {
        WorkShiftLogEntry entry = new WorkShiftLogEntry(UUID.randomUUID().toString(), null);
        entry.setWorkShiftId(workShiftId);
        entry.setExecutedTime(executedTime);
        return entry;
    }

    /**
     * The time of day in the device's 12/24-hour format.
     */
    public static String formatTime(Context context, Date time) {
        return DateFormat.getTimeFormat(context).format(time);
    }

    /**
     * Truncates toward zero; NaN gives 0.
     */
    public static double toInteger(double value) {
        if (Double.isNaN(value)) {
            return 0;
        }
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
