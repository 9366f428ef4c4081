/*
 * Requests all key containers, then the workshift key rings from the data source, in that order.
 * The data source is cast to KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

suspend fun loadAllKeyRings(viewModel: KeyRingListViewModel) {
    val repository = viewModel.repository
    repository.requestAllKeyContainers()
    (viewModel.dataSource as KeyManagementRepositoryImpl).requestKeyRingsForWorkshift()
}
