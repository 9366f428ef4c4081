/*
 * Checks the key container into a depot by sending the check-in, then recording status "In" with
 * no user and that depot.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.checkInKeyContainerToDepot(checkInTargetDepotId: String?) {

    val keyContainer = keyContainer
    // The given depot wins over the container's own; with neither, nothing is sent or changed.
    val depotId = checkInTargetDepotId ?: keyContainer.keyDepotId ?: return

    (keyRepository as KeyManagementRepositoryImpl).run {
        sendKeyContainerCheckIn(keyContainer.id, depotId)
        updateKeyContainerStatus(keyContainer, "In", null, depotId)
    }

}
