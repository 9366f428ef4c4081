/*
 * Suspending extensions on the check-in view model that ask its repository and request service to
 * load or publish check-in targets. The results come back through the flows that the view model's
 * LiveData properties observe. requestDefaultTargetDepot chooses a depot and writes its id as a
 * SuccessResult into the depots flow, which defaultDepotLiveData exposes as a string.
 */
package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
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

    // All depots are fetched before any choice is made. The flow is written exactly once per call,
    // either on the empty path or after the choice.
    val depots = keyManagementSource.getAllDepots()

    // With no depots at all, an empty id is published instead of failing on get(0).
    if (depots.isEmpty()) {
        depotsFlow.value = SuccessResult("")
        return
    }

    // A depot's key rings are those in its containers: "In" counts as deployed there, "ProbIn" as
    // pending.
    val store = keyManagementSource.keyRepository
    // Maps each container id to its depot id, so that a ring's depot can be found through its
    // container.
    val depotOfContainer = (store.getAllContainers() as List<KeyContainer>).associate { it.id to it.keyDepotId }
    // Rings whose container is not in the map are grouped under null and count toward no depot.
    val ringsByDepot = (store.getAllRings() as List<KeyRing>).groupBy { depotOfContainer[it.keyContainerId] }
    // The counts are lambdas that the comparator calls while sorting, so a depot's rings are
    // counted again on every comparison.
    val deployedKeyRingCount = { depot: KeyDepot -> ringsByDepot[depot.id].orEmpty().count { it.status == "In" } }
    // sortedWith is a stable sort. Depots tied on both counts keep the order getAllDepots returned
    // them in, and the first of them is taken.
    val pendingKeyRingCount = { depot: KeyDepot -> ringsByDepot[depot.id].orEmpty().count { it.status == "ProbIn" } }

    // Workshift-connected depots are preferred: most deployed key rings first, then fewest
    // pending. For example, deployed/pending counts of 3/5 and 3/1 pick the 3/1 depot. When none
    // are connected, the depot with the lowest id is chosen.
    depots
        .filter { keyDepot -> keyDepot.connectedToWorkshift }
        .sortedWith(compareByDescending<KeyDepot> { deployedKeyRingCount(it) }.thenBy { pendingKeyRingCount(it) })
        .ifEmpty { depots.sortedWith(compareBy<KeyDepot> { it.id }) }
        .get(0)
        .id
        .let { depotsFlow.value = SuccessResult(it) }
}
