/*
 * Deviation report screen for a client location. It gets its view model from the fragment's
 * ViewModelStore and fills it from the clientLocation_id argument, setting the location, its name
 * and a title icon before requesting report issues. It also hides the two key-related check boxes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.valvazo.android.R
import com.valvazo.android.model.entities.ReportIssuePreset
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.ui.features.clientlocation.deviationReport.ClientLocationDeviationReportViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel

class ClientLocationDeviationReportFragment : BaseDeviationReportFragment() {

    lateinit var mClientLocationDeviationReportViewModel: ClientLocationDeviationReportViewModel

    override fun initViewModel() {
        // Uses the store, factory and creation extras of this fragment, so the instance lives as
        // long as the fragment's ViewModelStore.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = ClientLocationDeviationReportViewModel::class
        val qualifiedName = reference.qualifiedName
        if (qualifiedName != null) {
            // The key matches the default key ViewModelProvider builds from a class, so this
            // returns the same instance as a plain by-class lookup in this store.
            viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, reference) as BaseDeviationReportViewModel
            // Throws ClassCastException unless getDeviationReportViewModel returns a
            // ClientLocationDeviationReportViewModel.
            mClientLocationDeviationReportViewModel = getDeviationReportViewModel() as ClientLocationDeviationReportViewModel
            return
        }
        // Reached only when qualifiedName is null, which Kotlin reflection gives for local and
        // anonymous classes.
        Failures.fail("Local and anonymous classes can not be ViewModels")
    }

    /**
     * Reads the lateinit field set in initViewModel, so calling this first throws
     * UninitializedPropertyAccessException.
     */
    override fun applyArguments() {
        val args = arguments ?: return
        if (args.containsKey("clientLocation_id")) {
            // A missing or null id sets nothing and requests no report issues.
            args.getString("clientLocation_id")?.let {
                with(mClientLocationDeviationReportViewModel) {
                    selectedLocation = ClientLocationComponent.getLocation(it)
                    // The location name is shown through errorMessage, with an empty string when
                    // no location is found.
                    errorMessage.update(selectedLocation?.name ?: "")
                    val titleIcon = ReportIssuePreset.getTitleIconName("Location")
                    statusMessage.update(titleIcon)
                    // Runs after selectedLocation is assigned, so the request sees the chosen
                    // location.
                    requestReportIssues()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireViewById throws if the layout lacks either check box.
        view.requireViewById<CheckBox>(R.id.keyOutOfService).visibility = View.GONE
        view.requireViewById<CheckBox>(R.id.keyMissing).visibility = View.GONE
    }
}
