package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.ui.features.eventreport.EventReportResultMapper

/**
 * The event report screens' view model over the event report repository passed in as state.
 */
class EventReportViewModel(val state: Repository) : ViewModel() {

    val repository: EventReportRepository
        get() = state as EventReportRepository

    /** The report last loaded; null when it could not be loaded. */
    @Suppress("UNCHECKED_CAST")
    val eventReport: LiveData<EventReport?> =
        (repository.resultData as LiveData<Any?>).switchMap { EventReportResultMapper(this, 4).invoke(it) as LiveData<EventReport?> }

    fun getLiveEventReport(): LiveData<EventReport?> = eventReport

    fun loadEventReport(eventReportId: String) {
        repository.loadEventReport(eventReportId)
    }

    fun saveEventReport(eventReport: EventReport) {
        repository.saveEventReport(eventReport)
    }
}
