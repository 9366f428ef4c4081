/*
 * Reports a deviation for the physical key held in the view model's state flow, with entity type
 * Key. It then saves a REPORT_ISSUE_KEY work shift log entry containing the key name and the
 * report text.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import unnamed.AppSettings
import unnamed.Cache
import unnamed.Clock
import unnamed.WorkShiftLogStore
import com.valvazo.android.model.entities.keymanagement.PhysicalKey

suspend fun PhysicalKeyDeviationReportViewModel.submitDeviationReport() {
    // Nothing is reported or logged unless the state holds a key with both an id and a name.
    val keyRing = keyringStateFlow.value as PhysicalKey? ?: return
    val keyId = keyRing.id ?: return
    val keyName = keyRing.name ?: return
    deviationReportRepository.reportDeviation(
        entityId = keyId,
        entityType = "Key",
        reasonCode = deviationType,
        text = reportText.value ?: "",
        detail = keyName,
        workOrderId = null,
    )

    val validDetails = reportText.value ?: ""

    val shiftId = AppSettings.getInstance().activeWorkshiftId
    val logEntry = Cache.createWorkShiftLogEntry(shiftId, Clock.now())
    logEntry.taskType = "REPORT_ISSUE_KEY"
    logEntry.keyRingName = keyName
    logEntry.dataValue = validDetails
    WorkShiftLogStore.getInstance().save(logEntry)

}
