/*
 * Supplies the key ring version of the base deviation report flow. The key ring is requested by id
 * through the details repository, and its update LiveData is mapped so that only successful
 * results give a KeyRing. Each submit method reads the latest mapped value and returns early while
 * it is null. Submitting a report sends it through the deviation report repository and then saves
 * a work shift log entry. The missing and out-of-service actions change the key ring status
 * instead.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.Cache
import unnamed.Clock
import unnamed.KeyContainerRepositoryContract
import unnamed.MutableListLiveData
import unnamed.SuccessResult
import unnamed.WorkShiftLogStore

class KeyRingDeviationReportViewModel(
    private val keyRingRepository: KeyRingDetailsRepositoryImpl,
    private val keyRingStatusRepository: KeyContainerRepositoryContract,
    private val deviationReportDataSource: DeviationReportRepositoryImpl,
) : BaseDeviationReportViewModel(deviationReportDataSource) {
    /**
     * The title icon name. The getter returns a new MutableListLiveData on every access, so
     * observers of one read never see changes made through another.
     */
    override val selectedText: MutableListLiveData<String>
        get() = MutableListLiveData("key_ring")

    init {
        requestReportIssues()
    }

    override val textState: MutableListLiveData<String> = MutableListLiveData("")
    /**
     * Any result that is not a success maps to null. A mapped LiveData only updates its value
     * while it has an active observer, which the fragment provides.
     */
    private val keyRingState: LiveData<KeyRing?> =
        keyRingRepository.getKeyRingUpdate().map { (it as? SuccessResult<*>)?.data as KeyRing? }
    val keyRingData: LiveData<KeyRing?> = keyRingState

    override val reasonCode: String
        get() = "KeyRing"

    /**
     * The call runs on viewModelScope, so it is cancelled when the ViewModel is cleared. The
     * loaded key ring arrives through getKeyRingUpdate rather than as a return value.
     */
    fun requestKeyRing(keyRingId: String) {
        viewModelScope.launch {
            keyRingRepository.requestKeyRing(keyRingId, false)
        }
    }

    override fun submitDeviationReport() {
        viewModelScope.launch {
            // The report needs an id and a name. If the key ring or either field is null, nothing
            // is reported or logged.
            val keyRing = keyRingState.value ?: return@launch
            val keyRingId = keyRing.id ?: return@launch
            val keyRingName = keyRing.name ?: return@launch
            deviationReportDataSource.reportDeviation(
                entityId = keyRingId,
                entityType = "KeyRing",
                reasonCode = deviationType,
                text = reportText.value ?: "",
                detail = keyRingName,
                workOrderId = null,
            )

            val validDetails = reportText.value ?: ""

            // The log entry is saved only after reportDeviation returns, and it reuses the report
            // text, with an empty string for null.
            val shiftId = AppSettings.getInstance().activeWorkshiftId
            val logEntry = Cache.createWorkShiftLogEntry(shiftId, Clock.now())
            logEntry.taskType = "REPORT_ISSUE_KEY_RING"
            logEntry.keyRingName = keyRingName
            logEntry.dataValue = validDetails
            WorkShiftLogStore.getInstance().save(logEntry)
        }
    }

    override fun submitMissing() {
        viewModelScope.launch {
            // Only a key ring whose type is Personal, in any letter case, passes its keyUserId.
            // Other types send a null user.
            val keyRing = keyRingState.value ?: return@launch
            (keyRingStatusRepository as KeyManagementRepositoryImpl).updateKeyRingStatus(
                keyRingId = keyRing.id,
                status = "Missing",
                userId = if (keyRing.type.equals("Personal", ignoreCase = true)) keyRing.keyUserId else null
            )
        }
    }

    override fun submitOutOfService() {
        viewModelScope.launch {
            val keyRing = keyRingState.value ?: return@launch
            (keyRingStatusRepository as KeyManagementRepositoryImpl).updateKeyRingStatus(
                keyRingId = keyRing.id,
                status = "OutOfService",
                userId = if (keyRing.type.equals("Personal", ignoreCase = true)) keyRing.keyUserId else null
            )
        }
    }
}
