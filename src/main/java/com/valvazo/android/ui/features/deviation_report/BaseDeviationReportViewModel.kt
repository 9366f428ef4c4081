/*
 * Holds the issue lookup shared by deviation report view models, while subclasses supply
 * reasonCode and the text, submit, reset and cancel hooks. requestReportIssues reads issues for
 * reasonCode from the repository's session store and emits them as a SuccessResult.
 */
package com.valvazo.android.ui.features.deviation_report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.MutableListLiveData
import unnamed.SuccessResult

abstract class BaseDeviationReportViewModel(
    protected val repository: DeviationReportRepositoryImpl
) : ViewModel() {
    abstract fun getSelectedText(): MutableListLiveData<String>
    abstract fun getTextState(): MutableListLiveData<String>

    abstract val reasonCode: String

    abstract fun submit()
    abstract fun reset()
    abstract fun cancel()

    fun requestReportIssues() {
        viewModelScope.launch {
            // reasonCode is read when the coroutine runs, through the subclass getter.
            val code = reasonCode
            val issues = repository.sessionStore.getIssues(code)
            // The result goes to the repository's shared requestState, so it reaches whoever
            // collects from it, not a field of this view model.
            repository.requestState.emit(SuccessResult(issues))
        }
    }
}
