package com.valvazo.android.ui.features.keymanagement

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.requestKeyDepotBody(keyContainerId: String?) {
    // The container id may be null and is passed through unchanged.
    keyContainerRequestService.requestKeyContainer(keyContainerId)
}
