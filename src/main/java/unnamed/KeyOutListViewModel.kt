package unnamed

import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.list.KeyRingListViewModel

class KeyOutListViewModel(
    repository: KeyManagementRepositoryContract,
    mapper: KeyContainerRepositoryImpl, contract: StateStore
) : KeyRingListViewModel(repository, mapper, contract) {
    var showAllKeys: Boolean = false

    override fun mapKeyRingResult(result: ResourceResult): ResultLiveData<*> {
        // A null map is passed on unfiltered, even when only the user's keys should be shown.
        var keyContainers: Map<KeyContainer?, Any?>? =
            LiveDataExtractor.extractLiveData<Map<KeyContainer?, Any?>>(result).value
        if (!showAllKeys) {
            if (keyContainers != null) {
                // A LinkedHashMap keeps the source order of the kept entries.
                val outgoing: MutableMap<KeyContainer?, Any?> = LinkedHashMap<KeyContainer?, Any?>()
                val entries: Set<Map.Entry<KeyContainer?, Any?>> =
                    keyContainers.entries
                for (entry in entries) {
                    // Keeps only containers that are out and held by the logged-in user; the id
                    // test is case-sensitive, and a null key throws.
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

    override fun mapKeyRingEvent(result: ResourceResult): MutableListLiveData<*> {
        var keyRings: Map<KeyRing?, Any?>? =
            LiveDataExtractor.extractLiveData<Map<KeyRing?, Any?>>(result).value
        if (keyRings == null) {
            return MutableListLiveData<Any?>()
        }

        if (!showAllKeys) {
            // With no logged-in user the filter keeps nothing, so the result is an empty map.
            val loggedInUserId = AppSettings.getInstance().loggedInUserId
            val keysFilteredByUser = keyRings
                .keys
                .filter { container ->
                    loggedInUserId != null && loggedInUserId == container!!.keyUserId
                }
                .toList()

            // Keeps entries whose key is in the user's key list; the list lookup makes this
            // quadratic in the number of rings.
            val pickUpKey = keyRings
                .filter { entry: Map.Entry<KeyRing?, Any?> ->
                    keysFilteredByUser.contains(entry.key)
                }
                .associate { (keyContainer, v) -> keyContainer to v }
            keyRings = pickUpKey
        }

        return MutableListLiveData<Any?>(keyRings)
    }
}
