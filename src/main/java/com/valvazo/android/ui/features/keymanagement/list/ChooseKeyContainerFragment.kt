/*
 * Lets the user pick a key container as the check-in target, from a list of the depot's containers
 * or by scanning its tag. It then opens the key list for that container and its depot. The depot
 * id is fixed on the view model in onCreate, before onViewCreated asks for the depot and starts
 * observing. Tapping the depot row or the toolbar goes on without a container. While the view
 * exists, the view model's selectionListener is the eventController state.
 */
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
import unnamed.CheckInTargetAdapter
import unnamed.CheckInTargetListener
import unnamed.KeyListObserver2
import unnamed.KeyRingItemDecoration
import unnamed.Logger
import unnamed.ScanResult

open class ChooseKeyContainerFragment : BaseCheckInTargetFragment() {

    lateinit var viewModel: ChooseKeyContainerViewModel

    override fun onBarcodeScanned(scan: ScanResult) {
        val containerId: String = scan.value
        // The tag lookup runs on the IO dispatcher. Its single result comes back as LiveData tied
        // to the view lifecycle, and each scan adds its own observer.
        viewModel.scanKeyItem(containerId)
            .flowOn(Dispatchers.IO)
            .asLiveData()
            .observe(viewLifecycleOwner, KeyListObserver2(this, 3))
    }

    lateinit var keyContainerAdapter: CheckInTargetAdapter

    fun onKeyContainerSelected(keyContainer: KeyContainer?) {

        // The confirm or error event plays before any other check, so a failed match still gives
        // feedback.
        if (keyContainer != null) {
            ThemeManager(context).processEvent("generic_confirm")
        }
        else {
            ThemeManager(context).processEvent("generic_error")
        }

        if (keyContainer == null) {
            Logger.showToast(host as MainActivity, getString(R.string.km_not_a_key_container), 0)
            return
        }
        // Choosing the selected container again unselects it and stays on this screen. If "A" is
        // selected, choosing "A" clears it, while choosing "B" selects "B" and moves on.
        if (keyContainer.id == containerId) {
            containerId = null
            keyContainerAdapter.setSelectedKey(null)
            return
        }
        containerId = keyContainer.id
        // The depot comes from the chosen container, so the next screen gets a matching depot and
        // container.
        depotId = keyContainer.keyDepotId
        keyContainerAdapter.setSelectedKey(containerId)
        navigateToKeyRings()
    }

    /**
     * Goes on to the key rings to check into the chosen container, or into the depot when no
     * container is chosen; without a depot the default depot is used.
     */
    fun navigateToKeyRings() {
        val mainActivity = host as MainActivity
        mainActivity.openKeyManagementList(depotId ?: defaultDepotId, containerId, null)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (toolbar == v) {
            navigateToKeyRings()
        }
        else if (depotItemView == v) {
            navigateToKeyRings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        viewModel = provider[ChooseKeyContainerViewModel::class.java]
        // This runs before onViewCreated calls requestKeyDepot, which reads this id. The !! throws
        // when both depotId and defaultDepotId are null.
        viewModel.depotId = (depotId ?: defaultDepotId)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands back the scanner state set at the end of onViewCreated.
        viewModel.eventController.resetIfCurrent(viewModel.selectionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKIN))
        recyclerView = view.findViewById(R.id.keyItem_listView)
        recyclerView.isNestedScrollingEnabled = false
        keyContainerAdapter = CheckInTargetAdapter(CheckInTargetListener(this, 12))
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = keyContainerAdapter
        recyclerView.itemAnimator = settingsStore
        doneButton.visibility = View.VISIBLE
        recyclerView.addItemDecoration(KeyRingItemDecoration(1))
        selectTargetText.setText(R.string.km_select_cabinet)
        depotItemView.setOnClickListener(this)
        // The depot row is the way to go on without choosing a container.
        depotItemView.setPrimaryAction("next")
        depotItemView.setPrimaryActionBackgroundColor("blue_bg")
        depotItemView.setListener(CheckInTargetListener(this, 16))
        depotItemView.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
        toolbar.setOnClickListener(this)
        viewModel.containerList.observe(viewLifecycleOwner, KeyListObserver2(this, 0))
        viewModel.requestKeyDepot()
        viewModel.keyRingsState.observe(viewLifecycleOwner, KeyListObserver2(this, 1))
        viewModel.containerListState.observe(viewLifecycleOwner, KeyListObserver2(this, 2))
        // From here on, hardware scans go to selectionListener until onDestroyView.
        viewModel.eventController.state = viewModel.selectionListener
    }
}
