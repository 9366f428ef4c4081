package unnamed

import com.valvazo.android.data.ResultParser
import unnamed.KeyContainerRepositoryContract
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import com.valvazo.android.ui.features.keymanagement.list.KeyRingListViewModel
import com.valvazo.android.ui.features.keymanagement.list.KeyRingMapper
import java.util.stream.Collectors

class KeyRingListViewModel2(keyContainerRepository: KeyContainerRepositoryContract,
                            keyManagementRepository: KeyContainerRepositoryContract,
                            stateStore: StateStore,
                            appEnvironment: AppEnvironment?,
                            manager: ActivityManager?,
                            val requestService: KeyContainerRequestService) : KeyRingListViewModel(keyContainerRepository, keyManagementRepository, stateStore, appEnvironment, manager) {
    var keyRingCount = 0

    init {
        // The status is set before loadAllKeyRings runs, so that first load sees "In".
        this.defaultStatus = "In"
        loadAllKeyRings();
    }

    var containerCounts: Map<String?, Int>? = emptyMap()

    val keyRingsLiveData: DerivedLiveData = LiveDataTransforms.switchMap(
        LiveDataTransforms.distinct(androidx.lifecycle.c.b(keyManagementRepository.dataSource.keyRingFlow)),
        KeyRingMapper(this))

    val requestsLiveData: DerivedLiveData = LiveDataTransforms.switchMap(
        LiveDataTransforms.distinct(androidx.lifecycle.c.b(requestService.requestsFlow as kotlinx.coroutines.flow.q)),
        KeyRingListMapper(this, 0))

    val keyContainersLiveData: DerivedLiveData = LiveDataTransforms.switchMap(
        LiveDataTransforms.distinct(androidx.lifecycle.c.b(keyManagementRepository.containerFlow)),
        KeyRingListMapper(this, 1))

    val resultsLiveData: DerivedLiveData = LiveDataTransforms.switchMap(
        LiveDataTransforms.distinct(androidx.lifecycle.c.b(requestService.resultsFlow as kotlinx.coroutines.flow.q)),
        KeyRingListMapper(this, 2))

    override fun mapKeyRingResult(resource: ResourceResult?): ObservableValue<MutableMap<KeyContainer, String>?>? {
        // A null result fails with a NullPointerException on the next line.
        val result: MutableMap<KeyContainer, String>? = ResultParser.parse(resource).value() as MutableMap<KeyContainer, String>?
        val keyContainers: Set<KeyContainer> = result?.keys!!

        // Filter keycontainers for current user
        var keyRingsWithOwner : MutableList<KeyContainer> = ArrayList()
        var keyUserId = AppSettings.getInstance().getLoggedInUserId()
        for (keyContainer in keyContainers) {
            // Containers that are permanently checked in are left out of both the counts and the
            // returned map.
            if(keyUserId != null && keyUserId.equals(keyContainer.keyUserId) && !keyContainer.isPermanentlyCheckedIn) {
                keyRingsWithOwner.add(keyContainer)
            }
        }

        // Owned containers are counted per type; for example, two of type A and one of type B give
        // {A=2, B=1}.
        containerCounts = keyRingsWithOwner.groupBy { it.type }.map { it.key to it.value.count() }.toMap()
        // Counts are published on every container update, together with the current keyRingCount.
        publishCounts()
        // Keep only the entries of containers held by the current user
        val filteredResult = LinkedHashMap<KeyContainer, String>()
        val entryIterator = result!!.iterator()
        val mapIterator: MutableIterator<MutableMap.MutableEntry<KeyContainer, String>> =
            entryIterator as MutableIterator<MutableMap.MutableEntry<KeyContainer, String>>
        while (mapIterator.hasNext()) {
            var keyValue = mapIterator.next()
            // contains() relies on KeyContainer equality, and the original map order is kept.
            if (keyRingsWithOwner.contains(keyValue.key)) {
                filteredResult[keyValue.key] = keyValue.value
            }
        }
        return MutableObservableValue(filteredResult)
    }

    override fun mapKeyRingEvent(resource: ResourceResult?): MutableObservableValue<MutableMap<KeyRing, String>?>? {
        val result: MutableMap<KeyRing, String>? = ResultParser.parse(resource).value() as MutableMap<KeyRing, String>?
        var keyUserId = AppSettings.getInstance().getLoggedInUserId()
        val keys: Set<KeyRing>? = result?.keys

        // Filter key rings for current user
        var keyRingsWithOwner : MutableList<KeyRing> = ArrayList()
        if (keys != null) {
            for (keyRing in keys) {
                // With no key user id, no ring matches and the returned map is empty.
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
                // Personal rings are dropped first, then only rings whose status is "Out", or
                // "ProbOut" in any letter case, are kept.
                it.type == "Personal"
            }.toMutableList()

            keyRingsWithOwner = nonPersonalKeyRings.filter {
                it.status == "Out"
                        || (it.status != null && "ProbOut".equals(it.status, ignoreCase = true))
            }.toMutableList()
        }

        // A null result yields a null map instead of an empty one.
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

        // The count is taken from every key in the result, not only from the filtered rings.
        this.keyRingCount = KeyRingCounter.count(result?.keys, keyUserId)
        publishCounts()
        return MutableObservableValue(finalKeyRings)
    }

    fun publishCounts() {
        var counts = containerCounts!!.toList().stream().map { entry: Pair<String?, Int> -> KeyObjectStatus(entry.first, entry.second ) }.collect(Collectors.toList())
        var keyList = ArrayList<KeyObjectStatus>(counts)
        // The key ring total always comes first, ahead of the per-type container counts.
        keyList.add(0,KeyObjectStatus("KeyRing", keyRingCount))
        keyCounts.publish(keyList)
    }

}
