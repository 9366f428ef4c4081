/*
 * Loads key containers from the local store and publishes them as loading, success or error
 * results into flows owned by the data source. Each request method emits LoadingResult first, then
 * reads the store, then emits SuccessResult. When an id matches nothing, it emits an ErrorResult
 * wrapping a NullPointerException instead. Container descriptions go to this class's own
 * loadingFlow rather than to the data source.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.R
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ErrorResult
import unnamed.KeyRepository
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.SuccessResult

class KeyContainerRepositoryImpl(val localStore: KeyRepository, val dataSource: KeyManagementDataSourceImpl) {
    val containersFlow = dataSource.keyContainersOverviewFlow
    val allContainersFlow = dataSource.keyContainersFlow
    /**
     * Starts as LoadingResult, and only publishContainerDescription replaces it, with a
     * SuccessResult holding a display string.
     */
    val loadingFlow = MutableStateFlow<ResourceResult<*>>(LoadingResult)

    suspend fun requestAllKeyContainers() {
        allContainersFlow.emit(LoadingResult)

        val containerList = localStore.getAllContainers()
        allContainersFlow.emit(SuccessResult(containerList as List<KeyContainer>))
    }

    suspend fun requestCheckInTargetContainerById(id:String){

        dataSource.checkInTargetContainerFlow.emit(LoadingResult)

        val container = localStore.getContainerById(id)
        // A missing id ends the request early, so collectors see Loading followed by Error and
        // never a Success.
        if(container == null){
            dataSource.checkInTargetContainerFlow.emit(ErrorResult(NullPointerException("No container with the id ${id} was found.")))
            return
        }

        dataSource.checkInTargetContainerFlow.emit(SuccessResult(container))
    }

    suspend fun requestKeyContainerById(id: String) {
        dataSource.changedKeyContainerFlow.emit(LoadingResult)

        val container = localStore.getContainerById(id)

        if(container == null){
            dataSource.changedKeyContainerFlow.emit(ErrorResult(NullPointerException("No key container with the id ${id} was found.")))
            return
        }

        dataSource.changedKeyContainerFlow.emit(SuccessResult(container))
    }

    // Publishes who holds the container (you or a colleague) or at which depot it is
    fun publishContainerDescription(container: KeyContainer) {

        // Branches are tested in order, so a container checked out by you shows the localized
        // "you" string rather than a colleague name. Checked-in and all remaining states both
        // resolve to the depot name.
        var str: String

            if (container.isCheckedOutByYou()) {
                str = dataSource.stringResolver.getString(R.string.common_you);
        }
            else if (container.isCheckedOut()) {
                str = dataSource.getCheckedOutByName(container.keyUserId);
            }
            else if (container.isCheckedIn()){
                str = dataSource.getDepotLocationName(container.keyDepotId)
        } else {
                str = dataSource.getDepotLocationName(container.keyDepotId);
        }


        // Assigning a StateFlow value replaces the previous result, and an equal value produces no
        // new emission.
        loadingFlow.value = SuccessResult(str)
    }
}
