package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.data.requests.keyupdate.PhysicalKeyStatusUpdateRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ChangesManager
import unnamed.KeyRepository
import unnamed.SuccessResult

class PhysicalKeyRepositoryImpl(val keyDataSource: KeyRepository,private val  changesManager: ChangesManager,private val  keyInfoFlow: MutableSharedFlow<Any?>,val  keyStatusFlow: MutableSharedFlow<Any?>)  {

     suspend  fun updatePhysicalKeyInformation(status: String?,physicalKeyId: String?){
         // Nothing happens unless both status and id are present.
         if(status != null && physicalKeyId != null){

             // The change is queued for the server before the local copy is updated, so both end
             // up with the same status.
             changesManager.enqueueChange(

                 PhysicalKeyStatusUpdateRequest(physicalKeyId, status)
                 ,"physical_key_status_update",
                 restAccess = true
                              )
             val localKey = keyDataSource.getPhysicalKeyById(physicalKeyId)
             localKey.status = status
             keyDataSource.savePhysicalKey(localKey)

             // Observers receive the saved key with its new status.
             keyStatusFlow.emit(SuccessResult(localKey))



         }




     }




}
