/*
 * Keeps the local key-management database of depots, containers, rings, ring fetchers and
 * colleague records in step with server data and with scans made on the device, and publishes the
 * outcomes through the data source's flows, one scan-result shared flow and two LiveData triggers.
 * Outgoing changes are not sent directly: each is queued with the changes manager under a string
 * type such as "key_ring_check_in", while the matching local entities are updated at once. Server
 * reads go through a Retrofit API and run synchronously, often inside coroutines launched on a
 * global scope. A scan goes from keyItemScanned to the ring or container handler. The handler asks
 * the scan-result factory for a verdict, queues the request, updates status and holder, pushes
 * container status down to its rings and emits the result.
 */
package com.valvazo.android.data.repository.keymanagment

import android.util.Log

import com.valvazo.android.R
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.data.requests.KeyRingFetchRequest
import com.valvazo.android.data.requests.StopKeyRingFetchRequest
import com.valvazo.android.data.requests.keyupdate.KeyContainerCheckInRequest
import com.valvazo.android.data.requests.keyupdate.KeyContainerUpdateRequest
import com.valvazo.android.data.requests.keyupdate.KeyRingCheckInRequest
import com.valvazo.android.data.requests.keyupdate.KeyRingStatusUpdateRequest
import com.valvazo.android.data.responses.ColleagueResponse
import com.valvazo.android.data.responses.KeyInformationResponse
import com.valvazo.android.helpers.exceptions.KeyContainerScanningException
import com.valvazo.android.helpers.exceptions.KeyRingScanningException
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyItemConnectedToWorkAreaOrWorkshift
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.KeyRingFetcher
import com.valvazo.android.model.entities.keymanagement.KeyRingToWorkOrderId
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import com.valvazo.android.services.support.event.EventManager

import java.io.IOException
import java.sql.SQLException
import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import retrofit2.Call

import unnamed.ClientLocationCache
import unnamed.KeyContainerRepositoryContract
import unnamed.KeyRepository
import unnamed.ResourceResult
import unnamed.LoadingResult
import unnamed.ErrorResult
import unnamed.SuccessResult
import unnamed.WorkResourceRepository
import unnamed.AppSettings
import unnamed.ErrorReporter
import unnamed.KeyboardUtils
import androidx.lifecycle.MutableLiveData
import com.valvazo.android.model.entities.WorkResource
import unnamed.CoroutineScopes
import unnamed.ObserverAdapter
import unnamed.KeyObserver2
import unnamed.ScanResultFactory
import unnamed.KeyManagementApi
import unnamed.ColleagueLookup
import unnamed.EventHub
import unnamed.SessionRepository
import unnamed.ApiClient

/**
 * retrofitHolder, eventManager, stateHolder and clientLocationCache are plain constructor
 * parameters, not properties, so they can only be reached from the property initializers and the
 * init block.
 */
