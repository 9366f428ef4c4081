/*
 * Checks the container out to the logged-in user, but only when it is currently checked in;
 * otherwise nothing is sent or changed.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import unnamed.AppSettings
import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.checkOutKeyContainer() {
    val userId = AppSettings.getInstance().loggedInUserId

    if (keyContainer.isCheckedIn()) {
        // Read once, so both repository calls use the same container.
        val keyContainer = keyContainer
        (keyRepository as KeyManagementRepositoryImpl).run {
            sendKeyContainerUpdateRequest("Out", keyContainer.id)
            updateKeyContainerStatus(keyContainer, "Out", userId, null)
        }
    }
}
