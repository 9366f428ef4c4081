package com.valvazo.android.ui.features.keymanagement.details

/**
 * Requests the check-in target container.
 */
internal suspend fun KeyRingDetailsViewModel.requestCheckInTargetContainer(checkInTargetContainerId: String) {
    // Only starts the repository request. The function itself returns nothing.
    keyContainerRepositoryImpl.requestCheckInTargetContainerById(checkInTargetContainerId)
}
