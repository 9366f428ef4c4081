/*
 * A ViewModel that takes its StateStore from the app's generated component unless one is passed
 * in. Its listener wraps each value and type into an ActionEvent inside a KeyContainerEvent.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvazo.android.App

/**
 * Scans for the work spec task list: while [listener] is the scan state of [scope], each scanned
 * code arrives on [liveData] as a one-time event.
 */
class EditWorkSpecTaskListViewModel(
    val scope: StateStore = (App.instance.generatedComponent() as AppComponent).stateStoreProvider.get()
) : ViewModel() {
    val liveData = MutableLiveData<KeyContainerEvent>()

    /**
     * postValue accepts calls from any thread, but several values posted before the main thread
     * runs collapse into the last one.
     */
    val listener = StateListener { value, type, _ -> liveData.postValue(KeyContainerEvent(ActionEvent(value, type))) }
}
