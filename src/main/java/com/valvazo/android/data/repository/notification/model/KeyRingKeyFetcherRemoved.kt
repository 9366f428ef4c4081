/*
 * Carries the user id of a key fetcher removed from a key ring.
 */
package com.valvazo.android.data.repository.notification.model

data class KeyRingKeyFetcherRemoved(
        var keyFetcherUserId: String
)
