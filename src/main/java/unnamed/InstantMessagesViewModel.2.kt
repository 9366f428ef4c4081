/*
 * View model holding the instant-message and work-resource repositories, settings, an item list
 * and a loading flag that starts false.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.instantmessages.InstantMessagesRepositoryImpl
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl

class InstantMessagesViewModel(
    val instantMessageRepository: InstantMessagesRepositoryImpl,
    val workResourceRepository: WorkResourceRepositoryImpl,
    val settings: SettingsSource
) : ViewModel() {

    var items: List<*> = listOf<Any>()
    val loadingFlow = ValueFlow(false)
    /**
     * Same object as loadingFlow, exposed under a second name.
     */
    val loadingState = loadingFlow

    val eventFlow = newSharedFlow(6)
}
