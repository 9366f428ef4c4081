/*
 * Filters key rings and key containers down to those held by the logged-in user, for checking them
 * in, and exposes the chosen check-in target as live data. The two mapping overrides each rebuild
 * one shared count: mapKeyRingResult sets containerCounts per container type, and mapKeyRingEvent
 * sets keyRingCount. Each then calls publishCounts, which merges both counts into one status list.
 * The target live data reads only successful results from the repository and request-service
 * flows.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import com.valvazo.android.ui.features.keymanagement.list.CheckInTargetContainerHandler
import com.valvazo.android.ui.features.keymanagement.list.ScanningKeyRingListViewModel
import java.util.stream.Collectors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Key rings and containers to check in, the check-in target (a container or a depot) and the
 * counts shown in the status row.
 */
class CheckInKeyRingsViewModel(keyManagementRepository: KeyContainerRepositoryContract,
                            val keyContainerRepository: KeyContainerRepositoryImpl,
                            stateStore: StateStore,
                            appEnvironment: AppEnvironment?,
                            manager: ActivityManager?,
                            val keyManagementSource: KeyContainerRequestService) : ScanningKeyRingListViewModel(keyManagementRepository, keyContainerRepository, stateStore, appEnvironment, manager) {
    /**
     * Number of key rings in the last result that belong to the logged-in user, whatever their
     * type or status; set only by mapKeyRingEvent.
     */
    var keyRingCount = 0

    /** The chosen target container and depot ids. */
    var checkInTarget: String? = null
    var checkInTargetId: String? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so containerCounts
     * and the live data declared below are still unassigned while requestAllKeyRings runs.
     */
    init {
        this.defaultStatus = "In"
        requestAllKeyRings()
    }

    /**
     * Count of the current user's containers per container type, rebuilt by mapKeyRingResult; a
     * null type becomes its own key.
     */
    var containerCounts: Map<String?, Int>? = emptyMap()

    /** The container chosen as check-in target; each one found also has its description loaded. */
    val checkInTargetContainerLiveData: LiveData<KeyContainer> =
        keyContainerRepository.dataSource.checkInTargetContainerFlow.asLiveData()
            .switchMap(CheckInTargetContainerHandler(this) as (ResourceResult<KeyContainer>) -> LiveData<KeyContainer>)

    /** The depot chosen as check-in target. */
    val checkInTargetDepotLiveData: LiveData<KeyDepot> =
        successData(keyManagementSource.depotFlow).map { it as KeyDepot }.asLiveData()

    /** Who holds the target container, or where it is. */
    val checkInTargetDescriptionLiveData: LiveData<String> =
        successData(keyContainerRepository.loadingFlow).map { it as String }.asLiveData()

    /** The id of the depot chosen by default when no target was given. */
    val defaultDepotLiveData: LiveData<String> =
        successData(keyManagementSource.depotsFlow).map { it as String }.asLiveData()

    /**
     * Drops consecutive equal results, keeps only SuccessResult items and unwraps their data, so
     * loading and error results never reach the live data built from it.
     */
    private fun <T> successData(flow: Flow<ResourceResult<T>>): Flow<T> =
        flow.distinctUntilChanged().filterIsInstance<SuccessResult<T>>().map { it.data }

    /**
     * Keeps the containers owned by the logged-in user that are not permanently checked in, and
     * refreshes the per-type counts as a side effect.
     */
    override fun mapKeyRingResult(resource: ResourceResult<*>?): LiveData<MutableMap<KeyContainer, String>?> {
        // A result that carries no data yet, such as loading or an error, gives an empty live data.
        val result: MutableMap<KeyContainer, String>? = LiveDataExtractor.extractLiveData(resource).value as MutableMap<KeyContainer, String>?
        val keyContainers: Set<KeyContainer> = result?.keys ?: return MutableListLiveData()

        // Filter keycontainers for current user
        var keyRingsWithOwner : MutableList<KeyContainer> = ArrayList()
        var keyUserId = AppSettings.getInstance().getLoggedInUserId()
        for (keyContainer in keyContainers) {
            // With no logged-in user id, no container passes, which leaves the counts empty and
            // the result map empty.
            if(keyUserId != null && keyUserId.equals(keyContainer.keyUserId) && !keyContainer.isPermanentlyCheckedIn) {
                keyRingsWithOwner.add(keyContainer)
            }
        }

        // For example, owned containers of types Box, Box and Bag give {Box=2, Bag=1}.
        containerCounts = keyRingsWithOwner.groupBy { it.type }.map { it.key to it.value.count() }.toMap()
        publishCounts()
        // Keep only the entries of containers held by the current user
        val filteredResult = LinkedHashMap<KeyContainer, String>()
        // The null case returned above, so result is non-null here; copying into a LinkedHashMap
        // keeps the source map's iteration order.
        val entryIterator = result!!.iterator()
        val mapIterator: MutableIterator<MutableMap.MutableEntry<KeyContainer, String>> =
            entryIterator as MutableIterator<MutableMap.MutableEntry<KeyContainer, String>>
        while (mapIterator.hasNext()) {
            var keyValue = mapIterator.next()
            if (keyRingsWithOwner.contains(keyValue.key)) {
                filteredResult[keyValue.key] = keyValue.value
            }
        }
        return MutableListLiveData(filteredResult)
    }

    /**
     * Keeps the logged-in user's key rings that are not of type "Personal" and whose status is out
     * or probably out; a null result passes null to MutableListLiveData.
     */
    override fun mapKeyRingEvent(resource: ResourceResult<*>?): LiveData<MutableMap<KeyRing, String>?> {
        val result: MutableMap<KeyRing, String>? = LiveDataExtractor.extractLiveData(resource).value as MutableMap<KeyRing, String>?
        var keyUserId = AppSettings.getInstance().getLoggedInUserId()
        val keys: Set<KeyRing>? = result?.keys

        // Filter key rings for current user
        var keyRingsWithOwner : MutableList<KeyRing> = ArrayList()
        if (keys != null) {
            for (keyRing in keys) {
                // A null logged-in user id leaves the owner list empty, so no ring passes.
                if(keyUserId != null && keyUserId.equals(keyRing.keyUserId)) {
                    keyRingsWithOwner.add(keyRing)
                }
            }
        }

        if(keyRingsWithOwner.isEmpty()) {
            keyRingsWithOwner = ArrayList()
        } else {
            // Skip personal key rings and keep those that are out or probably out
            val nonPersonalKeyRings = keyRingsWithOwner.filterNot {
                it.type == "Personal"
            }.toMutableList()

            keyRingsWithOwner = nonPersonalKeyRings.filter {
                // "Out" must match exactly, while "ProbOut" matches in any letter case, so "out"
                // is dropped and "probout" is kept.
                it.status == "Out"
                        || (it.status != null && "ProbOut".equals(it.status, ignoreCase = true))
            }.toMutableList()
        }

        // Entries are copied in source order, keeping only rings that passed both filters.
        val finalKeyRings = result?.let { keyKeyRing ->
            val filteredResult = LinkedHashMap<KeyRing, String>()
            val entryIterator = keyKeyRing.iterator()
            val mapIterator: MutableIterator<MutableMap.MutableEntry<KeyRing, String>> =
                entryIterator as MutableIterator<MutableMap.MutableEntry<KeyRing, String>>
            while (mapIterator.hasNext()) {
                var keyValue = mapIterator.next()
                if (keyRingsWithOwner.contains(keyValue.key)) {
                    filteredResult[keyValue.key] = keyValue.value
                }
            }
            filteredResult
        }

        // This counts every ring the user holds, including personal ones and rings not out, so it
        // can exceed the number of rows returned.
        this.keyRingCount = result?.keys?.count { keyUserId != null && keyUserId == it.keyUserId } ?: 0
        publishCounts()
        return MutableListLiveData(finalKeyRings)
    }

    /**
     * Builds the status-row list with the key ring count first, followed by one entry per
     * container type.
     */
    fun publishCounts() {
        // A null container type is shown with an empty name; before mapKeyRingResult has run, the
        // map is empty and only the key ring entry remains.
        var counts = containerCounts!!.toList().stream().map { entry: Pair<String?, Int> -> KeyObjectStatus(entry.first ?: "", entry.second ) }.collect(Collectors.toList())
        var keyList = ArrayList<KeyObjectStatus>(counts)
        // For example, keyRingCount 3 with {Box=2, Bag=1} gives KeyRing 3, Box 2, Bag 1, with the
        // order after the first entry following the map.
        keyList.add(0,KeyObjectStatus("KeyRing", keyRingCount))
        mutableEvent.update(keyList)
    }

}
