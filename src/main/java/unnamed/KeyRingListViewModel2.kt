package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import unnamed.CheckInKeyRingsViewModel
import unnamed.SuccessResult

// Target containers
suspend fun CheckInKeyRingsViewModel.getCheckInTargetContainer(keyContainer: KeyContainer) {
    keyContainerRepository.publishContainerDescription(keyContainer)
}

suspend fun CheckInKeyRingsViewModel.requestCheckInTargetContainer(keyContainerId: String) {
    keyContainerRepository.requestCheckInTargetContainerById(keyContainerId)
}

// Target depots
suspend fun CheckInKeyRingsViewModel.requestCheckInTargetDepot(keyDepotId: String) {
    keyManagementSource.requestDepotById(keyDepotId, false)
}

suspend fun CheckInKeyRingsViewModel.requestDefaultTargetDepot() {

    val depotsFlow = keyManagementSource.depotsFlow

    val depots = keyManagementSource
        .keyRepository
        .getAllDepots()

    // With no depots at all, an empty id is published instead of failing on get(0).
    if (depots.isEmpty()) {
        depotsFlow.value = SuccessResult("")
        return
    }

    // Workshift-connected depots are preferred: most deployed key rings first, then fewest
    // pending. For example, deployed/pending counts of 3/5 and 3/1 pick the 3/1 depot. When none
    // are connected, the depot with the lowest id is chosen.
    depots
        .filter { keyDepot -> keyDepot.connectedToWorkshift }
        .sortedWith(compareByDescending<KeyDepot> { it.deployedKeyRingCount }.thenBy { it.pendingKeyRingCount })
        .ifEmpty { depots.sortedWith(compareBy<KeyDepot> { it.id }) }
        .get(0)
        .id
        .let { depotsFlow.value = SuccessResult(it) }
}
