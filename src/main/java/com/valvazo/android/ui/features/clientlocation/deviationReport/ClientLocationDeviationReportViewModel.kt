/*
 * Sends a deviation report for the selected client location, then reports the same text again as a
 * location deviation, using either the location name or a path built from the root location. The
 * title views read statusMessage and errorMessage through selectedText and textState, and both
 * start as empty strings. selectedLocation must be set before submitDeviationReport runs, and the
 * work runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.valvazo.android.ui.features.clientlocation.deviationReport

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import kotlinx.coroutines.launch
import unnamed.MutableListLiveData
import unnamed.reportLocationDeviation

class ClientLocationDeviationReportViewModel(
    private val repository2: DeviationReportRepositoryImpl
) : BaseDeviationReportViewModel(repository2) {
    val errorMessage = MutableListLiveData("")
    val statusMessage = MutableListLiveData("")
    /**
     * Read only inside the coroutine, so the location current at launch time is the one reported.
     */
    var selectedLocation: ClientLocation? = null
    /**
     * requestReportIssues in the base class passes this code to the session store to look up
     * issues.
     */
    override val reasonCode: String
        get() = "Location"

    /** The title icon name. */
    override val selectedText: MutableListLiveData<String>
        get() = statusMessage

    /** The location name, shown as the title. */
    override val textState: MutableListLiveData<String>
        get() = errorMessage

    override fun reset() {}
    override fun cancel() {}
    override fun submitDeviationReport() {
        viewModelScope.launch {
            // Any null here, whether the location, its id or its name, ends the coroutine silently
            // with nothing sent.
            val location = selectedLocation ?: return@launch
            val clientId = location.getId() ?: return@launch
            val locationName = location.getName() ?: return@launch

            // The free text falls back to an empty string when readOnlyText has no value, and the
            // final argument is always null.
            repository2.reportDeviation(
                clientId,
                "Location",
                deviationType,
                readOnlyText.value ?: "",
                locationName,
                null
            )

            val rootLocation = ClientLocationComponent.getRootLocation(clientId)

            if (rootLocation == null) {  // no root location: report the location name
                reportLocationDeviation(locationName, readOnlyText.value ?: "")
            } else { // report the path from the root location to this location
                val fullLocation = ClientLocationComponent.buildLocationPath(rootLocation.getId(), clientId)

                // An empty path sends nothing in this branch, while the no-root branch always
                // reports the name.
                if (fullLocation.isNotEmpty()) {
                    reportLocationDeviation(fullLocation, readOnlyText.value ?: "")
                }
            }
        }
    }
}
