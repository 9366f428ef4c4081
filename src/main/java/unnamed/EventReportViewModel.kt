package unnamed

/**
 * Adds no members beyond the repository passed in as state.
 */
class EventReportViewModel(val state: Repository) : BaseViewModel()
