/*
 * Declares the key management repository that view models and services use. Suspend functions do
 * their work inside a coroutine. Plain functions can be called outside one, either returning a
 * lookup result or returning nothing. Scan results leave through a shared flow as ResourceResult
 * values rather than as return values.
 */
package unnamed

import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.data.responses.KeyInformationResponse
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Key management operations: lookups against the server, check-in and check-out of key rings and
 * key containers, and the flow on which scan results are published.
 */
interface KeyContainerRepositoryContract {
    /**
     * It is mutable, so an implementation can emit into it; every collector receives each scan
     * result wrapped as loading, success or error.
     */
    val eventFlow: MutableSharedFlow<ResourceResult<KeyItemScanResult>>

    /**
     * Exposes the concrete data source class, not an interface, to users of the contract.
     */
    val keyManagementDataSource: KeyManagementDataSourceImpl

    suspend fun requestKeyRingsForWorkshift()

    suspend fun updateKeyContainerStatus(container: KeyContainer, newStatus: String, newUserId: String?, newDepotId: String?)

    fun sendKeyContainerCheckIn(containerId: String, depotId: String)

    fun sendKeyContainerUpdateRequest(status: String, keyContainerId: String)

    /**
     * keyContainerId is required, but keyUserId and position may be null, so every check-in names
     * its target container.
     */
    fun sendKeyRingCheckInRequest(status: String, keyRingId: String, keyUserId: String?, keyContainerId: String, position: String?)

    fun sendKeyRingStatusUpdateRequest(status: String, keyRingId: String, keyUserId: String?)

    suspend fun stopFetchingKeyRing(keyRingId: String, workOrderId: String)

    /**
     * The result is nullable, so callers must handle a tag that yields no key information.
     */
    fun findKeyRingByTag(tagValue: String): KeyInformationResponse?

    fun fetchKeyInformationByCode(codeValue: String): KeyInformationResponse?

    fun findKeyContainerFromApi(codeValue: String)

    /**
     * This returns Unit, unlike findKeyRingByTag, so its outcome must reach callers through the
     * implementation's flows or state.
     */
    fun findKeyRingFromApi(tagValue: String)

    fun fetchKeyDepotIfMissing(depotId: String)

    suspend fun checkOutKeyContainer(keyContainerId: String)

    suspend fun fetchKeyInformationForWorkOrder(workOrderId: String)

    /**
     * Only the item id and status are required; the new container and depot may both be null.
     */
    suspend fun keyItemScanned(keyItemId: String, status: String, newContainerId: String?, newDepotId: String?)

    suspend fun checkOutKeyRing(keyRingId: String)

    suspend fun requestKeyRingsForWorkOrderFromService(workOrderId: String)

    /**
     * This takes the same arguments as sendKeyRingCheckInRequest with the status moved second, but
     * it suspends.
     */
    suspend fun checkInKeyRingWithPosition(keyRingId: String, status: String, userId: String?, keyContainerId: String, position: String?)

    /**
     * A synchronous, nullable lookup, unlike the suspend request functions that publish their
     * results.
     */
    fun findKeyRingById(keyRingId: String): KeyRing?

    suspend fun requestAllKeyRingsForKeyContainer(keyContainerId: String)
}
