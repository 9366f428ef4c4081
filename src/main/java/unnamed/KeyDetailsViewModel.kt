package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler

class KeyDetailsViewModel(
    val repository: KeyContainerRepositoryImpl,
    val keyRingUseCase: KeyContainerRepositoryContract
) : ViewModel() {

    /**
     * Loading starts as true so the first frame shows the progress state before any data arrives.
     */
    val mutableLoading = MutableLiveData(true)
    val loading: MutableLiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData(false)
    val error: MutableLiveData<Boolean> = mutableError

    val containerState = repository.dataSource.containerUpdates
        .asLiveData()
        .mirror()
        .derive(ResourceResultHandler(this, 0))

    /**
     * The contract is cast to the concrete repository to reach its ring update stream, so passing
     * any other implementation throws ClassCastException.
     */
    val ringState = (keyRingUseCase as KeyManagementRepositoryImpl)
        .let { repositoryImpl ->
            MappedFlow(26, repositoryImpl.dataSource.keyRingUpdates, repositoryImpl, false)
        }
        .asLiveData()
        .mirror()
        .derive(ResultMapper(this, 13))

}
