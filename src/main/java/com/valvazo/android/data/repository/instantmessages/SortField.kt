package com.valvazo.android.data.repository.instantmessages

/**
 * Modes of SortComparator used for instant messages.
 */
object SortField {
    /** Oldest first by created date; undated messages last. */
    const val CreatedDate = 11
}
