/*
 * Requests a key ring by id, suspending instead of launching a coroutine.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

suspend fun PhysicalKeyDeviationReportViewModel.requestKeyRing(keyRingId: String) {
    keyRingRepository.requestKeyRing(keyRingId, false)
}
