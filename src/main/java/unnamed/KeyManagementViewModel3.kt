/*
 * Holds a request service, a repository contract and a repository implementation, plus a private
 * live value that holds a KeyContainer.
 */
package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.MutableLiveData
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer

class KeyManagementViewModel3(
    val workspace: KeyContainerRequestService,
    val navigator: KeyContainerRepositoryContract,
    val keyManagementRepository: KeyContainerRepositoryImpl
) : ViewModel() {

    private val mutableKeyViewItemSelected = MutableLiveData<KeyContainer>()
}
