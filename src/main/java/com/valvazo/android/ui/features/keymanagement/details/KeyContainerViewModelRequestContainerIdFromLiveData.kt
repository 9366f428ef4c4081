package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.KeyContainerViewModel
import androidx.lifecycle.LiveData

suspend fun KeyContainerViewModel.requestContainerIdFromLiveData(liveData: LiveData<*>) {
    val depotId = (liveData.value as KeyContainer?)?.keyDepotId
    // Throws if the live data holds no container, since the id is forced non-null; the
    // container's depot is published on the request service's depot flow.
    requestService.requestDepotById(depotId!!, true)
}
