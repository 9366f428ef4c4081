package unnamed

/**
 * One remote notification payload as the service hands it on: id is the notification's root id,
 * the id of the key ring, container or key it is about.
 */
class NotificationEnvelope(@JvmField val id: String?, @JvmField val payload: Any?)
