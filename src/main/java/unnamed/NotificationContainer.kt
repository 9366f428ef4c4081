package unnamed

/**
 * A notification that concerns one work order, such as an event report added to it.
 */
class NotificationContainer(val workOrderId: String)
