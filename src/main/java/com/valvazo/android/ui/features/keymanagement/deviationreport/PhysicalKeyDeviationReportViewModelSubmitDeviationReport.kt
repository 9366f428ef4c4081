package com.valvazo.android.ui.features.keymanagement.deviationreport

import unnamed.AppSettings
import unnamed.Cache
import unnamed.Clock
import unnamed.WorkShiftLogger

suspend fun PhysicalKeyDeviationReportViewModel.submitDeviationReport() {
    // Returns silently when the state is empty or the id or name is null, and then nothing is
    // reported or logged.
    val keyRing = keyringStateFlow.value ?: return
    val keyId = keyRing.id ?: return
    val keyName = keyRing.name ?: return
    deviationReportRepository.reportDeviation(
        container = "Key",
        keyContainerId = keyId,
        deviationType = deviationType,
        message = reportText.value ?: "",
        containerName = keyName,
        shiftId = null,
    )

    // Read after the report call, so the logged text can differ from the submitted message.
    val validDetails = reportText.value ?: ""

    val shiftId = AppSettings.getInstance().activeWorkshiftId
    val logEntry = Cache.createWorkShiftLogEntry(shiftId, Clock.now())
    logEntry.taskType = "REPORT_ISSUE_KEY"
    // The key's name goes into the keyRingName field of the log entry.
    logEntry.keyRingName = keyName
    logEntry.dataValue = validDetails
    WorkShiftLogger.getInstance().log(logEntry)

}
