/*
 * Applies server notifications about key containers, key rings and physical keys to the local
 * database, choosing the kind by publishType rather than by inspecting the payload. Each case
 * casts the argument to RootedEvent and its payload to the matching notification type, then looks
 * up the local record by id. A notification for an unknown record is dropped silently. Missing
 * depots, containers and colleagues are fetched, some on the global coroutine scope. Results then
 * go to container propagation, the data source reload, or the physical key status flow.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.data.repository.notification.model.KeyContainerStatusUpdated
import com.valvazo.android.data.repository.notification.model.KeyRingPhysicalKeyUpdated
import com.valvazo.android.data.repository.notification.model.KeyRingStatusUpdated
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.support.event.EventManager
import com.valvazo.android.services.support.event.events.KeyRingClaimedEvent
import unnamed.AppSettings
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.RootedEvent
import unnamed.SuccessResult

class KeyManagementNotificationHandler(val repository: Any, val publishType: Int): Function1<
        Any?,
        Unit> {

    override fun invoke(p1: Any?) {
        // publishType must match the repository and payload types: 0 and 1 need a
        // KeyManagementRepositoryImpl, and any other value needs a PhysicalKeyRepositoryImpl. A
        // mismatch throws ClassCastException.
        when(publishType){
            0 -> {
                val repo = this.repository as KeyManagementRepositoryImpl


                val containerNotification = (p1 as RootedEvent).payload as KeyContainerStatusUpdated

                val localDatabase = repo.localDatabase
                val id = p1.id
                val container = localDatabase.getContainerById(id) ?: return

                val keyDepot = containerNotification.keyDepotId
                // Only a non-null depot that differs is copied, so a notification without a depot
                // keeps the stored one. The depot fetch is launched and not awaited.
                if(keyDepot != null && keyDepot != container.keyDepotId){
                    container.keyDepotId = containerNotification.keyDepotId
                    if(localDatabase.getDepotById(keyDepot,false) == null){
                        CoroutineScopes.global.launch { repo.checkIfWeHaveKeyDepotGetIfNot(keyDepot) }
                    }
                }

                val keyRings = localDatabase.getRingsByContainerId(id,false)

                val keyholder = containerNotification.holderId
                // Colleague lookup is skipped when the holder is absent or is the logged-in user.
                if(keyholder != null && keyholder != AppSettings.getInstance().loggedInUserId){
                    repo.checkIfWeHaveColleagueGetIfNot(keyholder)
                }

                container.status = containerNotification.status
                // Unlike the depot, holderId is copied even when it is null, which clears the
                // stored holder.
                container.keyUserId = containerNotification.holderId
                container.keyRings = keyRings as List<KeyRing>

                // The container is not saved in this branch; the updated object is only passed to
                // propagateContainerStatusToRings.
                repo.propagateContainerStatusToRings(container)
            }
            1 -> {
                val repo = this.repository as KeyManagementRepositoryImpl

                val ringNotification = (p1 as RootedEvent).payload as KeyRingStatusUpdated

                val localDatabase = repo.localDatabase
                // An unknown ring skips every remaining step of this case, including the save and
                // the reload.
                val ring = localDatabase.getRingById(p1!!.id,false)
                if(ring != null) {
                    val containerId = ringNotification.keyContainerId
                    if (containerId != null && containerId != ring.keyContainerId) {
                        ring.keyContainerId = ringNotification.keyContainerId
                        if (localDatabase.getContainerById(containerId) == null) {
                            CoroutineScopes.global.launch { repo.checkIfWeHaveKeyContainerGetIfNot(containerId) }


                        }

                    }

                    // If the ring was held by you and another user now holds it, a
                    // KeyRingClaimedEvent is posted instead of fetching that colleague.
                    if (ring.isCheckedOutByYouState() && ringNotification.keyHolderId != null
                            && ringNotification.keyHolderId != AppSettings.getInstance().loggedInUserId) {
                            val id = ring.id
                            val name = ring.name

                            EventManager.post(KeyRingClaimedEvent(id, name))
                    } else if (ringNotification.keyHolderId != null
                            && ringNotification.keyHolderId != AppSettings.getInstance().loggedInUserId) {
                        repo.checkIfWeHaveColleagueGetIfNot(ringNotification.keyHolderId)
                    }

                // The status comparison ignores case, so "OUT" or "out" also triggers
                // removeKeyRingFetcher for the new holder.
                if (ringNotification.keyHolderId != null && ringNotification.keyRingStatus.equals("Out", true)) {
                        repo.removeKeyRingFetcher(ring, ringNotification.keyHolderId)


                }
                // Status and holder are written only after the checks above, because
                // isCheckedOutByYouState must read the ring's previous state.
                ring.also { it.status=ringNotification.keyRingStatus
                    it.keyUserId = ringNotification.keyHolderId}


                localDatabase.saveRing(ring)

                // Runs after saveRing, so the reload receives the ring exactly as it was just
                // persisted.
                repo.keyManagementDataSource.reloadDataBase(ring)

            }}
            else -> {
                val repo = this.repository as PhysicalKeyRepositoryImpl
                val keyNotification = ((p1 as RootedEvent).payload as KeyRingPhysicalKeyUpdated)

                val keyDb = repo.keyDataSource
                val key = keyDb.getPhysicalKeyById(keyNotification.physicalKeyId)

                // A physical key not found locally is ignored. Otherwise its new status is saved
                // before it is emitted.
                if (key != null) {
                    key.status = keyNotification.status
                    keyDb.savePhysicalKey(key)

                    // emit is a suspending call and invoke is not, so the emission is launched on
                    // the global scope. The save above has already finished by the time it runs.
                    CoroutineScopes.global.launch {
                        val keyStatusFlow = repo.keyStatusFlow
                        keyStatusFlow.emit(SuccessResult(key))
                    }
                }

            }
        }
    }
}
