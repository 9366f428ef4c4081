package com.valvazo.android.ui.features.keymanagement.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import unnamed.BaseCheckInTargetFragment
import unnamed.Bundles
import unnamed.CheckInTargetAdapter
import com.valvazo.android.ui.features.keymanagement.list.CheckInTargetContainerHandler
import com.valvazo.android.ui.features.keymanagement.list.ChooseKeyContainerScanListener
import unnamed.KeyCheckInFragment
import unnamed.KeyListObserver2
import unnamed.KeyRingItemDecoration
import unnamed.Logger
import unnamed.ScanResult

/**
 * Lets the user pick a key container, by list or by scan, as the check-in target, then continues
 * to the key check-in screen.
 */
open class ChooseKeyContainerFragment : BaseCheckInTargetFragment() {

    lateinit var viewModel: ChooseKeyContainerViewModel

    override fun onBarcodeScanned(scan: ScanResult) {
        // Hiding and showing the title around the scan resets it before the lookup result arrives.
        depotTitleView.hide()
        val containerId: String = scan.value
        depotTitleView.show()
        // Each scan adds a new observer tied to the view lifecycle, so repeated scans do not
        // outlive the view.
        viewModel.scanKeyItem(containerId)
            .flowOn(Dispatchers.IO)
            .asLiveData()
            .observe(viewLifecycleOwner, KeyListObserver2(this, 3))
    }

    lateinit var keyContainerAdapter: CheckInTargetAdapter

    fun onKeyContainerSelected(keyContainer: KeyContainer?) {

        // Feedback plays before validation, so a failed lookup gives both the error sound and the
        // toast.
        if (keyContainer != null) {
            ThemeManager(context).playFeedback("generic_confirm")
        }
        else {
            ThemeManager(context).playFeedback("generic_error")
        }

        if (keyContainer == null) {
            Logger.showToast(host as MainActivity, getString(R.string.km_not_a_key_container), 0)
            return
        }
        // Picking the container that is already selected deselects it but leaves depotId
        // unchanged.
        if (keyContainer.id == containerId) {
            containerId = null
            keyContainerAdapter.setSelectedKey(null)
            return
        }
        containerId = keyContainer.id
        // The depot follows the chosen container, so the two ids always refer to the same
        // location.
        depotId = keyContainer.keyDepotId
        keyContainerAdapter.setSelectedKey(containerId)
        (host as MainActivity).openKeyRingToWorkOrder(depotId, containerId)
    }

    fun navigateToKeyRings() {
        val mainActivity = host as MainActivity
        // The default depot is passed as its own argument, so the next screen can fall back to it
        // when depotId is null.
        val bundle = Bundles.stringBundleOf("args_key_depot_id", depotId, "args_key_container_id", containerId)
        bundle.putString("args_default_key_depot_id", defaultDepotId)
        val fragment: Fragment = KeyCheckInFragment()
        fragment.arguments = bundle
        mainActivity.showFragment(fragment)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (toolbar == v) {
            (host as MainActivity).openKeyRingToWorkOrder(depotId, containerId)
        }
        else if (doneButton2 == v) {
            navigateToKeyRings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        viewModel = provider[ChooseKeyContainerViewModel::class.java]
        // Throws if both depotId and defaultDepotId are null; at least one must be in the fragment
        // arguments.
        viewModel.depotId = (depotId ?: defaultDepotId)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.eventController.removeListener(viewModel.selectionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKIN))
        recyclerView = view.findViewById(R.id.keyItem_listView)
        recyclerView.isNestedScrollingEnabled = false
        keyContainerAdapter = CheckInTargetAdapter(CheckInTargetContainerHandler(this, 12))
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = keyContainerAdapter
        recyclerView.itemAnimator = itemAnimator
        doneButton.visibility = View.VISIBLE
        recyclerView.addItemDecoration(KeyRingItemDecoration(1))
        selectTitle.setText(R.string.km_select_cabinet)
        doneButton2.setOnClickListener(this)
        doneButton2.setPrimaryAction("next")
        doneButton2.setPrimaryActionBackgroundColor("blue_bg")
        doneButton2.setListener(ChooseKeyContainerScanListener(this))
        depotItemView.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
        toolbar.setOnClickListener(this)
        // The depot request is made after containerList is observed, so the container list is
        // already being watched when the depot loads.
        viewModel.containerList.observe(viewLifecycleOwner, KeyListObserver2(this, 0))
        viewModel.requestKeyDepot()
        viewModel.keyRingsState.observe(viewLifecycleOwner, KeyListObserver2(this, 1))
        viewModel.containerListState.observe(viewLifecycleOwner, KeyListObserver2(this, 2))
        // Paired with the removal in onDestroyView.
        viewModel.eventController.listener = viewModel.selectionListener
    }
}
