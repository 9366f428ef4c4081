package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl

class DeviationReportViewModel(
    val repository: DeviationReportRepositoryImpl
) : ViewModel() {
    /**
     * Simple class name, used as a log tag.
     */
    val tag = DeviationReportViewModel::class.java.simpleName

    val loadingState = MutableListLiveData<Boolean>(false)
    val loading = loadingState

    /**
     * The string resource of the error to show; null means there is none.
     */
    val errorState = MutableListLiveData<Int?>(null)
    val error = errorState

    /**
     * Loads the logged-in user's deviation reports, stored ones first, then from the server; the
     * results arrive in the repository's reportsState.
     */
    fun requestDeviationReportList() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.requestDeviationReportsForUser(AppSettings.getInstance().loggedInUserId)
        }
    }
}
