/*
 * Runs the key check-out screen. It observes the view model's live data to refill the adapter,
 * show status items and play scan feedback, and it passes barcode scans to the view model.
 * onViewCreated assigns the view model's listener to navigationHandler. onDestroyView and the done
 * button both reset it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager

/**
 * Lists the key rings and containers held by colleagues that can be checked out, by scan.
 */
open class KeyCheckOutFragment: AbstractKeyRingListFragment() {

    lateinit var viewModel: KeyRingListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(KeyRingListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKOUT))

        // The done button returns to the dashboard; the scanner toggle starts scanning.
        scannerToggleView.visibility = View.VISIBLE
        statusContainer.visibility = View.VISIBLE

        doneButton.setOnClickListener(this)
        doneButton.visibility = View.VISIBLE

        // A null map is replaced by an empty one, so the adapter always receives a map rather than
        // null.
        viewModel.keyRingsLiveData.observe(viewLifecycleOwner) { keyRings: Any? ->
            adapter.updateFromKeyRings(depotId, containerId, (keyRings ?: mutableMapOf<KeyRing, String>()) as MutableMap<KeyRing, String>)
        }
        viewModel.allKeyRingsLiveData.observe(viewLifecycleOwner) { keyContainers: Any? ->
            adapter.updateFromContainers(depotId, containerId, (keyContainers ?: mutableMapOf<KeyContainer, String>()) as MutableMap<KeyContainer, String>)
        }
        viewModel.event.observe(viewLifecycleOwner) { statusItems: Any? ->
            showStatusItems((statusItems ?: listOf<KeyObjectStatus>()) as List<KeyObjectStatus>)
        }
        // A scan result is shown as feedback; a failed scan also.
        viewModel.selection.observe(viewLifecycleOwner) { event: Any? ->
            if ((event as KeyContainerEvent).getContentIfNotHandled() != null) showResultFeedback(true)
        }
        // Feedback plays only when getContentIfNotHandled returns content; a null result plays
        // nothing.
        viewModel.navigation.observe(viewLifecycleOwner) { event: Any? ->
            if ((event as KeyContainerEvent).getContentIfNotHandled() != null) showResultFeedback(false)
        }
        // Observed with an empty body, which keeps keyContainersLiveData active while the view
        // exists.
        viewModel.keyContainersLiveData.observe(viewLifecycleOwner) { }

        // registers the view model's scan listener
        viewModel.navigationHandler.state = viewModel.listenerHandler
        // Loading starts after every observer is attached, so the first results reach all of them.
        viewModel.requestAllKeyRings()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // resetIfCurrent gets the same listenerHandler that onViewCreated assigned.
        viewModel.navigationHandler.resetIfCurrent(viewModel.listenerHandler)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (doneButton == v) {
            // The reset comes before navigating, because the dashboard opens while this view still
            // exists.
            viewModel.navigationHandler.resetIfCurrent(viewModel.listenerHandler)
            (host as MainActivity).openKeyManagementDashboard()
        }
    }

    override fun onBarcodeScanned(scan: ScanResult) {
        // Only the scanned value string is passed to scanKeyItem.
        viewModel.scanKeyItem(scan.value)
    }

    override fun openKeyRing(keyRing: KeyRing) {
        super.openKeyRing(keyRing)
        // This is cleared after opening, so a later result is shown only for a new scan.
        viewModel.scanning = false
    }

    fun showResultFeedback(isSuccess: Boolean?) {
        if (isSuccess!!) {
            // Both branches create a ThemeManager from the context, which must be attached, and
            // send it one named event.
            ThemeManager(context!!).processEvent("generic_confirm")
        } else {
            ThemeManager(context!!).processEvent("generic_error")
        }
    }
}
