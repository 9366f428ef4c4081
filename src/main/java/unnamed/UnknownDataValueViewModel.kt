/*
 * Holds the lookups the dialog can start and the LiveData their results arrive on. The two finder
 * methods only trigger the repository, and the answers come back through keyRingSource and
 * keyContainerSource. saveKeyLocationList later reads whichever lookup succeeded and stores its
 * data in the shared SelectionStore.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valvazo.android.App
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager

/** A card read: the value of its first and second track; the second one wins when present. */
data class CardData(val value1: String?, val value2: String?)

/**
 * Backs UnknownDataValueOptionsDialog: a data value that matched no task is looked up as a key
 * ring or a key container of the client, or sent on as a reading to find its patrol.
 */
class UnknownDataValueViewModel(val selectionStore: SelectionStore) : ViewModel() {

    /**
     * The component is taken from the application object at construction, so App.instance must
     * already be set up.
     */
    private val component = App.instance.generatedComponent() as AppComponent

    val keyManagementRepository =
        component.keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract

    /** Sends the data value on as a reading; the scan receivers find the patrol it belongs to. */
    val scanBarcode = WorkDataManager(App.instance)

    /** The repository's scan results, kept observed while the dialog shows. */
    val scanTypeSource: LiveData<*> = keyManagementRepository.eventFlow.asLiveData()

    /** The key ring and key container lookups; null until a lookup starts. */
    val keyRingSource: LiveData<ResourceResult<*>> =
        (keyManagementRepository as KeyManagementRepositoryImpl).keyRingFetchTrigger
    /**
     * Both lookup sources are read from the repository cast to KeyManagementRepositoryImpl, so any
     * other implementation makes construction fail with ClassCastException.
     */
    val keyContainerSource: LiveData<ResourceResult<*>> =
        (keyManagementRepository as KeyManagementRepositoryImpl).keyContainerFetchTrigger

    val cardData = MutableLiveData<CardData>()

    fun findKeyRingOfClient(barcode: String) {
        // Returns nothing; the outcome arrives later in keyRingSource.
        keyManagementRepository.findKeyRingFromApi(barcode)
    }

    fun findKeyContainerOfClient(barcode: String) {
        // Returns nothing; the outcome arrives later in keyContainerSource.
        keyManagementRepository.findKeyContainerFromApi(barcode)
    }

    /** Hands the key item found last to the next screen through the shared selection store. */
    fun saveKeyLocationList() {
        // The key ring result wins: when both lookups succeeded, the ring's data is stored. When
        // neither holds a SuccessResult (not started, loading or failed), the stored item becomes
        // null.
        selectionStore.selectedKeyItem = (keyRingSource.value as? SuccessResult<*>)?.data
            ?: (keyContainerSource.value as? SuccessResult<*>)?.data
    }
}
