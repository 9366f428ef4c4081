/*
 * Holds a LiveData that carries the latest work order notification. Each call wraps one id in a
 * NotificationContainer.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Hands work order notifications to the repositories that observe it.
 */
class NotificationSource {
    val notifications = MutableLiveData<NotificationContainer>()

    /** Publishes a notification for the work order; callable from any thread. */
    fun notifyWorkOrder(workOrderId: String) {
        // Observers receive the value on the main thread. Several posts before delivery collapse
        // into the last one, so some ids may never be seen.
        notifications.postValue(NotificationContainer(workOrderId))
    }
}
