package com.valvazo.android.ui.features.keymanagement.deviationreport

import androidx.lifecycle.asLiveData
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import unnamed.BaseLiveData
import unnamed.BaseMutableLiveData
import unnamed.derive
import unnamed.launch
import unnamed.mirror
import unnamed.viewModelScope

class PhysicalKeyDeviationReportViewModel(
    private val physicalKeyRepository: PhysicalKeyRepositoryImpl,
    private val keyRingRepository: KeyRingDetailsRepositoryImpl,
    private val deviationReportRepository: DeviationReportRepositoryImpl
) : BaseDeviationReportViewModel(deviationReportRepository) {

    override val reasonCode: String
        get() = "Key"

    /**
     * This runs before the property initializers declared below it, so requestReportIssues must
     * not depend on them.
     */
    init{
        requestReportIssues()
    }

    private val deviationNotesInput: BaseMutableLiveData<String> = BaseMutableLiveData("")
    private val deviationNotesMutable: BaseMutableLiveData<String> = BaseMutableLiveData("")
    val deviationNotesLive: BaseLiveData<String> = deviationNotesMutable

    /**
     * Each call returns a new holder fixed to "key_ring"; changes to it are never seen here.
     */
    override fun getSelectedText(): BaseMutableLiveData<String> = BaseMutableLiveData("key_ring")
    override fun getTextState(): BaseMutableLiveData<String> = deviationNotesInput

    private val keyDetailsInput: BaseMutableLiveData<String> = BaseMutableLiveData("")
    val keyDetailsLive: BaseLiveData<String> = keyDetailsInput

    private val keyringStateFlow = physicalKeyRepository
        .keyStatusFlow
        .asLiveData()
        .mirror()
        .derive(PhysicalKeyDeviationHandler(this))

    val keyringLive = keyringStateFlow

    val depotLive = keyRingRepository
        .observeKeyRingDetails()
        .mirror()
        .derive { depot ->
            depot.keyRing?.let {
                // For example, key number 12 shows as "Master: 12".
                keyDetailsInput.setValue("Master: ${it.number}")
                deviationNotesMutable.setValue(it.label)
            }
        }

    fun requestPhysicalKey(keyRingId: String) {

        viewModelScope.launch {
            physicalKeyRepository.requestPhysicalKey(keyRingId)
        }
    }

    override fun submitDeviationReport() {

        viewModelScope.launch {
            // The notes typed by the user are sent, with an empty string when the value is null.
            deviationReportRepository.submitDeviationReport(reasonCode, deviationNotesInput.value.orEmpty())
        }
    }

    override fun submitMissing() {

        viewModelScope.launch {
            deviationReportRepository.submitMissing(reasonCode, deviationNotesInput.value.orEmpty())
        }
    }

    override fun cancel() {
    }
}
