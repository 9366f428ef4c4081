/*
 * The types around the session data store: the record it keeps, the maker of session ids, the
 * provider that pairs the store with a factory, and the day-key helper used for cleanup. Every
 * field of the record is nullable, so an empty store yields nulls.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The session data DataStore's record (LambdaAction tags 8 and 9): the current session, the time
 * the app last went to the background, and the per-process data.
 */
data class SessionDataRecord(val session: String?, val backgroundTime: Long?, val processData: Map<String, String>?)

/** Makes session ids; a new session follows [currentSession], or is the first when it is null. */
class SessionFactory {
    /**
     * Gives 32 lowercase hex characters: the text of a random UUID with its four hyphens removed.
     */
    fun createSession(currentSession: String?): String = UUID.randomUUID().toString().replace("-", "")
}

/** Owns the session data store and the factory that starts a fresh session when it is corrupt. */
class SessionDataStoreProvider(val sessionFactory: SessionFactory = SessionFactory())

/** Trims the per-day session sets of the store down to the current day's key. */
class SessionCleanup {
    /**
     * Formats in the device's default time zone, so one instant can fall on different day keys in
     * different zones. The US locale keeps the digits ASCII, and a new formatter on each call
     * means no formatter is shared between threads.
     */
    fun formatKey(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

    companion object {
        /** How many session sets were kept at the last cleanup. */
        @JvmField
        val SESSIONS_EXCESS: Preferences.Key<Long> = longPreferencesKey("sessions_excess")
    }
}
