/*
 * Narrows the key list results of the inherited KeyRingListViewModel to the logged-in user's keys
 * unless showAllKeys is set. Each mapper pulls the map held in a ResourceResult's live data,
 * filters it by the user ID from AppSettings, and wraps the outcome in a new MutableListLiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.list.KeyRingListViewModel

class KeyOutListViewModel(
    repository: KeyContainerRepositoryContract,
    mapper: KeyContainerRepositoryImpl, contract: StateStore
) : KeyRingListViewModel(repository, mapper, contract) {
    /**
     * When true, both mappers pass the extracted map through unfiltered.
     */
    var showAllKeys: Boolean = false

    override fun mapKeyRingResult(result: ResourceResult<*>?): LiveData<*> {
        // The extracted value is cast to a map; a null map is passed on as null whether or not
        // filtering is on.
        var keyContainers: Map<KeyContainer?, Any?>? =
            LiveDataExtractor.extractLiveData(result).value as Map<KeyContainer?, Any?>?
        if (!showAllKeys) {
            if (keyContainers != null) {
                // A LinkedHashMap keeps the kept entries in the source map's iteration order.
                val outgoing: MutableMap<KeyContainer?, Any?> = LinkedHashMap<KeyContainer?, Any?>()
                val entries: Set<Map.Entry<KeyContainer?, Any?>> =
                    keyContainers.entries
                for (entry in entries) {
                    // Both checks are case-sensitive, and a null key throws at the !!.
                    if (entry.key!!.status.equals("Out") &&
                        AppSettings.getInstance().loggedInUserId.equals(
                            entry.key!!.keyUserId,
                            false
                        )
                    ) {
                        outgoing[entry.key] = entry.value
                    }
                }
                keyContainers = outgoing
            }
        }
        return MutableListLiveData<Any?>(keyContainers)
    }

    override fun mapKeyRingEvent(result: ResourceResult<*>?): LiveData<*> {
        var keyRings: Map<KeyRing?, Any?>? =
            LiveDataExtractor.extractLiveData(result).value as Map<KeyRing?, Any?>?
        if (keyRings == null) {
            // An absent map gives empty live data rather than live data holding null.
            return MutableListLiveData<Any?>()
        }

        if (!showAllKeys) {
            val loggedInUserId = AppSettings.getInstance().loggedInUserId
            val keysFilteredByUser = keyRings
                .keys
                .filter { container ->
                    loggedInUserId != null && loggedInUserId == container!!.keyUserId
                }
                .toList()

            // Keeps each entry whose key passed the user filter, in the original order.
            val pickUpKey = keyRings
                .filter { entry: Map.Entry<KeyRing?, Any?> ->
                    keysFilteredByUser.contains(entry.key)
                }
            keyRings = pickUpKey
        }

        return MutableListLiveData<Any?>(keyRings)
    }
}
