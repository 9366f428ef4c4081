/*
 * Passes a scanned key item tag to the data source, together with the view model's default status,
 * scan result and search text. The data source must be a KeyManagementRepositoryImpl.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl

suspend fun scanKeyItem(viewModel: ScanningKeyRingListViewModel, keyItemTag: String) {
    (viewModel.dataSource as KeyManagementRepositoryImpl).keyItemScanned(
        keyItemTag,
        viewModel.defaultStatus,
        viewModel.scanResult,
        viewModel.searchText
    )
}
