/*
 * Narrows repository results for key containers and key rings to the entries the logged-in user
 * can take, and keeps a status summary in step with them. Each mapping filters by user id and by a
 * link to a work area or work shift, and returns the kept entries as a new MutableListLiveData.
 * Each mapping then publishes the summary through refreshTypeCounts: a "KeyRing" entry with the
 * pending ring count first, then one entry per container type. Each mapping writes one field that
 * both summaries read, so a summary combines the latest result of each.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import com.valvazo.android.ui.features.keymanagement.list.ScanningKeyRingListViewModel

class KeyRingListViewModel(
    t: KeyContainerRepositoryContract,
    b: KeyContainerRepositoryImpl,
    ry: StateStore,
    dd: AppEnvironment,
    manager: ActivityManager
) : ScanningKeyRingListViewModel(t, b, ry, dd, manager) {

    var pendingRingCount: Int = 0
    var typeCounts: Map<String, Int> = emptyMap()

    override fun mapKeyRingResult(iw: ResourceResult<*>?): LiveData<Map<KeyContainer, Any?>> {
        // Without a value, an empty live data is returned and the counts stay as they were.
        val items = LiveDataExtractor.extractLiveData(iw).value ?: return MutableListLiveData()
        val keys = (items as Map<KeyContainer, Any?>).keys
        val userId = AppSettings.getInstance().getLoggedInUserId()
        // Drops containers held by the user, containers permanently checked in, and containers
        // linked to neither a work area nor a shift. With no logged-in user, none pass.
        val containers = keys.filter {
            userId != null && userId != it.getKeyUserId() && !it.isPermanentlyCheckedIn() &&
                    (it.isConnectedToWorkArea() || it.isConnectedToWorkshift()) }

        // Counts per type, e.g. types A, A, B give {A=2, B=1}. Until the first container result,
        // typeCounts is empty and only the key ring entry is listed.
        typeCounts = containers.groupBy { it.getType() }.mapValues { it.value.size }
        refreshTypeCounts()
        return MutableListLiveData(items.filterKeys { containers.contains(it) })
    }

    override fun mapKeyRingEvent(iw: ResourceResult<*>?): MutableListLiveData<Map<KeyRing, Any?>> {
        val items = LiveDataExtractor.extractLiveData(iw).value ?: return MutableListLiveData()
        val keys = (items as Map<KeyRing, Any?>).keys
        val userId = AppSettings.getInstance().getLoggedInUserId()
        val containers = keys.filter {
            userId != null && userId != it.getKeyUserId() &&
                    (it.isConnectedToWorkArea() || it.isBeingFetchedByYou || it.isConnectedToWorkshift()) }
        // For example, three kept rings with one in status "ProbIn" give a pending count of 2.
        pendingRingCount = containers.filter { it.getStatus() != "ProbIn" }.size
        refreshTypeCounts()
        return MutableListLiveData(items.filterKeys { containers.contains(it) })
    }

    fun refreshTypeCounts() {
        val items = typeCounts.map { KeyObjectStatus(it.key, it.value) }.toMutableList()
        items.add(0, KeyObjectStatus("KeyRing", pendingRingCount))
        mutableEvent.update(items)
    }
}
