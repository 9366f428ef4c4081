package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.ResourceResult
import unnamed.SuccessResult

internal suspend fun KeyRingDetailsViewModel.getKeyContainer(result: ResourceResult<KeyContainer>) {
    // The unchecked cast throws if the result is not a success, so call this only with a success
    // result.
    val keyContainer = (result as SuccessResult<KeyContainer>).value
    // The container's depot is published on the request service's depot flow.
    keyContainerRequestService.requestDepotById(keyContainer.keyDepotId, false)
}
