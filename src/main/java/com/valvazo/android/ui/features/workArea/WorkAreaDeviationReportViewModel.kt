/*
 * Sends a work-area deviation report through the repository and then logs the same report text as
 * an entry in the active work shift's log. Callers fill in workAreaId, reportNotes and the base
 * class's report text before calling submitDeviationReport. The work runs in a coroutine launched
 * in the view model's scope.
 */
package com.valvazo.android.ui.features.workArea

import androidx.lifecycle.MutableLiveData
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import unnamed.AppSettings
import unnamed.Cache
import unnamed.Clock
import unnamed.CoroutineLauncher
import unnamed.ViewModelScopes
import unnamed.WorkShiftLogStore

class WorkAreaDeviationReportViewModel(
    val reportRepository: DeviationReportRepositoryImpl
) : BaseDeviationReportViewModel(reportRepository) {
    
    override val textState = MutableLiveData<String>("")
    override val reasonCode = "WorkArea"

    /** The work area's name, shown as the title. */
    val subjectName get() = textState
    /** The work area's title icon name. */
    val titleIconName get() = selectedText

    var workAreaId: String? = null
    var workAreaName: String? = null
    var reportNotes: String? = null
    
    override fun submitDeviationReport() {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            // Without a work area id the whole block is skipped, so nothing is reported and
            // nothing is logged.
            workAreaId?.let { areaId ->
                val notes = reportNotes ?: ""
                // A null report text or null notes are sent as empty strings. The log entry below
                // is written only after this call returns without throwing.
                reportRepository.reportDeviation(areaId, reasonCode, deviationType, reportText.value ?: "", notes, null)
                val textValue = reportText.value ?: ""
                // The entry is keyed to the currently active work shift id and stamped with the
                // time at submission.
                val logEntry = Cache.createWorkShiftLogEntry(
                    AppSettings.getInstance().activeWorkshiftId,
                    Clock.now()
                )
                logEntry.taskType = "REPORT_ISSUE_WORK_AREA"
                logEntry.dataValue = textValue
                WorkShiftLogStore.getInstance().save(logEntry)
            }
        }
    }

    override fun reset() {

    }

    override fun cancel() {

    }
}
