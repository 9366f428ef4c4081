package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.DeviationReport

/**
 * The repository is nullable, so callers must handle its absence.
 */
class DeviationReportViewModel2(val repository: DeviationReportRepositoryImpl?) : ViewModel() {

    var deviationReport: DeviationReport? = null

}
