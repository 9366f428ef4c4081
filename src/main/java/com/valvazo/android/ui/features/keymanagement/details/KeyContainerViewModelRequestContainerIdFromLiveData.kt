package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.KeyContainerViewModel
import unnamed.g71

suspend fun KeyContainerViewModel.requestContainerIdFromLiveData(liveData: g71) {
    val containerId = (liveData.d() as KeyContainer?)?.id
    // Throws if the live data holds no container, since the id is forced non-null.
    requestService.requestByKeyContainerId(containerId!!)
}
