/*
 * Everything is read from the fragment when the fix arrives, so the work order used is the one the
 * tab shows at that moment.
 */
package unnamed

import android.os.Bundle
import com.valvazo.android.R
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState
import org.parceler.Parcels

/**
 * Receives the fix asked for by the More tab's position report: sends the position report for the
 * work order to the work data service and ends the report on the tab (failed without a fix).
 */
class PositionUpdateListener(private val fragment: WorkOrderMoreFragment) : GTALocationManager.IGTALocation {

    override fun onLocationChanged(location: GTALocation?) {
        // A fix can arrive after the fragment is detached, and requireContext would then throw, so
        // the report is dropped silently.
        if (!fragment.isAdded) return
        val workOrder = fragment.workOrder
        if (location == null || workOrder == null) {
            fragment.showPositionReportResult(fragment.getString(R.string.workorderdetails_report_position_failed), true)
            return
        }
        val extras = Bundle()
        extras.putString("extra_workorder_id", workOrder.id)
        extras.putString("extra_clientlocation_id", workOrder.clientLocationId)
        // The location travels as a Parceler wrapper, so the receiver must unwrap it with
        // Parcels.unwrap.
        extras.putParcelable("extra_location", Parcels.wrap(location))
        WorkDataManager(fragment.requireContext()).sendRequest(extras, "report_position")
        // Shown as soon as sendRequest returns; nothing here waits for an answer from the server.
        fragment.showPositionReportResult(fragment.getString(R.string.PHRASE_REPORTED_POSITION), true)
    }

    /**
     * Script progress plays no part in a single position report.
     */
    override fun onLocationScriptProgress(index: Int, state: LocationScriptState?) {}
}
