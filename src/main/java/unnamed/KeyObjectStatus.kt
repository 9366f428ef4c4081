/*
 * One type-and-count entry of the status list built by KeyRingListViewModel.refreshTypeCounts.
 */
package unnamed

data class KeyObjectStatus(val type: String, val amount: Int)
