/*
 * Counts calendar days and formats times for display, in the default time zone and locale.
 * daysBetween compares the two dates only after startOfDay has cut both to midnight, so the time
 * of day never changes the count.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the work shift screen: calendar-day distances and times in the device's formats.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** Whole calendar days from the day of start to the day of end (negative when end is earlier). */
    public static int daysBetween(Date start, Date end) {
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        int days = 0;
        // Steps one calendar day at a time instead of dividing milliseconds, so a day shortened or
        // lengthened by daylight saving still counts as one. Example: 14 March 23:00 to 15 March
        // 01:00 gives 1, the reverse gives -1, and the same day gives 0 through the else branch.
        if (from.before(to)) {
            while (from.before(to)) {
                from.add(Calendar.DAY_OF_MONTH, 1);
                days++;
            }
        } else {
            while (to.before(from)) {
                to.add(Calendar.DAY_OF_MONTH, 1);
                days--;
            }
        }
        return days;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The date of start with its time, followed by " - " and the time of end when end differs
     * from start, e.g. "3/14/26 08:00 - 16:00".
     */
    public static String formatDateTimestamp(Context context, Date start, Date end) {
        String text = DateFormat.getDateFormat(context).format(start) + " " + DateFormat.getTimeFormat(context).format(start);
        // End's date is never printed, so an end on a later day shows only its time. A null end,
        // or one with the same millisecond value as start, adds nothing.
        if (end != null && !end.equals(start)) {
            text += " - " + DateFormat.getTimeFormat(context).format(end);
        }
        return text;
    }

    /** The time of day of date in the default locale's short form; empty for no date. */
    public static String formatDateTime(Date date) {
        return date == null ? "" : java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date);
    }
}
