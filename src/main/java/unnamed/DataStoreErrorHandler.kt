/*
 * Acts as a one-argument DataStore callback. Kind 0 logs a CorruptionException together with
 * storage.a and the current process id, then returns empty preferences. Any other kind returns a
 * one-item SharedPreferencesMigration list built from the given Context and storage.a.
 */
package unnamed

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import kotlin.jvm.functions.Function1

class DataStoreErrorHandler(val storage: com.google.firebase.datastorage.a, val kind: Int) :
    Function1<Any?, Any> {

    override operator fun invoke(t: Any?) = when(kind) {
        0 -> {
            val cause = t as CorruptionException
            Log.w(com.google.firebase.datastorage.a::class.simpleName, "CorruptionException in " + storage.a + " DataStore running in process " + Process.myPid(), cause)
            emptyPreferences()
        }
        else -> listOf(SharedPreferencesMigration(t as Context, storage.a))
    }

}
