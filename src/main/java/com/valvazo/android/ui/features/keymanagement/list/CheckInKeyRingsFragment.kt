/*
 * Shows the key rings being checked in and where they will go: a container, a depot, or neither,
 * in which case a button to choose storage appears. Scans go to CheckInKeyRingsViewModel, and the
 * screen reacts to its LiveData, which is observed from onViewCreated. The target ids containerId
 * and depotId drive updateViewState, and onKeyRingsChanged clears them. While the view exists, the
 * view model's listenerHandler is the navigationHandler state. Every path that leaves the screen
 * hands that state back with resetIfCurrent.
 */
package com.valvazo.android.ui.features.keymanagement.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.PositionUpdateData
import com.valvazo.android.ui.features.keymanagement.KeyItemScannedFragment
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment
import kotlinx.coroutines.launch
import unnamed.AbstractKeyRingListFragment
import unnamed.AppLogger
import unnamed.ChangeObserver
import unnamed.CheckInKeyRingsViewModel
import unnamed.KeyListObserver
import unnamed.ScanResult
import unnamed.ScanResultObserver
import unnamed.requestCheckInTargetContainer
import unnamed.requestCheckInTargetDepot
import unnamed.requestDefaultTargetDepot

open class CheckInKeyRingsFragment : AbstractKeyRingListFragment() {

    lateinit var checkInViewModel: CheckInKeyRingsViewModel

    @JvmField
    var keyDepotId: String = ""

    /**
     * The scanned tag is handed to the view model, which looks it up and reports the result.
     */
    override fun onBarcodeScanned(scan: ScanResult) {
        val keyRingId: String = scan.value
        checkInViewModel.scanKeyItem(keyRingId)
    }

    override fun openKeyRing(ring: KeyRing) {
        // A ring can't be opened when only a depot is the target, with no container chosen. The
        // user gets a message and nothing is opened.
        if (containerId.isNullOrEmpty() && !depotId.isNullOrEmpty()) {
            AppLogger.showMessage(requireContext(), getString(R.string.km_cant_check_in_keyring_into_depot), 1)
            return
        }
        // The chosen container is the target if there is one; otherwise the ring's own container
        // is used.
        val targetContainerId = this.containerId ?: ring.keyContainerId
        val mainActivity = host as MainActivity
        val bundle = Bundle()
        bundle.putString("arg_keyring_id", ring.id)
        bundle.putInt("arg_start_fragment_id", 0)
        val fragment: Fragment = KeyRingDetailsFragment()
        fragment.arguments = bundle
        // The same bundle gets the target container id, next to the ring id and start id put in
        // above.
        val arguments = fragment.arguments!!
        arguments.putString("arg.target_container_id", targetContainerId)
        fragment.arguments = arguments
        mainActivity.showFragment(fragment)
        // Undoes the scanner registration made in onViewCreated before the details screen takes
        // over.
        checkInViewModel.navigationHandler.resetIfCurrent(checkInViewModel.listenerHandler)
    }

    override fun onKeyRingsChanged() {
        // Clearing the ids here and in the arguments keeps a recreated view from restoring the old
        // target.
        depotId = null
        containerId = null
        arguments?.remove("args_depot_id")
        arguments?.remove("args_container_id")
        // Each list item is copied with both target ids, which are now null, so no row keeps the
        // old target.
        adapter.submitList(ArrayList(adapter.currentList.map { item -> item.copy(checkInTargetDepotId = depotId, checkInTargetContainerId = containerId) }))
        checkInViewModel.checkInTarget = null
        checkInViewModel.checkInTargetId = null
        // With both ids null, this asks for the default depot and shows only the choose-storage
        // button.
        updateViewState()
    }

    /**
     * Shows the outcome of a scan: its message, and what can be done next with the scanned item.
     */
    fun showPositionUpdateDialog(message: String?, title: String?, keyRingId: String?, keyContainerId: String?,
                                 claimAvailable: Boolean, detailsAvailable: Boolean, positionUpdateData: PositionUpdateData?) {
        val dialog = KeyItemScannedFragment()
        dialog.setScannedItem(title, message, keyRingId, keyContainerId, claimAvailable, detailsAvailable, positionUpdateData)
        dialog.show(childFragmentManager, KeyItemScannedFragment::class.java.simpleName)
    }

    fun showResultFeedback(isOk: Boolean?) {
        // isOk must not be null; the !! throws if it is. True plays the confirm event and false
        // plays the error event.
        if (isOk!!) {
            ThemeManager(context).processEvent("generic_confirm")
        }
        else {
            ThemeManager(context).processEvent("generic_error")
        }
    }

