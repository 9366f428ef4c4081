/*
 * Sends deviation report loads and comment edits to the repository on the IO dispatcher inside
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared. None of the calls
 * return a result. Callers collect observeDeviationReport, which filters the repository's
 * fetchedReportState by id. When the repository is null, every load and edit is skipped without
 * notice, but observing throws on the !! dereference.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.DeviationReport

class DeviationReportViewModel2(val repository: DeviationReportRepositoryImpl?) : ViewModel() {

    /**
     * Nothing in this class assigns it, so any value here is set by the caller.
     */
    var deviationReport: DeviationReport? = null

    /** Loads the stored report; it arrives through observeDeviationReport. */
    fun requestDeviationReport(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.loadDeviationReportFromStorage(id)
        }
    }

    /** The loaded report with this id, each time it is loaded again. */
    fun observeDeviationReport(id: String): Flow<DeviationReport?> =
        repository!!.fetchedReportState.filter { it?.id == id }

    fun addDeviationReportComment(deviationReportId: String, comment: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.addDeviationReportComment(deviationReportId, comment)
        }
    }

    fun updateDeviationReportComment(id: String, comment: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.updateDeviationReportComment(id, comment)
        }
    }

    fun deleteDeviationReportComment(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.deleteDeviationReportComment(id)
        }
    }

}
