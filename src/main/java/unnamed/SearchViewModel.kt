/*
 * Holds search screen state in three live values that start as not loading, flag false and a
 * none-found message.
 */
package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.MutableLiveData
import com.valvazo.android.R
import com.valvazo.android.data.repository.workspec.WorkSpecRepositoryImpl

class SearchViewModel(val repository: WorkSpecRepositoryImpl) : ViewModel() {
    private val mutableLoading = MutableLiveData(false)
    /**
     * This exposes the mutable object itself, so callers can also post to it.
     */
    val loading = mutableLoading

    private val mutableFlag = MutableLiveData<Boolean>(false)
    val flag = mutableFlag

    /**
     * Holds a string resource id rather than text, so the view must resolve it.
     */
    private val mutableEmptyMessage : MutableLiveData<Int> = MutableLiveData(R.string.common_search_none_found)
    val emptyMessage = mutableEmptyMessage
}
