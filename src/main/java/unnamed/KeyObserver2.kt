/*
 * A Function1 used as an observer. Each call launches a coroutine in the global scope and either
 * reloads the workshift's key rings or resolves the holders of every locally stored container and
 * ring.
 */
package unnamed

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.launch

/**
 * Kind 0 (work orders changed) reloads the workshift's key rings; kind 1 (users changed) looks up
 * the names of holders not known yet.
 */
class KeyObserver2(private val repository: KeyManagementRepositoryImpl, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Only the fact of the call matters, not the value. The launched work is not tied to the
        // caller's lifecycle.
        CoroutineScopes.global.launch {
            // Every kind other than 0 takes the user-lookup branch.
            if (kind == 0) {
                repository.requestKeyRingsForWorkshift()
            } else {
                // The lookup is given all local containers and rings, not just the ones that
                // changed.
                val database = repository.localDatabase
                @Suppress("UNCHECKED_CAST")
                repository.fetchUnknownUserInformation(
                    database.getAllContainers() as List<KeyContainer>, database.getAllRings() as List<KeyRing>
                )
            }
        }
    }
}
