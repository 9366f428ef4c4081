/*
 * Takes two repositories through its constructor and exposes them as public properties. Its only
 * action launches a coroutine on viewModelScope, so the preset request is cancelled when the view
 * model is cleared.
 */
package com.valvazo.android.ui.features.eventreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.EventReportRepository

/**
 * View model of the notes screen: the report repository loads and saves the report whose notes
 * are edited, the deviation repository publishes the preset note texts.
 */
class EventSelectNotesViewModel(
    val reportRepository: EventReportRepository,
    val repository: DeviationReportRepositoryImpl
) : ViewModel() {

    /** Publishes the preset texts for event report notes in repository.requestState. */
    fun requestReportIssuePresetsByType() {
        // Each call launches a new coroutine; repeated calls are not merged.
        viewModelScope.launch { EventSelectNotesViewModelRequestReportIssuePresetsByType1(this@EventSelectNotesViewModel).invoke() }
    }
}
