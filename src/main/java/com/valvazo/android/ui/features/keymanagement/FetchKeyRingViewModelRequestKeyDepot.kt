package com.valvazo.android.ui.features.keymanagement

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.requestKeyDepotBody(keyContainerId: String?) {
    // The depot is found through the container the ring is kept in; no container, no request.
    val depotId = keyContainerId?.let { keyContainerRequestService.keyRepository.getContainerById(it)?.keyDepotId } ?: return
    keyContainerRequestService.requestDepotById(depotId, false)
}
