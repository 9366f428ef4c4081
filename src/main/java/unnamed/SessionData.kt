/*
 * A serializable session record. The background time and the per-key process details are optional
 * and default to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
    val sessionDetails: SessionDetails,
    val backgroundTime: Time? = null,
    val processDataMap: Map<String, ProcessDetails>? = null
)
