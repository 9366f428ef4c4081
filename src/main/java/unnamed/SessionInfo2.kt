/*
 * Immutable data holder for one session's ids, index, event timestamp, data collection status and
 * installation credentials.
 */
package unnamed

data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionState,
    val firebaseInstallationId: String,
    val firebaseAuthenticationToken: String,
)
