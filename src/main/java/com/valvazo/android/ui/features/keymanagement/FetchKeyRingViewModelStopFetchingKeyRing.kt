/*
 * Stops fetching a key ring for a work order through the repository, which must be a
 * KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.stopFetchingKeyRingBody(keyRingId: String, workOrderId: String) {
    (keyContainerRepository as KeyManagementRepositoryImpl).stopFetchingKeyRing(keyRingId, workOrderId)
}
