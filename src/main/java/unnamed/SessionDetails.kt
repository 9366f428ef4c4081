/*
 * Wraps a single session id string in a value type.
 */
package unnamed

data class SessionDetails(
    val sessionId: String
)
