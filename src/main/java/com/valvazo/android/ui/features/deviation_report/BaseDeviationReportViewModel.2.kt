package com.valvazo.android.ui.features.deviation_report

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.ReportIssuePreset
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.MutableListLiveData
import unnamed.derive
import unnamed.mirror

abstract class BaseDeviationReportViewModel(
    val repository: DeviationReportRepositoryImpl,
) : ViewModel() {

    var isLoading = false
    var isSubmitting = false

    val text = MutableListLiveData("")
    abstract val selectedText: MutableListLiveData<String?>
    abstract fun getTextState():MutableListLiveData<String>
    val readOnlyText = text

    /**
     * Keeps only presets whose text and reasonCode are both non-blank. If the request state has no
     * data, the result is null.
     */
    val presets = repository.requestState.asLiveData().mirror().derive { state ->
        state.data?.filter { it.text?.isNotBlank() ?: false && it.reasonCode?.isNotBlank() ?: false }
    }

    private var reasonCode = ""
    abstract fun getReasonCode():String

    fun updateReasonCode(presets: List<ReportIssuePreset>, selectedText: java.util.ArrayList<String?>) {
        // Matches on the selected strings joined with ", ", so ["a", "b"] must equal a preset text
        // of "a, b". If nothing matches, first throws NoSuchElementException.
        reasonCode = presets.first { it.text == selectedText.joinToString() }.reasonCode ?: ""
    }

    fun requestReportIssues() {
        viewModelScope.launch {
            loadReportIssues(repository)
        }
    }

    /**
     * Index 0 still reads preset 0 and takes its reasonCode, but it sets the text to empty. An
     * index outside the list makes get throw.
     */
    fun selectPreset(selectedIdx: Int) {
        val selectedPreset = presets.value?.get(selectedIdx)

        if (selectedIdx > 0) {
            text.updateValue(selectedPreset?.text ?: "")
        } else {
            text.updateValue("")
        }

        reasonCode = selectedPreset?.reasonCode ?: ""
    }

    abstract fun cancel()
    abstract fun submit()
    abstract fun reset()
}
