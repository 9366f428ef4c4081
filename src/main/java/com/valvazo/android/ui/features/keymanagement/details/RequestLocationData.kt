/*
 * Sets the status title and message according to the ring's state. After that it always requests
 * the ring's container.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.R
import unnamed.AppSettings

internal suspend fun KeyRingDetailsViewModel.requestLocationData(keyRing: KeyRing) {

    when {
        // This branch comes before the general checked-out branch, so a ring checked out by you
        // takes this path first.
        keyRing.isCheckedOutByYouState() -> {
            // Shift details are loaded only when a shift is active. The "you" message is set
            // either way.
            if (AppSettings.getInstance().hasActiveWorkshiftId()) {
                workShiftRepository.requestWorkShiftDetails()
            }
            statusMessage.value = resourceResultHandler.getStringResource(R.string.common_you)
        }
        keyRing.isCheckedOutState() -> {
            keyRingDetailsRepository.requestColleagueDescription(keyRing.keyUserId)
        }
        keyRing.status == "Missing" -> {
            statusTitle.value = resourceResultHandler.getStringResource(R.string.common_not_available)
            statusMessage.value = resourceResultHandler.getStringResource(R.string.common_cannot_use)
        }
        keyRing.status == "OutOfService" -> {
            statusTitle.value = resourceResultHandler.getStringResource(R.string.km_status_out_of_service)
            statusMessage.value = resourceResultHandler.getStringResource(R.string.common_cannot_use)
        }
    }

    // This request runs for every state, including Missing and OutOfService and any state that
    // matched no branch.
    keyContainerRepositoryImpl.requestKeyContainerById(keyRing.keyContainerId)
}
