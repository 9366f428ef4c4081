/*
 * Keeps key rings and key containers in state flows that start as LoadingResult, and builds
 * display labels from repository records. The reloadDataBase overloads save to the key repository
 * inside a global coroutine, re-read the full list and emit it. Saving one ring also patches the
 * cached and depot lists, and saving a container re-emits the check-in target when its id matches.
 * The label methods read depots, work resources and colleagues synchronously and fall back to an
 * empty string or a generic string resource. invalidate and reload re-read the rings and the
 * containers, respectively.
 */
package com.valvazo.android.data.datasource.keymanagement

import com.valvazo.android.R
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.content.Context
import unnamed.ApiClient
import unnamed.ColleagueLookup
import unnamed.CoroutineScopes
import unnamed.KeyRepository
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.SuccessResult
import unnamed.WorkResourceRepository

class KeyManagementDataSourceImpl(
    context: ApiClient,
    val keyStore: KeyRepository,
    val workResources: WorkResourceRepository,
    val colleagues: ColleagueLookup,
    val stringResolver: Context
) : KeyManagementDataSource {
    /**
     * Collectors see LoadingResult until a method here emits a SuccessResult into the matching
     * flow.
     */
    val keyRingsFlow: MutableStateFlow<ResourceResult<List<KeyRing>>> = MutableStateFlow(LoadingResult)
    val keyRingsCacheFlow: MutableStateFlow<ResourceResult<List<KeyRing>>> = MutableStateFlow(LoadingResult)
    val changedKeyRingFlow: MutableStateFlow<ResourceResult<KeyRing>> = MutableStateFlow(LoadingResult)
    val keyRingsOverviewFlow: MutableStateFlow<ResourceResult<*>> = MutableStateFlow(LoadingResult)
    val keyRingsDepotFlow: MutableStateFlow<ResourceResult<List<KeyRing>>> = MutableStateFlow(LoadingResult)
    val changedKeyContainerFlow: MutableStateFlow<ResourceResult<KeyContainer>> = MutableStateFlow(LoadingResult)
    val checkInTargetContainerFlow: MutableStateFlow<ResourceResult<KeyContainer>> = MutableStateFlow(LoadingResult)
    val keyContainersOverviewFlow: MutableStateFlow<ResourceResult<*>> = MutableStateFlow(LoadingResult)
    val keyContainersFlow: MutableStateFlow<ResourceResult<List<KeyContainer>>> = MutableStateFlow(LoadingResult)

    /**
     * Returns an empty string when the container is unknown and the bare container name when its
     * depot is unknown. Otherwise the container name and the client location name fill the
     * common_fraction format, with "" in place of a missing location.
     */
    fun getKeyRingLabel(keyRing: KeyRing): String {
        val container: KeyContainer = keyStore.getContainerById(keyRing.keyContainerId) ?: return ""
        val depot: KeyDepot = keyStore.getDepotById(container.keyDepotId, false) ?: return container.name
        val format = stringResolver.getString(R.string.common_fraction)
        val clientLocation: ClientLocation? = depot.clientLocation
        return String.format(format, container.name, clientLocation?.name ?: "")
    }

    fun getDepotLocationName(keyDepotId: String): String {
        val depot: KeyDepot? = keyStore.getDepotById(keyDepotId, false)
        // Any null along depot, client location or name yields an empty string.
        return depot?.clientLocation?.name ?: ""
    }

    /**
     * Checks a work resource first, then a colleague, then falls back to the generic string; a
     * null keyUserId goes straight to the fallback.
     */
    fun getCheckedOutByName(keyUserId: String?): String {
        // Generic label used when the key user cannot be resolved.
        val fallback = stringResolver.getString(R.string.km_checked_out_by_colleague)
        if (keyUserId != null) {
            val resource: WorkResource? = workResources.findByUserId(keyUserId)
            if (resource != null) {
                val fullName = resource.firstname + " " + resource.lastname
                // A resource without a work area shows only "firstname lastname".
                if (resource.workArea == null) {
                    return fullName
                }
                return String.format(
                    stringResolver.getString(R.string.common_fraction),
                    fullName,
                    resource.workArea
                )
            }
            val colleague: Colleague? = colleagues.findByUserId(keyUserId)
            if (colleague != null) {
                if (colleague.workAreaName != null) {
                    return String.format(
                        stringResolver.getString(R.string.common_fraction),
                        colleague.name,
                        colleague.workAreaName
                    )
                }
                // A colleague with neither a work area name nor a name falls through to the
                // fallback.
                val name = colleague.name
                if (name != null) {
                    return name
                }
            }
        }
        return fallback
    }

    /**
     * Rings checked out by you, checked in or with status "Missing" show the ring label. Other
     * checked-out rings show who holds them, and any remaining state gives an empty string.
     */
    fun getKeyRingStatusText(keyRing: KeyRing): String {
        if (keyRing.isCheckedOutByYouState()) {
            return getKeyRingLabel(keyRing)
        }
        if (!keyRing.isCheckedInState() && keyRing.status != "Missing") {
            if (keyRing.isCheckedOutState()) {
                return getCheckedOutByName(keyRing.keyUserId)
            }
            return ""
        }
        return getKeyRingLabel(keyRing)
    }

    fun reloadDataBase(keyContainer: KeyContainer) {
        // Read before launching, so the id comparison uses the target as it was when this method
        // was called.
        val currentCheckInTargetContainer =
            (checkInTargetContainerFlow.value as? SuccessResult<KeyContainer>)?.data
        CoroutineScopes.global.launch {
            keyStore.saveContainer(keyContainer)
            keyContainersFlow.emit(SuccessResult(keyStore.getAllContainers() as List<KeyContainer>))
            changedKeyContainerFlow.emit(SuccessResult(keyContainer))
            if (currentCheckInTargetContainer != null && currentCheckInTargetContainer.id == keyContainer.id) {
                checkInTargetContainerFlow.emit(SuccessResult(keyContainer))
            }
        }
    }

    /**
     * The save and every emit run in order inside one coroutine, so the lists emitted afterwards
     * already contain the saved ring.
     */
    fun reloadDataBase(keyRing: KeyRing) {
        CoroutineScopes.global.launch {
            keyStore.saveRing(keyRing)
            keyRingsFlow.emit(SuccessResult(keyStore.getAllRings() as List<KeyRing>))
            // Replace the reloaded ring inside the already loaded lists.
            val cachedRings = keyRingsCacheFlow.value
            // Only a list that has already loaded is patched; a LoadingResult stays as it is, and
            // a ring missing from the list is not added.
            if (cachedRings is SuccessResult) {
                keyRingsCacheFlow.emit(SuccessResult(cachedRings.data.map { if (keyRing.id == it.id) keyRing else it }))
            }
            val depotRings = keyRingsDepotFlow.value
            if (depotRings is SuccessResult) {
                keyRingsDepotFlow.emit(SuccessResult(depotRings.data.map { if (keyRing.id == it.id) keyRing else it }))
            }
            // changedKeyRingFlow is emitted only if the repository returns the ring after the
            // save.
            if (keyStore.getRingById(keyRing.id, true) != null) {
                changedKeyRingFlow.emit(SuccessResult(keyRing))
            }
        }
    }

    /**
     * Only keyRingsFlow is refreshed here; the cached and depot lists keep their previous rings.
     */
    fun reloadDataBase(keyRings: List<KeyRing>) {
        CoroutineScopes.global.launch {
            keyStore.saveRings(keyRings)
            keyRingsFlow.emit(SuccessResult(keyStore.getAllRings() as List<KeyRing>))
        }
    }

    /**
     * A scanned key item was saved straight to the database: the ring list is read again, since
     * rings change with every scan (a container moves its rings too).
     */
    override fun invalidate() {
        updateKeyRingFlow()
    }

    /** After a container scan the container list is read again as well. */
    override fun reload() {
        updateKeyContainerFlow()
    }

    fun updateKeyContainerFlow() {
        // The container list is read on the calling thread; only the emit is deferred to the
        // coroutine.
        val allKeyContainers = keyStore.getAllContainers() as List<KeyContainer>
        CoroutineScopes.global.launch {
            keyContainersFlow.emit(SuccessResult(allKeyContainers))
        }
    }

    fun updateKeyRingFlow() {
        // As with containers, the rings are read right away and emitted later, so the emitted list
        // is the one from the moment of the call.
        val allKeyRings = keyStore.getAllRings() as List<KeyRing>
        CoroutineScopes.global.launch {
            keyRingsFlow.emit(SuccessResult(allKeyRings))
        }
    }
}
