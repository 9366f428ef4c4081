/*
 * Looks up a physical key by id and emits it as a SuccessResult into the repository's key status
 * flow.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import unnamed.SuccessResult

suspend fun PhysicalKeyDeviationReportViewModel.requestPhysicalKey(physicalKeyId: String) {
    val key = physicalKeyRepository.keyDataSource.getPhysicalKeyById(physicalKeyId)
    physicalKeyRepository.keyStatusFlow.emit(
        SuccessResult(
            key
        )
    )
}
