package com.valvazo.android.ui.features.eventreport

import androidx.lifecycle.ViewModel
import unnamed.EventReportRepository

/**
 * View model of the action selection screen: hands the screen the event report repository that
 * loads, publishes and saves the report being edited.
 */
class EventSelectActionViewModel(val repository: EventReportRepository) : ViewModel()
