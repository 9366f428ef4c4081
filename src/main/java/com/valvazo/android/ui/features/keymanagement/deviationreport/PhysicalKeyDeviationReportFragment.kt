/*
 * Shows the deviation report screen for a physical key on top of the shared base fragment. It gets
 * its view model from the fragment's own store and passes the id from its arguments to
 * requestPhysicalKey. It then binds the key details and notes LiveData to a secondary icon and
 * title. Both streams write the same title, so the value that arrives last is the one shown.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import unnamed.BaseDeviationReportFragment

class PhysicalKeyDeviationReportFragment : BaseDeviationReportFragment() {

    lateinit var mPhysicalKeyViewModel: PhysicalKeyDeviationReportViewModel

    lateinit var secondaryIcon: GenericIconView
    lateinit var secondaryTitle: GenericTextView

    override fun initViewModel() {
        viewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                .get(PhysicalKeyDeviationReportViewModel::class)
        // This typed reference lets the fragment reach the physical-key members without casting
        // again; the cast holds because the provider was asked for that class.
        mPhysicalKeyViewModel = viewModel as PhysicalKeyDeviationReportViewModel
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun applyArguments() {

        // Nothing is requested when the key is absent; a present key with a null value requests
        // with an empty id.
        arguments
            ?.takeIf { it.containsKey("keyring_id") }
            ?.let { mPhysicalKeyViewModel.requestPhysicalKey(it.getString("keyring_id").orEmpty()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        with(mPhysicalKeyViewModel) {
            // These empty observers keep the mapped LiveData active, because upstream
            // transformations such as depotLive writing keyDetailsInput run only while observed.
            keyringLive.observe(viewLifecycleOwner) { }
            depotLive.observe(viewLifecycleOwner) { }
        }

        with(view) {
            requireViewById<LinearLayout>(R.id.secondary_holder).visibility = View.VISIBLE
            requireViewById<CheckBox>(R.id.keyOutOfService).visibility = View.GONE

            secondaryIcon = requireViewById(R.id.secondary_icon)
            // LiveData dispatches only once the view lifecycle is started, so secondaryTitle is
            // assigned before this handler runs.
            mPhysicalKeyViewModel.keyDetailsLive.observe(viewLifecycleOwner, ::handleSecondaryTextUpdate)

            secondaryTitle = requireViewById(R.id.secondary_title)

            mPhysicalKeyViewModel.deviationNotesLive.observe(viewLifecycleOwner, ::handleTitleTextUpdate)
        }
    }

    private fun handleSecondaryTextUpdate(secondaryText: String) {
        // An empty string hides the icon, while a key ring name shows it.
        secondaryIcon.visibility = if (secondaryText.isNotEmpty()) View.VISIBLE else View.GONE
        secondaryTitle.text = secondaryText
    }

    private fun handleTitleTextUpdate(title: String) {
        secondaryTitle.text = title
    }

}
