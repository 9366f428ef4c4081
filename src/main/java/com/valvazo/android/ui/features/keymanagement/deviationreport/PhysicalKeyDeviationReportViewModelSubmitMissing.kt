/*
 * Marks the physical key held in the state flow as missing, and does nothing while that state is
 * null.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

suspend fun PhysicalKeyDeviationReportViewModel.submitMissing() {
    val keyData = keyringStateFlow.value as com.valvazo.android.model.entities.keymanagement.PhysicalKey? ?: return
    val physicalKeyId = keyData.id
    physicalKeyRepository.markKeyMissing(physicalKeyId)
}
