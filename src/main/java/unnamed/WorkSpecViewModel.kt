/*
 * ViewModel holding a work spec repository, a key container repository and a loading flag that
 * starts false.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.workspec.WorkSpecRepositoryImpl

class WorkSpecViewModel(
    val workSpecRepository: WorkSpecRepositoryImpl,
    val dispatcher: KeyContainerRepositoryContract
) : ViewModel() {

    val loading = MutableLiveData(false)

}
