/*
 * Turns repository results into the LiveData that KeyRingDetailsViewModel's switchMap chains hand
 * to observers, and as a side effect writes derived screen state into the view model's mutable
 * fields. Key ring results also record the ring as currentKeyRing and start a location request.
 * Container results also start a container fetch and, for checked-in rings, publish the container
 * name.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.R
import com.valvazo.android.data.LiveDataExtractor
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing

import unnamed.ResourceResult
import unnamed.StringUtils2
import unnamed.SuccessResult

// Mode 0 maps key ring results, any other mode maps key container results
class KeyRingDetailsTransform(val vm: KeyRingDetailsViewModel, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Anything other than a ResourceResult throws ClassCastException.
        val resource = o as ResourceResult<*>
        when (mode) {
            0 -> {
                val liveData = LiveDataExtractor.extractLiveData(resource)
                val keyRing = liveData.value as KeyRing?
                if (keyRing != null) {
                    vm.currentKeyRing = keyRing
                    vm.requestLocationData(keyRing)
                    // True when the ring is checked in or checked out by you, and this value
                    // controls the report icon.
                    val selected = keyRing.isCheckedInState || keyRing.isCheckedOutByYouState
                    vm.mutableKeyRingState.value = selected
                    // Reads as: type is not Personal, or (the ring is yours and its status is
                    // Missing or OutOfService). For example, your Personal ring marked Missing
                    // gives true, while another person's Personal ring gives false.
                    val checkedIn = "Personal" != keyRing.type || keyRing.isYourPersonalKeyRing && (keyRing.status == "Missing" || keyRing.status == "OutOfService")
                    vm.mutableCheckedInState.value = checkedIn
                    // Checked in gives check-out. Checked out by you with status ProbOut also
                    // gives check-out. Checked out by you otherwise gives check-in, and every
                    // other case gives claim.
                    val checkInOutKeysStringId = if (keyRing.isCheckedInState || keyRing.isCheckedOutByYouState && keyRing.status == "ProbOut") {
                        R.string.KEYMGMT_CHECKOUT
                    } else {
                        if (keyRing.isCheckedOutByYouState) R.string.KEYMGMT_CHECKIN else R.string.GTDOMAIN_CLAIM
                    }
                    vm.mutableCheckedOutState.value = checkInOutKeysStringId
                }
                return liveData
            }
            else -> {
                // A failed result or null data leaves this LiveData with no value set here.
                val result = StringUtils2.createLiveData<Any?>(resource)
                if (resource is SuccessResult<*>) {
                    val data = resource.data
                    if (data != null) {
                        vm.getKeyContainer(resource)
                        // currentKeyRing stays a blank KeyRing until a ring result arrives, so a
                        // container result that comes earlier is judged against that blank ring.
                        if (vm.currentKeyRing.isCheckedInState) {
                            vm.mutableContainerState.value = (data as KeyContainer).name
                        }
                        result.value = data
                    }
                }
                return result
            }
        }
    }
}
