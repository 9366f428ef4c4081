/*
 * A ViewModel that holds a report repository and an optional deviation report repository, with no
 * behavior of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl

class DeviationReportSaver(val reportRepository: Repository, val deviationRepository: DeviationReportRepositoryImpl?) : ViewModel()
