/*
 * Keeps local physical key records and publishes their status changes through keyStatusFlow. Both
 * this class and the notification handler it registers at construction write to that flow. A
 * status change made here is queued with the changes manager under "physical_key_status_update"
 * before the local copy is updated and emitted.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.data.requests.keyupdate.PhysicalKeyStatusUpdateRequest
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.EventHub
import unnamed.KeyRepository
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.SuccessResult

class PhysicalKeyRepositoryImpl(notificationLiveDataHolder: EventHub, val keyDataSource: KeyRepository, private val changesManager: ChangesManager) {

    val keyInfoFlow = MutableStateFlow<ResourceResult<*>>(LoadingResult)
    val keyStatusFlow = MutableStateFlow<ResourceResult<*>>(LoadingResult)

    /**
     * publishType 2 selects the handler's physical-key branch for keyRingPhysicalKeyUpdated
     * notifications.
     */
    init {
        val notificationHandler = KeyManagementNotificationHandler(this, 2)
        notificationLiveDataHolder.keyRingPhysicalKeyUpdated.addObserver(notificationHandler)
    }

    fun markKeyMissing(physicalKeyId: String) {
        // The caller returns before the change is stored or emitted.
        CoroutineScopes.global.launch { updatePhysicalKeyInformation("Missing", physicalKeyId) }
    }

     suspend  fun updatePhysicalKeyInformation(status: String?,physicalKeyId: String?){
         // If either argument is null, nothing is recorded, saved or emitted.
         if(status != null && physicalKeyId != null){

             changesManager.storeChangeData(

                 PhysicalKeyStatusUpdateRequest(physicalKeyId, status)
                 ,"physical_key_status_update",
                 true
                              )
             val localKey = keyDataSource.getPhysicalKeyById(physicalKeyId)
             localKey.status = status
             keyDataSource.savePhysicalKey(localKey)

             keyStatusFlow.emit(SuccessResult(localKey))



         }




     }




}
