/*
 * Backs the log out dialog. requestKeyRings and requestKeyContainers start repository requests in
 * the view model's scope. Their results come back through onKeyRingsLoading and
 * onKeyContainersResult. Those handlers keep only the items the user has checked out, then post
 * count texts, button visibility, loading state and errors to LiveData that the dialog observes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.launch

/**
 * What the log out dialog lists when key management is on: the key rings, key bags and key cars
 * the logged-in user still holds, and the loading and error state of their requests. An empty
 * text means nothing of that kind is left to check in.
 */
class LogOutDialogViewModel(
    val keyRepository: KeyContainerRepositoryContract,
    val keyContainerRepository: KeyContainerRepositoryImpl,
) : ViewModel() {

    /**
     * Rings, bags and cars each get their own text, so either request can update its part without
     * touching the others.
     */
    val notCheckedInText = MutableLiveData<String?>()
    val notCheckedInBagText = MutableLiveData<String?>()
    val notCheckedInCarText = MutableLiveData<String?>()
    val checkoutKeyRingsText = MutableLiveData<String?>()
    val checkoutKeyRingsVisible = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * Each scanned key item the repository reports may change what is still checked out.
     */
    val uploadStatus: LiveData<*> = (keyRepository as KeyManagementRepositoryImpl).eventFlow.asLiveData()

    fun requestKeyRings() {
        viewModelScope.launch { keyRepository.requestKeyRingsForWorkshift() }
    }

    fun requestKeyContainers() {
        viewModelScope.launch { keyContainerRepository.requestAllKeyContainers() }
    }

    fun onKeyRingsLoading(result: ResourceResult<*>) {
        when (result) {
            is LoadingResult -> loadingState.postValue(true)
            is ErrorResult -> onError(result)
            is SuccessResult<*> -> {
                // A payload that is null or not a list counts as empty, and only KeyRing elements
                // are kept. Example: three rings with one held by the user posts the one-ring text
                // and makes the check-in button visible.
                val rings = (result.data as? List<*>).orEmpty().filterIsInstance<KeyRing>()
                    .filter { it.isCheckedOutByYouState }
                notCheckedInText.postValue(countText(R.string.dialog_logout_key_rings_not_checked_in, rings.size))
                // The check-in label is always posted; checkoutKeyRingsVisible alone decides
                // whether it shows.
                checkoutKeyRingsText.postValue(App.instance.getString(R.string.dialog_logout_check_in_key_rings))
                checkoutKeyRingsVisible.postValue(rings.isNotEmpty())
                // Both handlers write the same loadingState, so whichever request finishes last
                // sets the value the dialog ends with.
                loadingState.postValue(false)
            }
        }
    }

    fun onKeyContainersResult(result: ResourceResult<*>) {
        when (result) {
            is LoadingResult -> loadingState.postValue(true)
            is ErrorResult -> onError(result)
            is SuccessResult<*> -> {
                val held = (result.data as? List<*>).orEmpty().filterIsInstance<KeyContainer>()
                    .filter { it.isCheckedOutByYou }
                // One filtered list gives both counts. A container that is both a case and a
                // vehicle counts in both, and one that is neither counts in neither.
                notCheckedInBagText.postValue(countText(R.string.dialog_logout_key_bags_not_checked_in, held.count { it.isCaseType }))
                notCheckedInCarText.postValue(countText(R.string.dialog_logout_key_cars_not_checked_in, held.count { it.isVehicleType }))
                loadingState.postValue(false)
            }
        }
    }

    private fun onError(result: ErrorResult) {
        loadingState.postValue(false)
        // Falls back to toString when the cause has no message, so an error without a message
        // still gives text.
        errorMessage.postValue(result.cause.message ?: result.cause.toString())
    }

    /**
     * Example: count 2 formats the resource with 2, while count 0 skips the resource and yields an
     * empty string.
     */
    private fun countText(formatId: Int, count: Int): String =
        if (count == 0) "" else App.instance.getString(formatId, count)
}
