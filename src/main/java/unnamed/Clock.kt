/*
 * Formats dates for display through one SimpleDateFormat helper that reads the shared locale
 * field, and does small day arithmetic with Calendar. Every formatter goes through pattern, so a
 * null date gives an empty string and never an exception. formatEventTime and formatElapsedTime
 * are built on formatTime, format and formatDuration. The locale is read at each call, so calling
 * initialize after a locale change affects the next string formatted.
 */
package unnamed

import android.text.format.DateUtils
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's clock: the current time and the date and time formats shown on screen.
 */
object Clock {
    private const val TAG = "Clock"

    @JvmField
    var locale: Locale = Locale.getDefault()

    /** The current time. */
    @JvmStatic
    val now: Date
        get() = Date()

    @JvmStatic
    fun now(): Date = Date()

    @JvmStatic
    fun currentDate(): Date = now()

    /** Picks up the device locale again (after a configuration change). */
    @JvmStatic
    fun initialize() {
        locale = Locale.getDefault()
    }

    /**
     * A new SimpleDateFormat is made per call, so no formatter instance is shared between threads.
     */
    private fun pattern(p: String, date: Date?): String =
        if (date == null) "" else SimpleDateFormat(p, locale).format(date)

    @JvmStatic
    fun format(date: Date?): String = pattern("yyyy-MM-dd HH:mm", date)

    @JvmStatic
    fun formatDateTime(date: Date?): String = pattern("yyyy-MM-dd HH:mm", date)

    @JvmStatic
    fun formatDate(date: Date?): String = pattern("yyyy-MM-dd", date)

    @JvmStatic
    fun formatTime(date: Date?): String = pattern("HH:mm", date)

    @JvmStatic
    fun formatExecutedTime(date: Date?): String = pattern("yyyy-MM-dd HH:mm:ss", date)

    /** Events of today show the time only, older ones date and time. */
    @JvmStatic
    fun formatEventTime(date: Date?): String =
        if (date != null && DateUtils.isToday(date.time)) formatTime(date) else format(date)

    /** A duration in milliseconds as H:MM:SS; a negative duration keeps its sign. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Example: -61500 ms gives the sign "-" and 61 whole seconds; the leftover 500 ms are
        // dropped by the integer division.
        val sign = if (millis < 0) "-" else ""
        return sign + DateUtils.formatElapsedTime(Math.abs(millis) / 1000)
    }

    /** Time passed since the given moment, as H:MM:SS. */
    @JvmStatic
    fun formatElapsedTime(since: Date?): String =
        if (since == null) "" else formatDuration(System.currentTimeMillis() - since.time)

    @JvmStatic
    fun addDays(date: Date?, days: Int): Date {
        // A null date starts from now. Calendar rolls months and years over, so January 31 plus 1
        // day gives February 1.
        val c = Calendar.getInstance()
        c.time = date ?: now()
        c.add(Calendar.DAY_OF_YEAR, days)
        return c.time
    }

    /** The date moved by the given number of days; null stays null. */
    @JvmStatic
    fun shift(date: Date?, days: Int): Date? = if (date == null) null else addDays(date, days)

    @JvmStatic
    fun recordSyncTime(next: Date?) {
        // Only logs the time. A null next logs an empty time.
        Log.d(TAG, "next changes sync at " + format(next))
    }
}
