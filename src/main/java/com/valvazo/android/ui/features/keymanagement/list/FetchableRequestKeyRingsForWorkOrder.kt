/*
 * Has the key management repository emit the key rings of one work order. The cast throws unless
 * the repository is a KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import unnamed.FetchableKeyRingListViewModel

suspend fun requestKeyRingsForWorkOrder(viewModel: FetchableKeyRingListViewModel, workOrderId: String) {
    (viewModel.keyManagementRepository as KeyManagementRepositoryImpl).emitKeyRingsForWorkOrder(workOrderId)
}
