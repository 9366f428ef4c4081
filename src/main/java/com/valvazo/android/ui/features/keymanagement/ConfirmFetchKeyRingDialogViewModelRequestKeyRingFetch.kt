/*
 * Asks the key management repository to fetch a key ring for a work order; the repository must be
 * a KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

import unnamed.ConfirmFetchKeyRingDialogViewModel

internal suspend fun ConfirmFetchKeyRingDialogViewModel.requestKeyRingFetchBody(keyRingId: String, workOrderId: String) {
    (repository as KeyManagementRepositoryImpl).requestKeyRingFetch(keyRingId, workOrderId)
}
