/*
 * Instant message query parameters; limit defaults to 0, and every other field defaults to null.
 */
package com.valvazo.android.data.requests

import java.util.Date

data class GetInstantMessagesRequest(
    var toUserId: String? = null,
    var fromDate: Date? = null,
    var toDate: Date? = null,
    var limit: Int = 0
)
