/*
 * Reads key depots from KeyRepository and publishes them as ResourceResult values on two state
 * flows. Both flows start at LoadingResult, so a collector sees loading before any request
 * finishes. getAllDepots returns its list directly instead.
 */
package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyDepot
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Key depot lookups in the local key store for the key management screens. Results are published
 * on flows that the view models observe: depotsFlow carries depot collections (all depots, depots
 * by key ring, or the id of the chosen default depot), depotFlow the last depot asked for by id.
 */
class KeyContainerRequestService(val keyRepository: KeyRepository) {
    val depotsFlow = MutableStateFlow<ResourceResult<*>>(LoadingResult)
    val depotFlow = MutableStateFlow<ResourceResult<*>>(LoadingResult)

    /**
     * An unchecked cast of the repository's list to List<KeyDepot>.
     */
    fun getAllDepots(): List<KeyDepot> = keyRepository.getAllDepots() as List<KeyDepot>

    /**
     * A request made from the screen shows loading first; a refresh after a push message (fromFCM)
     * replaces the shown depot without it.
     */
    suspend fun requestDepotById(depotId: String, fromFCM: Boolean) {
        if (!fromFCM) {
            depotFlow.emit(LoadingResult)
        }
        // The second argument is false here, as in KeyringsByWorkOrderCallback.
        val depot = keyRepository.getDepotById(depotId, false)
        // A missing depot ends as an ErrorResult wrapping a NullPointerException whose message
        // carries the id. Nothing is thrown to the caller.
        if (depot == null) {
            depotFlow.emit(ErrorResult(NullPointerException("No key depot with the id $depotId was found.")))
            return
        }
        depotFlow.emit(SuccessResult(depot))
    }
}
