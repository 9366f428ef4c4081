/*
 * Sets a key ring to Out for the logged-in user in four cases: it is ProbOut with you, it is
 * checked in, it is Missing, or it is OutOfService.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import unnamed.AppSettings

internal suspend fun KeyRingDetailsViewModel.checkoutKeyRing(keyRing: KeyRing) {
    val userId = AppSettings.getInstance().getLoggedInUserId()
    // Status updates are only on the repository implementation; another one throws here.
    val keyManagementRepository = keyManagementRepository as KeyManagementRepositoryImpl

    // All three branches send the same update. A ring that matches none of them gets no call.
    when {
        keyRing.status == "ProbOut" && keyRing.isCheckedOutByYouState() -> {
            keyManagementRepository.updateKeyRingStatus(keyRing.id, "Out", userId)
        }
        keyRing.isCheckedInState() -> {
            keyManagementRepository.updateKeyRingStatus(keyRing.id, "Out", userId)
        }
        keyRing.status == "Missing"
        || keyRing.status == "OutOfService" -> {
            keyManagementRepository.updateKeyRingStatus(keyRing.id, "Out", userId)
        }
    }
}
