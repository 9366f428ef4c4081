package com.valvazo.android.ui.features.deviation_report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.ReportIssuePreset
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.MutableListLiveData
import unnamed.SuccessResult

abstract class BaseDeviationReportViewModel(
    val repository: DeviationReportRepositoryImpl,
) : ViewModel() {

    var isLoading = false
    var isSubmitting = false

    val text = MutableListLiveData("")
    /** The icon name of the reported item. */
    open val selectedText: MutableLiveData<String> = MutableListLiveData("")
    /** The name of the reported item, shown as the screen's title. */
    open val textState: MutableLiveData<String> = MutableListLiveData("")
    open val readOnlyText: LiveData<String> = text
    /** The free text sent with the report. */
    val reportText: LiveData<String> get() = readOnlyText

    /**
     * Keeps only presets whose text and reasonCode are both non-blank. If the request state has no
     * data, the result is null.
     */
    val presets: LiveData<MutableList<ReportIssuePreset>?> = repository.requestState.asLiveData().distinctUntilChanged().map { state ->
        @Suppress("UNCHECKED_CAST")
        ((state as? SuccessResult<*>)?.data as? List<ReportIssuePreset>)
            ?.filter { it.text?.isNotBlank() ?: false && it.reasonCode?.isNotBlank() ?: false }?.toMutableList()
    }

    /** The reason code of the chosen preset, sent as the report's reason. */
    var deviationType = ""
    /** The preset type of this screen, which is also the reported entity type. */
    abstract val reasonCode: String

    fun updateReasonCode(presets: List<ReportIssuePreset>, selectedText: java.util.ArrayList<String?>) {
        // Matches on the selected strings joined with ", ", so ["a", "b"] must equal a preset text
        // of "a, b". If nothing matches, first throws NoSuchElementException.
        deviationType = presets.first { it.text == selectedText.joinToString() }.reasonCode ?: ""
    }

    fun requestReportIssues() {
        viewModelScope.launch {
            repository.deviationReportsPresets(reasonCode)
        }
    }

    /**
     * Index 0 still reads preset 0 and takes its reasonCode, but it sets the text to empty. An
     * index outside the list makes get throw.
     */
    fun selectPreset(selectedIdx: Int) {
        val selectedPreset = presets.value?.get(selectedIdx)

        if (selectedIdx > 0) {
            text.value = selectedPreset?.text ?: ""
        } else {
            text.value = ""
        }

        deviationType = selectedPreset?.reasonCode ?: ""
    }

    /** Whether the item is also reported out of service, and missing. */
    val outOfService = MutableLiveData(false)
    val missing = MutableLiveData(false)

    /** Sends the report, then the out-of-service and missing reports the user ticked. */
    fun createDeviationReport() {
        submitDeviationReport()
        if (outOfService.value == true) submitOutOfService()
        if (missing.value == true) submitMissing()
    }

    abstract fun submitDeviationReport()
    /** Also reports the item as missing. */
    open fun submitMissing() {}
    /** Also reports the item as out of service. */
    open fun submitOutOfService() {}
    open fun cancel() {}
    open fun reset() {}
}
