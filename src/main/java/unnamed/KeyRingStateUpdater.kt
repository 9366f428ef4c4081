/*
 * Maps a resource result to its live data and, as a side effect, refreshes key counters on
 * WorkShiftDetailsViewModel. Mode 0 treats the list as KeyRing items and updates the active
 * workshift flag, the active key ring count and the keys the user dropped. Mode 1 treats the list
 * as KeyContainer items and updates the out, in, total and other users' counts. Both branches end
 * with refreshKeyCounts, and any other mode just returns the live data.
 */
package unnamed

import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.fragments.WorkShiftDetailsViewModel

class KeyRingStateUpdater(val viewModel: WorkShiftDetailsViewModel, val mode: Int) :
    Function1<ResourceResult<*>, MutableListLiveData<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: ResourceResult<*>): MutableListLiveData<*> {
        val liveData = LiveDataExtractor.extractLiveData(result) as MutableListLiveData<List<*>>
        when (mode) {
            0 -> {
                // postValue delivers its value asynchronously, while the setValue calls below must
                // run on the main thread.
                viewModel.hasActiveWorkshift.postValue(
                    result is SuccessResult<*> && AppSettings.getInstance().hasActiveWorkshiftId()
                )
                if (result is SuccessResult<*>) {
                    // Counts key rings not marked ProbIn that the user is fetching or that are
                    // tied to a work area or workshift; a null list counts 0.
                    val activeKeyRings: Int =
                        liveData.value
                            ?.filter { item ->
                                val keyRing = item as KeyRing
                                "ProbIn" != keyRing.status &&
                                    (keyRing.isBeingFetchedByYou || keyRing.isConnectedToWorkArea || keyRing.isConnectedToWorkshift)
                            }
                            ?.size ?: 0

                    val totalKeysDropped =
                        PickUpTokenHelper.getMissingKeysDroppedByWorkshift(
                            (liveData.value as List<KeyRing>?)?.toSet(),
                            AppSettings.getInstance().loggedInUserId
                        ).size
                    // Example: 5 active key rings and 2 missing keys dropped by the workshift give
                    // a count of 3.
                    viewModel.activeKeyRingCount = activeKeyRings - totalKeysDropped

                    val totalKeysDroppedByYou: Int =
                        PickUpTokenHelper.getMissingKeysDroppedByYou(
                            (liveData.value as List<KeyRing>?)?.toSet(),
                            AppSettings.getInstance().loggedInUserId
                        )
                    viewModel.missingKeysDroppedByYou.setValue(totalKeysDroppedByYou)
                    viewModel.missingKeysDroppedByYouCount = totalKeysDroppedByYou
                    viewModel.refreshKeyCounts()
                }
            }

            1 -> if (result is SuccessResult<*>) {
                val out: Int = TokenUtils.countOut(liveData.value as List<KeyContainer>?)
                viewModel.keysOutCount.setValue(out)
                val `in`: Int = TokenUtils.countIn(liveData.value as List<KeyContainer>?)
                viewModel.keysInCount.setValue(`in`)
                // Example: 3 keys out and 4 keys in give a total of 7.
                viewModel.totalKeyCount = out + `in`

                var otherUsersKeys = 0
                val containers = liveData.value as List<KeyContainer>?
                if (containers != null) {
                    // Converting to a set merges equal containers, so each is counted once.
                    val containerSet = containers.toSet()
                    val loggedInUserId = AppSettings.getInstance().loggedInUserId
                    // Counts containers that belong to someone else, are not permanently checked
                    // in and are tied to a work area or workshift; with no logged-in user the
                    // count is 0.
                    otherUsersKeys = containerSet
                        .filter { container ->
                            loggedInUserId != null &&
                                loggedInUserId != container.keyUserId &&
                                !container.isPermanentlyCheckedIn &&
                                (container.isConnectedToWorkArea || container.isConnectedToWorkshift)
                        }
                        .size
                }
                viewModel.otherUsersKeyCount = otherUsersKeys
                viewModel.refreshKeyCounts()
            }
        }
        return liveData
    }
}
