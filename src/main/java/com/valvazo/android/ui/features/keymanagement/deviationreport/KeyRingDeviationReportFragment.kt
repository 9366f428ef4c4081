/*
 * Hosts the key ring version of the deviation report screen. It gets a
 * KeyRingDeviationReportViewModel, passes it the key ring id from the fragment arguments, and
 * keeps that view model's key ring data observed while the view exists.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.BaseDeviationReportFragment

class KeyRingDeviationReportFragment : BaseDeviationReportFragment() {
    lateinit var mKeyRingViewModel: KeyRingDeviationReportViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(KeyRingDeviationReportViewModel::class)
        // Keeps a typed reference for key-ring-only calls. Because it is lateinit, applyArguments
        // and onViewCreated throw if they run before this line.
        mKeyRingViewModel = (viewModel as KeyRingDeviationReportViewModel)
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun applyArguments() {
        val args = arguments
        if (args != null && args.containsKey("keyring_id")) {
            // If the key is present but its value is null, an empty id is still requested.
            val keyRingId = args.getString("keyring_id") ?: ""
            mKeyRingViewModel.requestKeyRing(keyRingId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed so the mapped key ring source stays active while the view exists
        mKeyRingViewModel.keyRingData.observe(viewLifecycleOwner) {
        }
    }
}