    fun updateViewState() {
        // A missing depot starts a default-depot request, and the view state below still goes on.
        if (depotId.isNullOrEmpty()) {
            checkInViewModel.viewModelScope.launch { checkInViewModel.requestDefaultTargetDepot() }
        }
        val targetContainerId = containerId
        // The container wins over the depot: with containerId "C1" and depotId "D1", only the
        // container view shows and only "C1" is requested.
        if (!targetContainerId.isNullOrEmpty()) {
            checkInTargetDepotView.visibility = View.GONE
            checkInTargetContainerView.visibility = View.VISIBLE
            checkInTargetContainerView.setPrimaryAction("close")
            checkInTargetContainerView.setPrimaryActionBackgroundColor("blue_bg")
            checkInViewModel.viewModelScope.launch { checkInViewModel.requestCheckInTargetContainer(targetContainerId) }
        } else if (!depotId.isNullOrEmpty()) {
            checkInTargetContainerView.visibility = View.GONE
            checkInTargetDepotView.visibility = View.VISIBLE
            checkInTargetDepotView.setPrimaryAction("close")
            checkInTargetDepotView.setPrimaryActionBackgroundColor("blue_bg")
            // depotId is a mutable inherited property, so it is copied to a local before the
            // coroutine reads it later.
            val targetDepotId = depotId!!
            checkInViewModel.viewModelScope.launch { checkInViewModel.requestCheckInTargetDepot(targetDepotId) }
        } else {
            checkInTargetContainerView.visibility = View.GONE
            checkInTargetDepotView.visibility = View.GONE
            chooseStorageButton.visibility = View.VISIBLE
            chooseStorageButton.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (doneButton == v) {
            checkInViewModel.navigationHandler.resetIfCurrent(checkInViewModel.listenerHandler)
            (host as MainActivity).openKeyManagementDashboard()
        } else if (checkInTargetContainerView == v || checkInTargetDepotView == v || chooseStorageButton == v) {
            checkInViewModel.navigationHandler.resetIfCurrent(checkInViewModel.listenerHandler)
            (host as MainActivity).showKeyCheckIn(depotId ?: keyDepotId, checkInViewModel.checkInTarget)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        checkInViewModel = provider[CheckInKeyRingsViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkInViewModel.navigationHandler.resetIfCurrent(checkInViewModel.listenerHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the view model from the ids the fragment already has; onKeyRingsChanged sets both
        // back to null.
        checkInViewModel.checkInTarget = containerId
        checkInViewModel.checkInTargetId = depotId
        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKIN))
        statusContainer.visibility = View.VISIBLE
        noKeysView.visibility = View.GONE
        checkInTargetText.visibility = View.VISIBLE
        checkInTargetContainerView.setOnClickListener(this)
        checkInTargetDepotView.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        doneButton.visibility = View.VISIBLE
        // Every observer is bound to viewLifecycleOwner, so none of them fires after
        // onDestroyView.
        checkInViewModel.keyRingsLiveData.observe(viewLifecycleOwner, KeyListObserver(this, 0))
        checkInViewModel.allKeyRingsLiveData.observe(viewLifecycleOwner, KeyListObserver(this, 1))
        checkInViewModel.event.observe(viewLifecycleOwner, KeyListObserver(this, 2))
        checkInViewModel.selection.observe(viewLifecycleOwner, KeyListObserver(this, 3))
        checkInViewModel.navigation.observe(viewLifecycleOwner, KeyListObserver(this, 4))
        checkInViewModel.defaultDepotLiveData.observe(viewLifecycleOwner, KeyListObserver(this, 5))
        checkInViewModel.checkInTargetContainerLiveData.observe(viewLifecycleOwner, ChangeObserver(checkInTargetContainerView, 0))
        checkInViewModel.checkInTargetDepotLiveData.observe(viewLifecycleOwner) { checkInTargetDepotView.setKeyDepot(it) }
        checkInViewModel.checkInTargetDescriptionLiveData.observe(viewLifecycleOwner, ChangeObserver(checkInTargetContainerView, 1))
        checkInViewModel.keyContainersLiveData.observe(viewLifecycleOwner, ScanResultObserver(this))
        // This makes the view model's listenerHandler the navigationHandler state, so scans reach
        // this screen. It must happen before updateViewState.
        checkInViewModel.navigationHandler.state = checkInViewModel.listenerHandler
        updateViewState()
    }
}
