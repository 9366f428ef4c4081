/*
 * Shows one client location of a work order: a ClientLocationView with its details and a child
 * LocationsMapFragment that is shown only when the location reports hasLocation(). The location id
 * and work order id come from fragment arguments, while the work order itself comes from
 * setWorkOrder or from the view model's LiveData. On every resume the location is looked up again
 * in ClientLocationComponent, and updateMapVisibility redraws the view and the map.
 * updateMapVisibility dereferences the view fields with !!, so it needs onViewCreated to have run
 * first; onDestroyView clears those fields. A requested location change is either passed to
 * MainActivity or confirmed in a dialog that calls WorkOrderClientLocationManager.
 */
package com.valvazo.android.ui.features.workorder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent.WorkOrderClientLocationManager
import com.valvazo.android.ui.views.ClientLocationView
import com.valvazo.android.ui.views.gtaiconview.GTAIconView

import unnamed.ComponentFragmentBase
import unnamed.ClientLocationChangeListener
import unnamed.ConfirmDialogBuilder
import unnamed.LocationsMapFragment
import unnamed.MainActivityCallbacks
import unnamed.AppSettings
import unnamed.WorkOrderClickListener2

/**
* Displays a map and a [ClientLocationView] for the client location of a work order.
*/
class WorkOrderClientLocationFragment : ComponentFragmentBase(7),
    ClientLocationChangeListener {

    /**
     * Bundle keys read once in onCreateView; a key that is absent leaves the matching field
     * unchanged.
     */
    companion object {
        private const val ARG_CLIENT_LOCATION_ID = "args_clientlocation_id"
        private const val ARG_WORKORDER_ID = "args_workorder_id"
    }

    private lateinit var viewModel: WorkOrderClientLocationViewModel

    /**
     * Assigned by setWorkOrder or by the observer in onCreateView. onViewCreated reads it once to
     * decide the change button, and updateMapVisibility reads it for the on-call flag.
     */
    @JvmField var workOrder: WorkOrder? = null
    /**
     * Replaced from ClientLocationComponent on every onResume, so a value passed through
     * setWorkOrder lasts only until the next resume.
     */
    @JvmField var clientLocation: ClientLocation? = null
    /**
     * Created anew on each attach; only the positive button of the confirm dialog uses it.
     */
    private lateinit var locationManager: WorkOrderClientLocationManager

    /**
     * Used as the lookup key on resume and passed with !! to the deviation report dialog when that
     * button is clicked.
     */
    @JvmField var clientLocationId: String? = null
    /**
     * When true, change requests skip the confirm dialog and go to MainActivity.
     */
    @JvmField var useMainActivityCallback: Boolean = false
    private var workOrderId: String? = null
    @JvmField var mainActivityCallback: MainActivityCallbacks? = null

    /**
     * These three view references live only as long as the view and are nulled in onDestroyView.
     */
    private var mapFragment: LocationsMapFragment? = null
    private var clientLocationView: ClientLocationView? = null
    private var mapHolder: FrameLayout? = null
    private lateinit var deviationReportButton: GTAIconView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        locationManager = WorkOrderClientLocationManager(
            this.context,
            "WorkOrderClientLocationManager"
        )

        // Both casts are inside the try, so a host that fails either cast is reported with the
        // MainActivityCallbacks message.
        try {
            mainActivityCallback = context as MainActivityCallbacks
            val title = resources.getString(R.string.title_fragment_information)
            (context as MainActivity).showTitleText(title)
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + MainActivityCallbacks::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A view model scoped to the fragment outlives view recreation, while an observer tied to
        // viewLifecycleOwner is dropped with each view.
        viewModel = ViewModelProvider(this)[WorkOrderClientLocationViewModel::class.java]
        // The work order arrives asynchronously; until it posts, workOrder stays null and the
        // change button is hidden when the view is built. The view model's first value is the
        // placeholder WorkOrder.empty, which has no id: it must not replace the order handed over.
        viewModel.workOrder.observe(viewLifecycleOwner) {
            if (it.id != null) workOrder = it
        }

        // Read fragment arguments.
        arguments?.let {
            if (it.containsKey(ARG_CLIENT_LOCATION_ID)) {
                clientLocationId = it.getString(ARG_CLIENT_LOCATION_ID, "")
            }

            if (it.containsKey(ARG_WORKORDER_ID)) {
                workOrderId = it.getString(ARG_WORKORDER_ID)
            }
        }

        // Loads the order only if none was handed over; for example, workOrderId "42" with no
        // earlier setWorkOrder call leads to requestWorkOrder("42").
        workOrderId?.let {
            if (workOrder == null) {
                viewModel.requestWorkOrder(it)
            }
        }

        return inflater.inflate(R.layout.fragment_workorder_clientlocation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapFragment = null
        mapHolder = null
        clientLocationView = null
    }

    override fun onResume() {
        super.onResume()

        clientLocation = ClientLocationComponent.getLocation(clientLocationId)
        // onResume follows onViewCreated, so the view fields used here are already set.
        updateMapVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        clientLocationView = view.findViewById(R.id.clientLocationView)
        // After view recreation the child manager still holds the earlier map fragment, so it is
        // reused instead of creating a second one.
        mapFragment = (childFragmentManager.findFragmentById(R.id.mapHolder) as? LocationsMapFragment)
            ?: LocationsMapFragment()
        mapHolder = view.findViewById(R.id.mapHolder)
        deviationReportButton = view.findViewById<GTAIconView>(R.id.deviationReportButton)!!

        // Visibility and listener are both reset, so the button follows the current setting each
        // time a view is created.
        if (AppSettings.getInstance().isDeviationReportingEnabled()) {
            deviationReportButton.visibility = View.VISIBLE
            deviationReportButton.setOnClickListener {
                (activity as MainActivityCallbacks).openDeviationReportDialog(clientLocationId!!)
            }
        } else {
            deviationReportButton.visibility = View.GONE
            deviationReportButton.setOnClickListener(null)
        }

        val changeClientLocationFab = view.findViewById<FloatingActionButton>(R.id.changeClientLocationFab)!!
        // Local copy of the mutable property, so the null check smart-casts.
        val workOrder = workOrder
        if (workOrder == null) {
            // If there is no work order, hide the button.
            changeClientLocationFab.hide()
        } else {
            // Check if we can show the button based on rules.
            val hasClientLocation = workOrder.getClientLocationId() != null
            val roleMinVersion = AppSettings.getInstance().getBoolean("EnableWorkOrderLocationChange") ?: false
            val isAlarm = workOrder.isAlarm()
            val isChief = workOrder.getRole().equals("CHIEF")
            // All four must hold. For example, the setting is true, the order is an alarm, the
            // role is exactly "CHIEF" and it has a location id, so the button is shown. A role of
            // "chief" fails the case-sensitive equals and hides it.
            if (roleMinVersion && isAlarm && isChief && hasClientLocation) {
                changeClientLocationFab.show()
            } else {
                // Hide the button.
                changeClientLocationFab.hide()
            }
        }

        // The listener is set even when the button is hidden: it offers the order's original
        // location and its children, and a pick is confirmed before the order moves there.
        changeClientLocationFab.setOnClickListener(WorkOrderClickListener2(this, 1))

        // Add the map fragment to its holder.
        if (!mapFragment!!.isAdded) {
            childFragmentManager.commit {
                // Added once; onDestroyView releases the reference and the next view picks up the
                // LocationMapFragment already held by the child fragment manager.
                add(R.id.mapHolder, mapFragment!!)
            }
        }
    }

    // The work order screen pushes its loaded order and location in here.
    fun setWorkOrder(workOrder: WorkOrder?, clientLocation: ClientLocation?) {
        // Only stores the values, without redrawing; they appear at the next onViewCreated or
        // updateMapVisibility.
        this.workOrder = workOrder
        this.clientLocation = clientLocation
    }

    /**
     * Needs a created view and an attached context, because both are dereferenced with !!.
     */
    fun updateMapVisibility() {
        // A null work order counts as not on call.
        val isOnCall = workOrder?.isOnCall() == true
        clientLocationView!!.updateView(clientLocation, isOnCall)

        val location = clientLocation
        if (location != null && location.hasLocation()) {
            // Clearing first leaves exactly one marker, so a location shown earlier does not
            // linger on the map.
            mapFragment!!.clientLocations.clear()
            mapFragment!!.clientLocations.add(location)
            mapFragment!!.refreshMarkers()

            mapHolder!!.visibility = View.VISIBLE

            // getDimension returns pixels as a float, and toInt truncates it; for example, 200.7
            // becomes 200.
            val height =
                context!!.resources.getDimension(R.dimen.map_visible_height).toInt()
            // New LinearLayout params replace the old ones, which assumes the holder sits in a
            // LinearLayout.
            mapHolder!!.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            childFragmentManager.commit {
                show(mapFragment!!)
            }
        } else {
            // The map is hidden and the holder made INVISIBLE, so it still takes up
            // map_invisible_height of space.
            childFragmentManager.commit {
                hide(mapFragment!!)
            }

            mapHolder!!.visibility = View.INVISIBLE

            val height =
                context!!.resources.getDimension(R.dimen.map_invisible_height).toInt()
            mapHolder!!.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
    }

    /**
     * Called with the id the user picked; nothing here changes the location until the user
     * confirms.
     */
    override fun onClientLocationChangeRequested(newClientLocationId: String) {
        if (useMainActivityCallback) {
            // Let MainActivity handle the client location change request.
            (mainActivityCallback as MainActivity).openClientLocationDialog(newClientLocationId)
        } else {
            val builder = ConfirmDialogBuilder()

            // The message resource gets the picked location's name filled in.
            val mainText = String.format(
                resources.getString(R.string.dialog_change_clientlocation_message),
                ClientLocationComponent.getLocationName(newClientLocationId)
            )

            builder.title = resources.getString(R.string.PHRASE_ARE_YOU_SURE)
            builder.message = mainText
            // Confirming passes the argument workOrderId, not workOrder's own id, along with the
            // new location id.
            builder.setPositiveButton(
                { locationManager.changeClientLocation(workOrderId, newClientLocationId) },
                resources.getString(R.string.GTDOMAIN_YES)
            )
            builder.setNegativeButton({ }, resources.getString(R.string.common_no))

            val dialog = builder.build()

            // With no fragment manager (detached), no dialog is shown and the request has no
            // effect.
            if (fragmentManager != null) {
                dialog.show(fragmentManager!!, ConfirmDialogBuilder::class.java.simpleName)
            }
        }
    }
}
