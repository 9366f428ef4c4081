package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl

class DeviationReportViewModel(
    val repository: DeviationReportRepositoryImpl
) : ViewModel() {
    /**
     * Simple class name, used as a log tag.
     */
    val tag = DeviationReportViewModel::class.java.simpleName

    val loadingState = MutableValue<Boolean>(false)
    val loading = loadingState

    /**
     * Null means there is no error to show.
     */
    val errorState = MutableValue<String?>(null)
    val error = errorState
}