class KeyManagementRepositoryImpl(
    retrofitHolder: ApiClient,
    eventManager: EventManager,
    stateHolder: SessionRepository,
    clientLocationCache: ClientLocationCache,
    internal val localDatabase: KeyRepository,
    override val keyManagementDataSource: KeyManagementDataSourceImpl,
    private val workResourceDao: WorkResourceRepository,
    private val colleagueDao: ColleagueLookup,
    private val changesManager: ChangesManager,
    private val scanResultFactory: ScanResultFactory
) : KeyContainerRepositoryContract {

    /**
     * Created once per repository; every network call in this class goes through it and runs with
     * execute(), blocking the calling thread or coroutine.
     */
    internal val keyManagementApi: KeyManagementApi =
        retrofitHolder.retrofit.create(KeyManagementApi::class.java)
    /**
     * findKeyRingFromApi sets this to LoadingResult before its background lookup starts; postValue
     * is used because LiveData accepts it from any thread.
     */
    internal val keyRingFetchTrigger = MutableLiveData<ResourceResult<*>>()
    /**
     * findKeyContainerFromApi posts LoadingResult, then either a SuccessResult, which carries null
     * when the server answered with a non-2xx code, or an ErrorResult holding the thrown
     * exception.
     */
    internal val keyContainerFetchTrigger = MutableLiveData<ResourceResult<*>>()
    /**
     * A MutableSharedFlow built with no replay and no extra buffer: emit suspends until current
     * collectors take the value, and values emitted while nobody collects are lost.
     */
    private val scanResultFlow = MutableSharedFlow<ResourceResult<KeyItemScanResult>>()
    /**
     * The same instance as scanResultFlow, so every scan, check-out and error result emitted
     * internally reaches consumers of the contract.
     */
    override val eventFlow: MutableSharedFlow<ResourceResult<KeyItemScanResult>> = scanResultFlow
    internal val tag = KeyManagementRepositoryImpl::class.java.simpleName


    init {
        // The setting is read once, at construction; if key management is enabled later, nothing
        // is attached to an instance that already exists.
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            // Each subscription gets its own listener instance, and each listener wraps this
            // repository.
            eventManager.subscribeActiveWorkshiftChanged(KeyManagementEventListener(this))
            eventManager.subscribeWorkOrderAdded(KeyManagementEventListener(this))
            eventManager.subscribeKeyItemScannedEvent(KeyManagementEventListener(this))
            // Workshift and work-area updates share the KeyObserver type, and work-order and user
            // updates share KeyObserver2; the integer passed in tells them apart.
            stateHolder.workshiftUpdates.addObserver(ObserverAdapter(KeyObserver(this, 1)))
            stateHolder.workAreaUpdates.addObserver(ObserverAdapter(KeyObserver(this, 0)))
            stateHolder.workOrderUpdates.addObserver(ObserverAdapter(KeyObserver2(this, 0)))
            stateHolder.userUpdates.addObserver(ObserverAdapter(KeyObserver2(this, 1)))
            // Server notifications about containers (kind 0) and key rings (kind 1) update the
            // local copies.
            EventHub.getInstance().keyContainerStatusUpdated.addObserver(KeyManagementNotificationHandler(this, 0))
            EventHub.getInstance().keyRingStatusUpdated.addObserver(KeyManagementNotificationHandler(this, 1))
        }
    }

    /**
     * Only builds the row, with a fresh random UUID as id, and appends it to the caller's list;
     * saveKeyInformationResponse writes the collected list to the database afterwards.
     */
    fun addWorkAreaOrWorkshiftConnection(
        keyItemId: String,
        connectedToWorkArea: Boolean,
        connectedToWorkshift: Boolean,
        connections: ArrayList<KeyItemConnectedToWorkAreaOrWorkshift>
    ) {
        val connection = KeyItemConnectedToWorkAreaOrWorkshift()
        connection.setId(UUID.randomUUID().toString())
        connection.setKeyItemId(keyItemId)
        connection.setConnectedToWorkArea(connectedToWorkArea)
        connection.setConnectedToWorkshift(connectedToWorkshift)
        connections.add(connection)
    }

    fun logKeyInformationCounts(response: KeyInformationResponse) {
        // Only reads the list sizes; nothing is written to the log.
        response.keyRings.size
        response.keyContainers.size
        response.keyDepots.size
        response.keyLocks.size
        response.physicalKeys.size
    }

    /**
     * Reads every stored ring, with no workshift filter and no server call, and publishes
     * LoadingResult followed by the full list on keyRingsFlow.
     */
    override suspend fun requestKeyRingsForWorkshift() {
        keyManagementDataSource.keyRingsFlow.emit(LoadingResult)

        val rings = localDatabase.getAllRings()

        keyManagementDataSource.keyRingsFlow.emit(
            SuccessResult(
                rings as List<KeyRing>
            )
        )

    }

    /**
     * Only changes local data and queues no server request. The depot is kept when newDepotId is
     * null, the derived status is pushed to the container's rings, and the container is read back
     * from the database and emitted on changedKeyContainerFlow.
     */
    override suspend fun updateKeyContainerStatus(
        container: KeyContainer,
        newStatus: String,
        newUserId: String?,
        newDepotId: String?
    ) {
        container.status = newStatus
        container.keyUserId = newUserId
        if (newDepotId != null) {
            container.keyDepotId = newDepotId
        }
        // propagateContainerStatusToRings also calls reloadDataBase on the container itself, so
        // the read-back below sees the new status and holder.
        propagateContainerStatusToRings(container)
        // getContainerById can return null (checkOutKeyContainer handles that case), and then the
        // SuccessResult below carries null.
        val updatedContainer = localDatabase.getContainerById(container.id)
        keyManagementDataSource.changedKeyContainerFlow.emit(
            SuccessResult(
                updatedContainer
            )
        )
    }


    /**
     * The local half of updateKeyRingStatus and checkInKeyRingWithPosition, which queue their
     * server request first. A null newContainerId keeps the ring's current container. The ring is
     * saved, emitted on changedKeyRingFlow, then reloaded.
     */
    private suspend fun saveToDatabaseAndEmitChanges(
        ring: KeyRing,
        newStatus: String,
        newUserId: String?,
        newContainerId: String?
    ) {
        ring.status = newStatus
        ring.keyUserId = newUserId
        if (newContainerId != null) {
            ring.keyContainerId = newContainerId
        }
        // The comparison ignores case, so "out" or "OUT" also drops this user's pending fetch
        // request; a null user skips the removal.
        if (newUserId != null && newStatus.equals("Out", true)) {
            removeKeyRingFetcher(ring, newUserId)
        }
        // Saved before the emit, so a collector that reads the ring back from the database sees
        // the new status.
        localDatabase.saveRing(ring)

        keyManagementDataSource.changedKeyRingFlow.emit(SuccessResult(ring))
        keyManagementDataSource.reloadDataBase(ring)
    }

    /**
     * This method and the other send methods only queue a change record; none of them touch the
     * local entities, which their callers update separately.
     */
    override fun sendKeyContainerCheckIn(containerId: String, depotId: String) {
        Log.d(tag, "KeyContainerCheckIn KeyContainerId: $containerId")
        val data = KeyContainerCheckInRequest(containerId, depotId)
        changesManager.storeChangeData(data, "key_container_check_in", true)
    }

    override fun sendKeyContainerUpdateRequest(status: String, keyContainerId: String) {
        Log.d(
            tag,
            "sendKeyContainerUpdateRequest status: $status" +
                    "keyContainerId: $keyContainerId"
        )
        val data = KeyContainerUpdateRequest(keyContainerId, status)
        changesManager.storeChangeData(
            data,
            "key_container_status_update",
            true
        )
    }

    /**
     * keyUserId may be null; keyRingScanned passes null, for example, when a ring is checked into
     * a checked-in container and keeps no holder. position is passed by name.
     */
    override fun sendKeyRingCheckInRequest(
        status: String,
        keyRingId: String,
        keyUserId: String?,
        keyContainerId: String,
        position: String?
    ) {
        Log.d(
            tag, "KeyRingCheckIn " +
                    "$status" +
                    "KeyRingId: $keyRingId"
        )
        val data = KeyRingCheckInRequest(keyRingId, keyContainerId, status, keyUserId, position = position)
        changesManager.storeChangeData(data, "key_ring_check_in", true)
    }

    /**
     * The active workshift id is read from settings when the request is built. checkedOut is true
     * only for an exact, case-sensitive "Out", so "ProbOut" or "out" gives false.
     */
    override fun sendKeyRingStatusUpdateRequest(status: String, keyRingId: String, keyUserId: String?) {
        Log.d(tag, "KeyRingStatus: $status, KeyRingId: $keyRingId")
        val checkedOut = status.equals("Out")
        val activeWorkshiftId = AppSettings.getInstance().activeWorkshiftId
        val data = KeyRingStatusUpdateRequest(keyRingId, activeWorkshiftId, keyUserId, status, checkedOut)
        changesManager.storeChangeData(data, "key_ring_status_update", true)
    }

    /**
     * The user id is read before the launch, so the local removal targets the user who was logged
     * in when the stop was requested. The function returns without waiting for the database work.
     */
    override suspend fun stopFetchingKeyRing(keyRingId: String, workOrderId: String) {
        val userId = AppSettings.getInstance().loggedInUserId
        changesManager.storeChangeData(StopKeyRingFetchRequest(keyRingId, workOrderId), "stop_key_ring_fetch_request", true)
        CoroutineScopes.global.launch {
            removeKeyRingFetcherLocally(keyRingId, userId)
        }
    }

    /**
     * Queues the server request first, then applies the status locally and keeps the ring's
     * container. The ring must exist locally; otherwise !! throws a NullPointerException to the
     * caller.
     */
    suspend fun updateKeyRingStatus(keyRingId: String, status: String, userId: String?) {
        sendKeyRingStatusUpdateRequest(status, keyRingId, userId)

        val ring = localDatabase.getRingById(keyRingId, false)!!

        saveToDatabaseAndEmitChanges(ring, status, userId, null)
    }

    /**
     * Container "Out" turns its rings into "ProbOut"; any other container status, including
     * "ProbOut" and "In", turns them into "ProbIn". For example, container status Out held by U
     * with rings [In, Out held by V]: the first becomes ProbOut held by U, the second stays Out
     * held by V.
     */
    internal fun propagateContainerStatusToRings(container: KeyContainer) {
        val newStatus = when (container.status == "Out") {
            true -> "ProbOut"
            false -> "ProbIn"
        }
        // Runs before the null check, so the container is reloaded even when it has no rings.
        keyManagementDataSource.reloadDataBase(container)
        if (container.keyRings == null) {
            return
        }
        for (keyRing in container.keyRings) {
            // Rings already "Out" keep both their status and their holder; every other ring also
            // takes the container's holder, which may be null.
            if (keyRing.status != "Out") {
                keyRing.status = newStatus
                keyRing.keyUserId = container.keyUserId
            }
        }
        keyManagementDataSource.reloadDataBase(container.keyRings)
    }

    /**
     * Writes the fetcher row first. On SQLException it logs and returns before touching the ring,
     * so the in-memory fetchingUserIds list changes only after the row is stored.
     */
    private fun updateKeyRingFetchingLocally(keyRingId: String, fetchingUserId: String) {
        Log.v("", "updateKeyRingFetchingLocally$fetchingUserId")

        val ring = localDatabase.getRingById(keyRingId, false)
        val fetchingRing = KeyRingFetcher()
        // A new random id on each call, so calling this twice for the same ring and user creates
        // two rows; removeKeyRingFetcher deletes every row matching the ring and the user.
        fetchingRing.id = UUID.randomUUID().toString()
        fetchingRing.keyRingId = ring.id
        fetchingRing.userId = fetchingUserId

        try {
            localDatabase.ringFetchers.createOrUpdate(fetchingRing)
        } catch (e: SQLException) {
            ErrorReporter.logException(e)
            return
        }

        // The containment check keeps fetchingUserIds free of duplicates, so the single remove()
        // in removeKeyRingFetcher clears the user fully.
        if (!ring.fetchingUserIds.contains(fetchingUserId)) {
            ring.fetchingUserIds.add(fetchingUserId)
        }

        keyManagementDataSource.reloadDataBase(ring)
    }

    /**
     * Returns the work resource's displayName when present, otherwise the colleague's name,
     * otherwise null. When neither record exists, it starts a background request and returns null
     * now; a later call finds the name once saveColleagueResponses has stored it.
     */
    fun checkIfWeHaveColleagueGetIfNot(fetchingUserId: String): String? {
        val workResource = workResourceDao.findByUserId(fetchingUserId)
        val colleague = colleagueDao.findByUserId(fetchingUserId)

        if (colleague == null && workResource == null) {
            CoroutineScopes.global.launch {
                requestColleagueInformation(listOf(fetchingUserId))
            }
        }

        return if (workResource?.displayName != null) {
            workResource.displayName
        } else colleague?.name
    }

    override fun findKeyRingById(keyRingId: String): KeyRing? = localDatabase.getRingById(keyRingId, false)

    /** Publishes the key rings stored in a container, loading first. */
    override suspend fun requestAllKeyRingsForKeyContainer(keyContainerId: String) {
        keyManagementDataSource.keyRingsDepotFlow.emit(LoadingResult)
        @Suppress("UNCHECKED_CAST")
        val keyRings = localDatabase.getRingsByContainerId(keyContainerId, false) as List<KeyRing>
        keyManagementDataSource.keyRingsDepotFlow.emit(SuccessResult(keyRings))
    }

    /**
     * Queues the check-in, including position, then sets the position on the local ring before
     * saveToDatabaseAndEmitChanges stores status, holder and container; a null position replaces
     * the previous one.
     */
    override suspend fun checkInKeyRingWithPosition(
        keyRingId: String,
        status: String,
        userId: String?,
        keyContainerId: String,
        position: String?
    ) {
        sendKeyRingCheckInRequest(
            status, keyRingId, userId,
            keyContainerId, position
        )

        val ring = localDatabase.getRingById(keyRingId, false)
        ring.position = position

        saveToDatabaseAndEmitChanges(ring, status, userId, keyContainerId)
    }

    /**
     * Gathers the holders of containers and rings that are checked out by someone other than the
     * current user, without duplicates. For example, containers [A held by U, B held by you] and
     * rings [R held by U, S held by V] give [U, V]. That list is passed on to
     * fetchColleagueInformationIfMissing.
     */
    internal fun fetchUnknownUserInformation(
        containers: List<KeyContainer>?,
        rings: List<KeyRing>?
    ) {
        // Returns early only when both lists are null or empty; if either has items, the method
        // carries on.
        if (containers == null || containers.isEmpty()) {
            if (rings == null || rings.isEmpty()) {
                return
            }
        }

        val unknownUsers: MutableList<String> = ArrayList()
        if (containers != null && containers.isNotEmpty()) {
            containers.filter {
                it.isCheckedOut && !it.isCheckedOutByYou
            }
                .forEach { if (!unknownUsers.contains(it.keyUserId)) unknownUsers.add(it.keyUserId) }
        }

        if (rings != null && rings.isNotEmpty()) {
            rings.filter {
                it.isCheckedOutState && !it.isCheckedOutByYouState
            }
                .forEach { if (!unknownUsers.contains(it.keyUserId)) unknownUsers.add(it.keyUserId) }
        }

        fetchColleagueInformationIfMissing(unknownUsers)
    }

    /**
     * Requests from the server the users that have neither a local work resource nor a colleague
     * record.
     */
    internal fun fetchColleagueInformationIfMissing(userIds: List<String>) {
        if (userIds.isEmpty()) return
        // Copied, so the removeAll calls below do not change the caller's list.
        val unknownUsers: MutableList<String> = ArrayList(userIds)

        val usersWithResource: MutableList<String> = ArrayList()
        try {
            // One IN query for all ids. On SQLException it logs and returns without any server
            // request.
            workResourceDao.dao.queryBuilder().where().`in`("userId", unknownUsers).query().forEach {
                usersWithResource.add((it as WorkResource).userId)
            }
        } catch (e: SQLException) {
            ErrorReporter.logException(e)
            return
        }
        // removeAll drops every occurrence of each id that has a work resource, so only ids with
        // no local record at all reach the colleague query and the request.
        unknownUsers.removeAll(usersWithResource)

        val usersWithColleague: MutableList<String> = ArrayList()
        try {
            colleagueDao.colleagueDao.queryBuilder().where().`in`("userId", unknownUsers).query().forEach {
                usersWithColleague.add((it as Colleague).userId)
            }
        } catch (e: SQLException) {
            ErrorReporter.logException(e)
            return
        }
        unknownUsers.removeAll(usersWithColleague)

        // The request runs on the global scope, so this method returns before any colleague is
        // saved.
        if (unknownUsers.isNotEmpty()) {
            CoroutineScopes.global.launch {
                requestColleagueInformation(unknownUsers)
            }
        }
    }

    /**
     * Blocks the calling thread; the callers in this class launch it on the global scope. A
     * non-2xx code is only logged before the body is read. A missing body throws at !!, and the
     * catch logs that like a network failure, so nothing reaches the caller.
     */
    open fun requestColleagueInformation(userIds: List<String>) {
        Log.v(tag, "colleagueInformationForKeyRingRequest: start.")

        val call = keyManagementApi.getColleagues(userIds)
        try {
            val retrofitResponse = call.execute()
            if (!retrofitResponse.isSuccessful) {
                Log.e(
                    KeyboardUtils::class.java.simpleName,
                    "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                )
            }

            val responseList = retrofitResponse.body()!!
            // An empty list stores nothing.
            if (responseList.isNotEmpty()) {
                saveColleagueResponses(responseList)
            }
        } catch (e: Exception) {
            Log.v(tag, "colleagueInformationForKeyRingRequest: failed to load data. ${e.message}")
        }
    }

    /**
     * Filters all stored rings to those whose workOrderIds contain the id and emits them on
     * keyRingsOverviewFlow. No LoadingResult is sent first, and an empty list is emitted when
     * nothing matches.
     */
    suspend fun emitKeyRingsForWorkOrder(workOrderId: String) {
        val rings = localDatabase.getAllRings()
        val workOrderRings: MutableList<KeyRing> = ArrayList()
        (rings as List<KeyRing>)
            .filter { it.workOrderIds.contains(workOrderId) }
            .forEach { workOrderRings.add(it) }

        keyManagementDataSource.keyRingsOverviewFlow.emit(SuccessResult(workOrderRings))
    }

    @Throws(IOException::class)
    override fun findKeyRingByTag(tagValue: String): KeyInformationResponse? {
        val call: Call<KeyInformationResponse> = keyManagementApi.findKeyRingByTag(tagValue)

        val response = call.execute()
        return if (response.isSuccessful) {
            Log.d("KeyManagementRepository", "findKeyRingByTag: result: ${response.body().toString()}")
            response.body()
        } else {
            ErrorReporter.logResponseCode("findKeyRingByTag: Unsuccessful retrofit call. Code: ", response.code())
            null
        }
    }

    /**
     * Same flow as findKeyRingByTag, but the lookup is by code through fetchKeyInformationByCode
     * on the API.
     */
    @Throws(IOException::class)
    override fun fetchKeyInformationByCode(codeValue: String): KeyInformationResponse? {
        val call: Call<KeyInformationResponse> = keyManagementApi.fetchKeyInformationByCode(codeValue)

        val response = call.execute()
        return if (response.isSuccessful) {
            Log.d("KeyManagementRepository", "findKeyRingByTag: result: ${response.body().toString()}")
            response.body()
        } else {
            ErrorReporter.logResponseCode("findKeyRingByTag: Unsuccessful retrofit call. Code: ", response.code())
            null
        }
    }

    /**
     * Returns at once, after posting LoadingResult; the blocking lookup runs in a global-scope
     * coroutine. Any exception, including IOException, becomes an ErrorResult on
     * keyContainerFetchTrigger.
     */
    override fun findKeyContainerFromApi(codeValue: String) {
        Log.v(tag, "findKeyRingFromApi: start.")
        keyContainerFetchTrigger.postValue(LoadingResult)

        CoroutineScopes.global.launch {
            try {
                keyContainerFetchTrigger.postValue(SuccessResult(fetchKeyInformationByCode(codeValue)))
            } catch (e: Exception) {
                keyContainerFetchTrigger.postValue(ErrorResult(e))
            }
        }
    }

    /**
     * Like findKeyContainerFromApi, but the response, possibly null, goes to handleKeyRingResponse
     * together with the tag, and exceptions go to reportKeyRingFetchError instead of being posted
     * here.
     */
    override fun findKeyRingFromApi(tagValue: String) {
        Log.v(tag, "findKeyRingFromApi: start.")
        keyRingFetchTrigger.postValue(LoadingResult)

        CoroutineScopes.global.launch {
            try {
                handleKeyRingResponse(findKeyRingByTag(tagValue), tagValue)
            } catch (e: Exception) {
                reportKeyRingFetchError(e)
            }
        }
    }

    /**
     * Blocking, and it asks the server for the depot without checking the local database first. If
     * the depot call fails, the failure is logged and nothing is saved. If only the container call
     * fails, the depot is still saved with an empty container list.
     */
    override fun fetchKeyDepotIfMissing(depotId: String) {
        Log.v(tag, "checkIfWeHaveKeyDepotGetIfNot: need to get depot")
        val depotCall = keyManagementApi.getDepot(depotId)
        var depot: KeyDepot? = null
        try {
            val retrofitResponse = depotCall.execute()
            if (!retrofitResponse.isSuccessful) {
                Log.e(
                    KeyboardUtils::class.java.simpleName,
                    "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                )
            }
            depot = retrofitResponse.body()!!
        } catch (e: Exception) {
            Log.v(tag, "checkIfWeHaveKeyDepotGetIfNot: failed to load data. ${e.message}")
        }
        if (depot != null) {
            val newKeyDepotId = depot.id
            val depotIds: MutableList<String> = ArrayList()
            depotIds.add(newKeyDepotId)
            val list: MutableList<KeyDepot> = ArrayList()
            list.add(depot)
            val keyContainerCall = keyManagementApi.getContainersByDepotIds(depotIds)
            var keyContainer: List<KeyContainer> = ArrayList()
            try {
                val retrofitResponse = keyContainerCall.execute()
                if (!retrofitResponse.isSuccessful) {
                    Log.e(
                        KeyboardUtils::class.java.simpleName,
                        "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                    )
                }
                keyContainer = retrofitResponse.body()!!
            } catch (e: Exception) {
                Log.v(tag, "checkIfWeHaveKeyDepotGetIfNot: failed to load containers. ${e.message}")
            }
            // The six-argument constructor gets the depot in first place and the containers in
            // third, with empty lists elsewhere; fetchAlternativeCheckInTargets builds its
            // response the same way.
            var response = KeyInformationResponse(list, ArrayList(),
                keyContainer, ArrayList(), ArrayList(), ArrayList() )
            // Saved with false as the flag, so connection rows are written only if this response's
            // keyItemsForWorkArea has entries.
            saveKeyInformationResponse(response, false)

            // Only container holders are looked up; the ring list is empty here.
            fetchUnknownUserInformation(keyContainer, ArrayList())
        }
    }

    /**
     * A missing container emits CONTAINER_NOT_FOUND and stops. Otherwise it queues "Out", makes
     * the logged-in user the holder and pushes "ProbOut" to the rings not already Out. No success
     * result is emitted, and the scan-result factory is not consulted.
     */
    override suspend fun checkOutKeyContainer(keyContainerId: String) {
        val keyContainer: KeyContainer = localDatabase.getContainerById(keyContainerId) ?: run {
            scanResultFlow.emit(
                ErrorResult(
                    KeyContainerScanningException(
                        keyContainerId, KeyContainerScanningException.Type.CONTAINER_NOT_FOUND
                    )
                )
            )
            return
        }

        try {
            val activeUserId = AppSettings.getInstance().loggedInUserId
            sendKeyContainerUpdateRequest("Out", keyContainer.id)

            keyContainer.status = "Out"
            keyContainer.keyUserId = activeUserId

            // The container is stored through reloadDataBase inside
            // propagateContainerStatusToRings; no other save happens in this method.
            propagateContainerStatusToRings(keyContainer)

        } catch (e: IOException) {
            scanResultFlow.emit(ErrorResult(e))
        }
    }

    /**
     * Example: a container in depot D1 scanned with status "In" and newDepotId "D2" gives
     * newDepotIsDifferent true. keyDepotId becomes D2, a check-in into D2 is queued, the holder is
     * cleared and the rings not already Out become ProbIn.
     */
    private suspend fun checkInKeyContainerToDepot(keyContainer: KeyContainer, status: String,
                                                   newDepotId: String?) {
        val keyDepotId = keyContainer.keyDepotId
        val previousDepot: KeyDepot = localDatabase.getDepotById(keyDepotId, false)
        // True only for a non-null, non-empty target depot; otherwise the container stays in its
        // current depot, which is used for both names below.
        val newDepotJit = !newDepotId.isNullOrEmpty()

        val newDepot = if (newDepotJit) {
            localDatabase.getDepotById(newDepotId, false)
        } else {
            previousDepot
        }
        // Without a target it is false, and a target equal to the current depot also counts as not
        // different.
        val newDepotIsDifferent = if (newDepotJit) newDepotId != keyContainer.keyDepotId else false

        var scanResult = scanResultFactory.createContainerResult(keyContainer, status,
            newDepot.clientLocation.name, previousDepot.clientLocation.name, newDepotIsDifferent
        )
        // A null verdict ends the scan with nothing emitted and nothing changed.
        if (scanResult == null) {
            return
        }
        // A refused scan is still emitted as a SuccessResult so the verdict is shown, but no
        // request is queued and the container stays unchanged.
        if (!scanResult.successfulKeyItemScan) {
            scanResultFlow.emit(SuccessResult(scanResult))
            return
        }

        // The depot id is set before the request is built, so a check-in carries the new depot.
        if (newDepotJit) {
            keyContainer.keyDepotId = newDepotId
        }

        if (status == "In") {
            sendKeyContainerCheckIn(keyContainer.id, keyContainer.keyDepotId)
        } else sendKeyContainerUpdateRequest(
            status,
            keyContainer.id
        )

        keyContainer.status = status
        var userId: String? = null
        // Only "Out" and "ProbOut" keep a holder, the logged-in user; "In" and every other status
        // clear keyUserId.
        if (status == "Out" || status == "ProbOut") {
            userId = AppSettings.getInstance().getLoggedInUserId()
        }
        keyContainer.keyUserId = userId

        propagateContainerStatusToRings(keyContainer)
        scanResultFlow.emit(SuccessResult(scanResult))
    }

    /**
     * The blocking call runs inside this suspend function. A non-2xx code is only logged, and its
     * body is used as returned. Any exception, or a null body, makes the method return silently.
     */
    override suspend fun fetchKeyInformationForWorkOrder(workOrderId: String) {
        Log.v(tag, "keyInformationForWorkOrderRequest: start. workOrderId = $workOrderId")
        val call = keyManagementApi.getKeyInformationForWorkOrder(workOrderId)

        val response: KeyInformationResponse? = try {
            val retrofitResponse = call.execute()
            if (!retrofitResponse.isSuccessful) {
                Log.e(
                    KeyboardUtils::class.java.simpleName,
                    "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                )
            }
            retrofitResponse.body()
        } catch (e: Exception) {
            Log.v(tag, "keyInformationForUserRequest: failed to load data. ${e.message}")
            null
        }
        if (response == null) return

        // Starts the lookup of unknown holders before saving; that lookup finishes in its own
        // coroutine.
        fetchUnknownUserInformation(response.keyContainers, response.keyRings)

        saveKeyInformationResponse(response, false)

        // Runs after the save, so the emitted list includes the rings just stored for this work
        // order.
        emitKeyRingsForWorkOrder(workOrderId)
    }

    override suspend fun keyItemScanned(keyItemId: String, status: String, newContainerId: String?, newDepotId: String?) {
        // runCatching also swallows an exception from getRingByTag itself, and control then falls
        // through to the container lookup.
        runCatching {
            localDatabase.getRingByTag(keyItemId)?.let { ring ->
                try {
                    keyRingScanned(
                        ring,
                        status, newContainerId, newDepotId
                    )
                } catch (e: Exception) {
                    scanResultFlow.emit(ErrorResult(e))
                }
                // Returns from keyItemScanned, not just the lambda, so a matching ring wins and
                // the container lookup never runs. A failure while handling the ring is reported
                // as an error result; a failed ring lookup falls through to the container attempt.
                return
            }
        }

        // Unlike the ring branch, an exception thrown while checking the container in is caught
        // here as well. It produces the no-match result below, not an ErrorResult.
        runCatching {
            val container = localDatabase.getContainerByTag(keyItemId)
                ?: throw IllegalStateException()

            checkInKeyContainerToDepot(
                container,
                status, newDepotId
            )
            return
        }

        // Reached only when neither a ring nor a container matched the tag, or both lookups
        // threw.
        val value = KeyItemScanResult(
            showDetails = false,
            needToClaim = false,
            postionUpdateData = null,
            successfulKeyItemScan = false,
            needToUpdateItem = false,
            keyItemUpdate = scanResultFactory.stringProvider.getString(R.string.PHRASE_NO_MATCHES),
            title = scanResultFactory.stringProvider.getString(R.string.KEYMGMT_KEYS),
            keyRingId = null, keyContainerId = null
        )
        // The no-match result has successfulKeyItemScan false and no ring or container id, so no
        // item is shown.
        scanResultFlow.emit(SuccessResult(value))
    }

    /**
     * A missing ring emits KEY_NOT_FOUND and stops. Otherwise it queues "Out" for the logged-in
     * user and makes that user the holder, dropping their fetch request, then reloads the ring.
     * Unlike saveToDatabaseAndEmitChanges, nothing goes to changedKeyRingFlow and no success
     * result is emitted.
     */
    override suspend fun checkOutKeyRing(keyRingId: String) {
        val keyRing: KeyRing = localDatabase.getRingById(keyRingId, false) ?: run {
            scanResultFlow.emit(
                ErrorResult(
                    KeyRingScanningException(
                        keyRingId, KeyRingScanningException.Type.KEY_NOT_FOUND
                    )
                )
            )
            return
        }

        try {
            val activeUserId = AppSettings.getInstance().loggedInUserId
            sendKeyRingStatusUpdateRequest("Out", keyRing.id, activeUserId)

            keyRing.status = "Out"
            keyRing.keyUserId = activeUserId
            if (activeUserId != null) {
                // A null logged-in user skips the fetcher removal but still checks the ring out,
                // with a null holder.
                removeKeyRingFetcher(keyRing, activeUserId)
            }

            keyManagementDataSource.reloadDataBase(keyRing)

        } catch (e: IOException) {
            scanResultFlow.emit(ErrorResult(e))
        }
    }

    private suspend fun keyRingScanned(
        keyRing: KeyRing, status: String, newContainerId: String?, newDepotId: String?
    ) {
        // Checking a ring straight into a depot with no container is refused. The result is built
        // with showDetails and successfulKeyItemScan both true, and the method returns before any
        // request or local change.
        if (newContainerId.isNullOrEmpty() && !newDepotId.isNullOrEmpty() && status == "In") {
            val result = KeyItemScanResult(true, false, null, true, false,
                scanResultFactory.stringProvider.getString(R.string.km_cant_check_in_keyring_into_depot),
                keyRing.name, keyRing.id, null
            )
            scanResultFlow.emit(SuccessResult(result))
            return
        }

        // previousContainer is the ring's current container. container is the target when
        // newContainerId is non-empty, otherwise the same current container.
        var changedDepot = false
        val activeUserId: String?
        val previousContainer: KeyContainer? = localDatabase.getContainerById(keyRing.keyContainerId)
        val container = if (newContainerId != null && newContainerId.length != 0) localDatabase.getContainerById(
            newContainerId
        ) else previousContainer
        // changedDepot becomes true only when a non-empty newContainerId differs from the ring's
        // current keyContainerId; it is passed to the factory as its last argument.
        if (newContainerId != null && newContainerId.length != 0) {
            var differentContainer = newContainerId != keyRing.keyContainerId
            changedDepot = differentContainer
        }
        activeUserId = AppSettings.getInstance().loggedInUserId
        var result: KeyItemScanResult? = null
        // Without a logged-in user, result stays null. After the LoadingResult below the method
        // returns, so the flow is left on Loading.
        if (activeUserId != null) {
            // The !! calls throw when either container lookup returned null; keyItemScanned
            // reports that as an error result.
            result = scanResultFactory.createRingResult(keyRing, activeUserId, status, container!!.name, container!!.id,
                previousContainer!!.name, changedDepot
            )
        }

        // Emitted after the verdict is built and before it is checked, so collectors see Loading
        // even for scans that are then refused.
        scanResultFlow.emit(LoadingResult)
        if (result == null) return
        if (!result.successfulKeyItemScan) {
            scanResultFlow.emit(SuccessResult(result))
            return
        }

        // The ring moves to the target container before its status is derived and the request is
        // built, so a check-in carries the new container id.
        if (newContainerId != null && newContainerId.length != 0) {
            keyRing.keyContainerId = newContainerId
        }
        // For "In": a ring you hold scanned into a checked-in container becomes In; one you hold
        // scanned into a checked-out container becomes ProbOut; any other case becomes In. Any
        // status other than "In" is copied as it is.
        if (status == "In") {
            if (keyRing.isCheckedOutByYouState && container?.isCheckedIn == true) {
                keyRing.status = "In"
            } else if (keyRing.isCheckedOutByYouState && container?.isCheckedOut == true) {
                keyRing.status = "ProbOut"
            } else {
                keyRing.status = "In"
            }
        } else {
            keyRing.status = status
        }

        // Evaluated after the status change above. A ring you hold in a container checked out by
        // someone else takes that container's holder. Otherwise Out or ProbOut takes the logged-in
        // user, and every other status gets null.
        var newUserId: String? = null
        if (keyRing.isCheckedOutByYouState && container?.isCheckedOut == true && !container.isCheckedOutByYou) {
            newUserId = container.keyUserId
        } else if (keyRing.status == "Out" || keyRing.status == "ProbOut") {
            newUserId = AppSettings.getInstance().loggedInUserId
        }

        try {
            // "In" queues a check-in with the derived status, the container and the position; any
            // other scan status queues a status update.
            if (status == "In") {
                sendKeyRingCheckInRequest(keyRing.status, keyRing.id,
                    newUserId, keyRing.keyContainerId, keyRing.position
                )
            } else {
                sendKeyRingStatusUpdateRequest(keyRing.status, keyRing.id, newUserId)
            }

            keyRing.keyUserId = newUserId
            // Checks the scanned status, not the derived one, ignoring case, so only a scan made
            // as "Out" drops the new holder's fetch request.
            if (newUserId != null && status.equals("Out", true)) {
                removeKeyRingFetcher(keyRing, newUserId)
            }

            // The result is emitted only after the local reload; an IOException in these steps
            // emits an ErrorResult and no success.
            keyManagementDataSource.reloadDataBase(keyRing)

            scanResultFlow.emit(SuccessResult(result))

        } catch (e: IOException) {
            scanResultFlow.emit(ErrorResult(e))
        }
    }

    /**
     * Blocking. It collects depots allowed for the workshift, but only when the id is non-empty.
     * It merges them with the depot ids already in the response, fetches the containers of all
     * those depots, saves them, and then requests unknown holders for every container and ring
     * involved.
     */
    fun fetchAlternativeCheckInTargets(response: KeyInformationResponse, workshiftId: String?) {
        val keyContainers: MutableList<KeyContainer> = ArrayList()
        keyContainers.addAll(response.keyContainers)
        val knownDepotIds = response.keyDepots.map { it.id }

        Log.v(tag, "alternativeCheckInTargets: start. WorkShiftID = $workshiftId")
        var allowedDepots: List<KeyDepot> = ArrayList()
        if (workshiftId != null && workshiftId.length != 0) {
            val depotCall = keyManagementApi.getAllowedDepots(workshiftId)
            try {
                val retrofitResponse = depotCall.execute()
                if (!retrofitResponse.isSuccessful) {
                    Log.e(
                        KeyboardUtils::class.java.simpleName,
                        "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                    )
                }
                allowedDepots = retrofitResponse.body()!!
            } catch (e: Exception) {
                Log.v(tag, "allowedKeyDepots: failed to load data. ${e.message}")
            }
        }

        // With no allowed and no known depots, no container request is made and nothing is saved.
        val depotResponse: KeyInformationResponse? = if (allowedDepots.isEmpty() && knownDepotIds.isEmpty()) {
            null
        } else {
            // Allowed depot ids come first and known ones are added only if missing; for example,
            // allowed [D1, D2] and known [D2, D3] give [D1, D2, D3].
            val depotIds: MutableList<String> = ArrayList()
            depotIds.addAll(allowedDepots.map { it.id })
            for (knownDepotId in knownDepotIds) {
                if (!depotIds.contains(knownDepotId)) {
                    depotIds.add(knownDepotId)
                }
            }
            val keyContainerCall = keyManagementApi.getContainersByDepotIds(depotIds)
            var depotContainers: List<KeyContainer> = ArrayList()
            try {
                val retrofitResponse = keyContainerCall.execute()
                if (!retrofitResponse.isSuccessful) {
                    Log.e(
                        KeyboardUtils::class.java.simpleName,
                        "Unsuccessful retrofit call. Code: ${retrofitResponse.code()}"
                    )
                }
                depotContainers = retrofitResponse.body()!!
            } catch (e: Exception) {
                Log.v(tag, "detachableKeyContainersRequest: failed to load data. ${e.message}")
            }
            KeyInformationResponse(allowedDepots, ArrayList(),
                depotContainers, ArrayList(), ArrayList(), ArrayList())
        }

        // The saved response holds only the allowed depots; depots already in the caller's
        // response are not saved again, although their containers are.
        if (depotResponse != null) {
            for (keyContainer in depotResponse.keyContainers) {
                // Deduplication relies on KeyContainer's equals.
                if (!keyContainers.contains(keyContainer)) {
                    keyContainers.add(keyContainer)
                }
            }
            saveKeyInformationResponse(depotResponse, false)
        }

        fetchUnknownUserInformation(keyContainers, response.keyRings)
    }

    /**
     * userId comes from the response id turned into a string. Each colleague is written with
     * createOrUpdate; the first SQLException is logged and stops the loop, so earlier colleagues
     * stay saved and later ones are skipped.
     */
    fun saveColleagueResponses(responses: List<ColleagueResponse>) {
        val colleagues = responses.map { response ->
            val colleague = Colleague()
            colleague.userId = response.id.toString()
            colleague.name = response.name
            colleague.workAreaName = response.workAreaName
            colleague
        }

        for (colleague in colleagues) {
            try {
                colleagueDao.colleagueDao.createOrUpdate(colleague)
            } catch (e: SQLException) {
                ErrorReporter.logException(e)
                break
            }
        }
    }

    /**
     * Writes in a fixed order: client locations, depots, containers, rings, physical keys, key
     * locks, ring-to-work-order rows, then workshift and work-area connection rows. A null depot
     * list is treated as empty.
     */
    open fun saveKeyInformationResponse(response: KeyInformationResponse, fetchKeyInformationResponsePreviousWorkshift: Boolean) {
        val keyDepots = response.keyDepots ?: emptyList()

        val locations: MutableList<ClientLocation> = ArrayList()
        // A depot with no client location is still saved below, but keeps its existing
        // clientLocationId.
        for (keyDepot in keyDepots) {
            val clientLocation: ClientLocation? = keyDepot.clientLocation
            if (clientLocation != null) {
                keyDepot.clientLocationId = clientLocation.id
            } else {
                continue
            }
            locations.add(clientLocation)
        }

        // The locations are written through the static cache call, and only when at least one
        // depot had a location.
        if (!locations.isEmpty()) ClientLocationCache.saveAll(locations)
        localDatabase.saveDepots(keyDepots)

        if (response.keyContainers != null) {
            for (keyContainer in response.keyContainers) {
                localDatabase.saveContainer(keyContainer)
            }
        }

        localDatabase.saveRings(response.keyRings)

        if (response.physicalKeys != null) {
            for (physicalKey in response.physicalKeys) {
                localDatabase.savePhysicalKey(physicalKey)
            }
        }

        localDatabase.saveKeyLocks(response.keyLocks)

        // One row per pair of ring and work order, each with a fresh random id; for example, a
        // ring with work orders [W1, W2] gives two rows.
        val keyRingToWorkOrderIds = ArrayList<KeyRingToWorkOrderId>()
        for (keyRing in response.keyRings ?: emptyList()) {
            if (keyRing.workOrderIds != null) {
                for (workOrderId in keyRing.workOrderIds) {
                    val keyRingToWorkOrderId = KeyRingToWorkOrderId()
                    keyRingToWorkOrderId.id = UUID.randomUUID().toString()
                    keyRingToWorkOrderId.keyRingId = keyRing.id
                    keyRingToWorkOrderId.workOrderId = workOrderId
                    keyRingToWorkOrderIds.add(keyRingToWorkOrderId)
                }
            }
        }
        localDatabase.saveRingWorkOrders(keyRingToWorkOrderIds)

        // The flag marks items of the previous workshift. With it, every ring and container gets a
        // workshift row, with the work-area flag also set if it is listed. Without it, only listed
        // items get work-area-only rows. For example, flag false, list [R1], rings R1 and R2 gives
        // one row, for R1.
        if (fetchKeyInformationResponsePreviousWorkshift || response.keyItemsForWorkArea.size != 0) {
            val list_workshift = ArrayList<KeyItemConnectedToWorkAreaOrWorkshift>()

            for (keyRing in response.keyRings) {
                if (fetchKeyInformationResponsePreviousWorkshift && response.keyItemsForWorkArea.contains(keyRing.id)) {
                    addWorkAreaOrWorkshiftConnection(keyRing.id, true, true, list_workshift)
                    continue
                }
                if (fetchKeyInformationResponsePreviousWorkshift) {
                    addWorkAreaOrWorkshiftConnection(keyRing.id, false, true, list_workshift)
                } else if (response.keyItemsForWorkArea.contains(keyRing.id)) {
                    addWorkAreaOrWorkshiftConnection(keyRing.id, true, false, list_workshift)
                }
            }

            for (keyContainer in response.keyContainers) {
                if (fetchKeyInformationResponsePreviousWorkshift && response.keyItemsForWorkArea.contains(keyContainer.id)) {
                    addWorkAreaOrWorkshiftConnection(keyContainer.id, true, true, list_workshift)
                    continue
                }
                if (fetchKeyInformationResponsePreviousWorkshift) {
                    addWorkAreaOrWorkshiftConnection(keyContainer.id, false, true, list_workshift)
                } else if (response.keyItemsForWorkArea.contains(keyContainer.id)) {
                    addWorkAreaOrWorkshiftConnection(keyContainer.id, true, false, list_workshift)
                }
            }

            // Whenever this block runs, each depot gets a workshift-only row, even when the flag
            // is false.
            for (keyDepot in response.keyDepots) {
                addWorkAreaOrWorkshiftConnection(keyDepot.id, false, true, list_workshift)
            }

            if (list_workshift.size != 0) {
                for (i in list_workshift) {
                    try {
                        localDatabase.connectedItems.createOrUpdate(i)
                    } catch (e: SQLException) {
                        ErrorReporter.logException(e)
                        // The first failed write is logged and ends the method, so later
                        // connection rows are not written.
                        return
                    }
                }
            }
        }
    }

    /**
     * Deletes every fetcher row that matches both the ring and the user; the query returns a list
     * and the whole list is deleted. Then it drops the user from the in-memory list. Nothing is
     * saved or reloaded here, so callers follow with saveRing or reloadDataBase.
     */
    internal fun removeKeyRingFetcher(keyRing: KeyRing, actionUserID: String) {
        Log.v("", "removeKeyRingFetcherLocally $actionUserID")

        val ringId = keyRing.id
        val fetchingRing = localDatabase.ringFetchers
        try {
            val value = fetchingRing.queryBuilder()
                .where().eq("keyRingId", ringId)
                .and().eq("userId", actionUserID)
                .query()
            if (value != null) {
                fetchingRing.delete(value)
            }
        } catch (e: SQLException) {
            ErrorReporter.logException(e)
            return
        }

        // remove() drops only one occurrence; updateKeyRingFetchingLocally never adds a duplicate.
        if (keyRing.fetchingUserIds.contains(actionUserID)) {
            keyRing.fetchingUserIds.remove(actionUserID)
        }
    }

    /**
     * Runs inside a coroutine launched by stopFetchingKeyRing. A ring missing locally throws at !!
     * there, not in the caller.
     */
    private fun removeKeyRingFetcherLocally(keyRingId: String, userId: String) {
        Log.v("", "removeKeyRingFetcherLocally $userId")

        val keyRing = localDatabase.getRingById(keyRingId, false)!!

        removeKeyRingFetcher(keyRing, userId)

        keyManagementDataSource.reloadDataBase(keyRing)
    }

    /**
     * The counterpart of stopFetchingKeyRing: it queues the fetch request under the logged-in
     * user, read once, and adds the local fetcher in the background, returning before that write.
     */
    suspend fun requestKeyRingFetch(keyRingId: String, workOrderId: String) {
        val fetchingUserId = AppSettings.getInstance().loggedInUserId
        changesManager.storeChangeData(KeyRingFetchRequest(fetchingUserId, keyRingId, workOrderId), "key_ring_fetch_request", true)
        CoroutineScopes.global.launch {
            updateKeyRingFetchingLocally(keyRingId, fetchingUserId)
        }
    }

    /**
     * Launches the fetch on the global scope and returns at once; fetchKeyInformationForWorkOrder
     * only logs its failures, so the caller sees neither the result nor any error.
     */
    override suspend fun requestKeyRingsForWorkOrderFromService(workOrderId: String) {
        CoroutineScopes.global.launch {
            fetchKeyInformationForWorkOrder(workOrderId)
        }
    }
}
