/*
 * Reacts to app events by launching repository fetches on the global coroutine scope, so the
 * handlers return without waiting for the fetch. A new work order triggers a key-information fetch
 * only when its code equals the active workshift id. Any workshift change requests the key rings
 * for the workshift.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.services.support.event.EventManager
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent
import com.valvazo.android.services.support.event.events.WorkOrderAddedEvent
import unnamed.AppSettings
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.KeyContainerRepositoryContract

class KeyManagementEventListener(val repository: KeyContainerRepositoryContract): EventManager.IActiveWorkshiftChanged {

    fun onWorkOrderAdded(event: WorkOrderAddedEvent) {
        val workorderId = event.workorderId
        val workorderCode = event.workorderCode

        // Both conditions read AppSettings at call time. With no active workshift, nothing is
        // fetched.
        if(AppSettings.getInstance().hasActiveWorkshiftId() && AppSettings.getInstance().activeWorkshiftId == workorderCode){

            CoroutineScopes.global.launch { repository.fetchKeyInformationForWorkOrder(workorderId) }
        }
    }

    override fun onActiveWorkshiftChanged(event: ActiveWorkshiftChangedEvent) {
        val workshiftId = event.workshiftId
        val userId = AppSettings.getInstance().loggedInUserId
        CoroutineScopes.global.launch { repository.requestKeyRingsForWorkshift() }
    }
}
