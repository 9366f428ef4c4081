package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager

open class KeyCheckOutFragment: KeyRingListFragmentBase() {

    lateinit var viewModel: KeyRingListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its state outlive view re-creation.
        viewModel = ViewModelProvider(this).get(KeyRingListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKOUT))

        // Option button 1 returns to the dashboard and option button 3 is not used on this screen.
        startScanningButton.visibility = View.VISIBLE
        optionButton2.visibility = View.VISIBLE
        optionButton3.visibility = View.GONE

        optionButton1.setOnClickListener(this)
        optionButton1.visibility = View.VISIBLE

        // Each of the five status streams gets its own observer, told apart by index 0 to 4.
        viewModel.statusTitle.observe(viewLifecycleOwner, KeyCheckOutObserver(this, 0))
        viewModel.helperText.observe(viewLifecycleOwner, KeyCheckOutObserver(this, 1))
        viewModel.secondRequestStatus.observe(viewLifecycleOwner, KeyCheckOutObserver(this, 2))
        viewModel.thirdRequestStatus.observe(viewLifecycleOwner, KeyCheckOutObserver(this, 3))
        viewModel.fourthRequestStatus.observe(viewLifecycleOwner, KeyCheckOutObserver(this, 4))
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are not
        // added twice on re-creation.
        viewModel.resultEvent.observe(viewLifecycleOwner, DefaultObserver(1))

        // registers the view model's scan listener
        viewModel.scanRegistry.listener = viewModel.scanListener
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration in onViewCreated, so scans no longer reach the view model
        // once the view is gone.
        viewModel.scanRegistry.unregister(viewModel.scanListener)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (optionButton1 == v) {
            // The listener is unregistered before navigating, so a scan arriving during the
            // transition is not handled.
            viewModel.scanRegistry.unregister(viewModel.scanListener)
            (host as MainActivity).openKeyManagementDashboard()
        }
    }

    override fun onResult(result: Result2) {
        // The indicator is shown only for as long as the onScan call runs.
        loadingIndicator.startLoading()
        viewModel.onScan(result.value)
        loadingIndicator.stopLoading()
    }

    override fun openKeyRing(keyRing: KeyRing?) {
        super.openKeyRing(keyRing)
        // This is cleared after opening, so the next scan may show a dialog again.
        viewModel.showsDialog = false
    }

    fun showResultFeedback(isSuccess: Boolean?) {
        // Requires a non-null isSuccess and an attached fragment; otherwise a NullPointerException
        // is thrown.
        if (isSuccess!!) {
            ThemeManager(context!!).processEvent("generic_confirm")
        } else {
            ThemeManager(context!!).processEvent("generic_error")
        }
    }
}
