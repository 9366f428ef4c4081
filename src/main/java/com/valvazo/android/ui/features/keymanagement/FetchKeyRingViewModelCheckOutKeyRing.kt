/*
 * Checks a key ring out by setting its status to "Out" for the given user; the repository must be
 * a KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.checkOutKeyRingBody(keyRingId: String, currentUser: String) {
    (keyContainerRepository as KeyManagementRepositoryImpl).updateKeyRingStatus(keyRingId, "Out", currentUser)
}
