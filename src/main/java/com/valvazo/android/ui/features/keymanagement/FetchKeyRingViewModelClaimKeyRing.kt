/*
 * Claims a key ring by checking it out in the repository, which must be a
 * KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.claimKeyRingBody(keyRingId: String) {
    (keyContainerRepository as KeyManagementRepositoryImpl).checkOutKeyRing(keyRingId)
}
