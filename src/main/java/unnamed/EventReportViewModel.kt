package unnamed

import androidx.lifecycle.ViewModel

/**
 * Adds no members beyond the repository passed in as state.
 */
class EventReportViewModel(val state: Repository) : ViewModel()
