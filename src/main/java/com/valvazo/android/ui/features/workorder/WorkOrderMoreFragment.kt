/*
 * Builds and maintains the "more actions" list for one work order, with four reusable items:
 * delegate, request chief, report position and share. The work order arrives either through
 * setWorkOrder from the hosting screen or from the view model, which reloads it by the id saved in
 * onSaveInstanceState. Every arrival, resume or view creation calls refreshActionItems, which
 * rebuilds filterOptions from the order's flow state and app settings. Item clicks are routed by
 * the index set in onCreate. The request-chief item's state is driven by roles callbacks between
 * onResume (start) and onPause (stop). Position reporting runs from the click on item 3 until
 * showPositionReportResult ends it.
 */
package com.valvazo.android.ui.features.workorder

import android.util.Log

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager
import com.valvazo.android.services.gta.components.RolesComponent.RolesManager
import com.valvazo.android.services.gta.components.RolesComponent.RolesState
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment
import unnamed.ActivityCallbacks
import unnamed.AppSettings
import unnamed.BundleUtils
import unnamed.ClientLocationCache
import unnamed.ComponentFragmentBase
import unnamed.FilterOptions
import unnamed.FilterOptionsListItemView
import unnamed.GTACompatActivity
import unnamed.GenericSimpleListListener
import unnamed.MultiTypeListAdapter
import unnamed.PositionUpdateListener
import unnamed.Logger
import unnamed.WorkOrderShareAction

class WorkOrderMoreFragment : ComponentFragmentBase(10), RolesManager.IRoles, GenericSimpleListListener {
    private var rolesManager: RolesManager? = null
    /**
     * Action rows are displayed through this adapter, so every change to an item's flags or to
     * filterOptions must be followed by notifyDataSetChanged.
     */
    private val adapter = MultiTypeListAdapter(this, 9)
    private var activity: ActivityCallbacks? = null
    private var workDataManager: WorkDataManager? = null
    var workOrder: WorkOrder? = null

    /**
     * Holds only the items currently offered. refreshActionItems clears and refills it in a fixed
     * order: delegate, request chief, report position, share.
     */
    @JvmField val filterOptions = ArrayList<FilterOptions>()
    private var delegateItem: FilterOptions? = null
    private var requestChiefItem: FilterOptions? = null
    private var shareItem: FilterOptions? = null
    private var reportPositionItem: FilterOptions? = null

    private var clientLocation: ClientLocation? = null

    private lateinit var locationManager: GTALocationManager

    /**
     * Passed to requestLocation when the user starts a position report.
     */
    private val locationListener = PositionUpdateListener(this)

    /**
     * True from the report-position click until showPositionReportResult runs. refreshActionItems
     * copies it into the item's selected flag.
     */
    private var positionReporting : Boolean = false

    private lateinit var viewModel: WorkOrderMoreViewModel

    /**
     * The managers are built here from the host activity, so they exist before onCreate and
     * onResume use them. Later casts of activity to MainActivity assume the host is a
     * MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        workDataManager = WorkDataManager(getActivity())
        rolesManager = RolesManager(getActivity())
        locationManager = GTALocationManager(getContext())
        activity = getActivity() as ActivityCallbacks?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The four items are created once per fragment and reused. refreshActionItems only changes
        // their flags and re-adds them to filterOptions, so their state carries over between refreshes.
        delegateItem = FilterOptions().also {
            it.index = 1
            it.label = getString(R.string.PHRASE_DELEGATE)
            it.value = null
            it.description = "delegate_alt"
        }
        requestChiefItem = FilterOptions().also {
            it.index = 2
            it.label = getString(R.string.request_chief_button)
            it.value = null
            it.description = "finished"
            it.enabled = true
        }
        reportPositionItem = FilterOptions().also {
            it.index = 3
            it.label = getString(R.string.workorderdetails_report_position)
            it.value = null
            it.description = "position"
            it.enabled = true
        }
        shareItem = FilterOptions().also {
            it.index = 4
            it.label = getString(R.string.GTDOMAIN_SHARE)
            it.value = null
            it.description = "upload_alt"
            it.enabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment's own store, so it lasts as long as the
        // fragment does, not only its view.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[WorkOrderMoreViewModel::class.java]
        // Every work order emitted while the view is alive rebuilds the action list; the empty
        // start value keeps the order the work order screen pushed in.
        viewModel.getWorkOrderData().observe(viewLifecycleOwner, Observer { workOrder: WorkOrder? ->
            if (workOrder != null) this.workOrder = workOrder
            refreshActionItems()
        })

        // Restoring only reloads by id. The work order itself comes back asynchronously through
        // the observer above, while the location is looked up synchronously in the cache.
        if( savedInstanceState != null )
        {
            val id = savedInstanceState.getString("args_workorder_id")
            if( id != null )
            {
                viewModel.requestWorkOrder(id)
            }

            val locID = savedInstanceState.getString("args_client_location_id")
            clientLocation = ClientLocationCache.findById(locID)
        }
        val view = inflater.inflate(R.layout.fragment_workorder_more, container, false)
        return view
    }

    override fun onPause() {
        // Stops roles callbacks while paused. onResume starts them again and asks for a fresh
        // state.
        rolesManager!!.stop()

        try {
            // A report still in progress is ended as failed. Because visible is passed as false,
            // the failure text is stored on the item but hidden. The user is told only through the
            // aborted toast.
            if (positionReporting) {
                showPositionReportResult(getString(R.string.workorderdetails_report_position_failed), false)
                (activity as MainActivity).showToast(
                    Toast.LENGTH_SHORT,
                    getString(R.string.workorderdetails_report_position_aborted)
                )
            }
        } catch (ex: Exception) {
            Log.e(javaClass.simpleName, ex.message ?: "")
        } finally {
            // Called in finally so the superclass pause runs even if ending the report or showing
            // the toast throws.
            super.onPause()
        }
    }

    override fun onResume() {
        super.onResume()

        // Resets the report item to its idle label. This matters after a pause that ended a
        // report.
        reportPositionItem!!.enabled = true
        reportPositionItem!!.label = getString(R.string.workorderdetails_report_position)

        adapter.notifyDataSetChanged()

        refreshActionItems()
        // Registers this fragment as the IRoles listener and then sends the "state" command.
        rolesManager!!.start(this)
        rolesManager!!.sendCommand(null, "state")
    }

    override fun onRolesUpdated(arrayList: MutableList<RolesState>) {
        // Assumes a work order has been set before any roles update arrives.
        val workOrderId = workOrder!!.id

        val state = RolesState.findRolesState(arrayList, workOrderId)

        if (state != null) {
            val message = state.message

            // State 2 is the only one that leaves the request-chief item disabled. States 2, 3 and
            // 4 also show the state's message as a long toast. Any value outside 0 to 7 leaves the
            // item unchanged.
            when (state.rolesState) {
                0 -> requestChiefItem!!.enabled = true
                1 -> requestChiefItem!!.enabled = true
                2 -> {
                    (activity as MainActivity).showToast(Toast.LENGTH_LONG, message)
                    requestChiefItem!!.enabled = false
                }

                3 -> {
                    (activity as MainActivity).showToast(Toast.LENGTH_LONG, message)
                    requestChiefItem!!.enabled = true
                }

                4 -> {
                    requestChiefItem!!.enabled = true
                    val mainActivity = activity as MainActivity
                    Logger.showToast(mainActivity, message, Toast.LENGTH_LONG)
                }

                5, 6, 7 -> requestChiefItem!!.enabled = true
            }

            adapter.notifyDataSetChanged()
        }
    }

    // The work order screen pushes its loaded order and location in here.
    fun setWorkOrder(workOrder: WorkOrder?, clientLocation: ClientLocation?) {
        // Does not refresh the list; the next refreshActionItems call picks these values up.
        this.workOrder = workOrder
        this.clientLocation = clientLocation
    }

    /**
     * Rebuilds filterOptions from the current work order. If there is no work order yet, the list is left
     * as it was.
     */
    fun refreshActionItems() {
        val data = workOrder
        if (data == null) {
            Log.e(javaClass.simpleName, "WorkOrder is null. Aborting view update.")
            return
        }


        filterOptions.clear()

        // Delegation defaults to enabled here and is only disabled in specific cases.
        delegateItem!!.enabled = true

        val state = data.workFlowState
        val delegationAllowed = AppSettings.getInstance().getBoolean("DelegationAllowed")

        // Comparing against Boolean.FALSE treats a missing setting (null) as allowed. Only an
        // explicit false hides the item. Alarm orders additionally need AlarmDelegationEnabled not
        // to be false.
        if (!java.lang.Boolean.FALSE.equals(delegationAllowed)) {
            if (!data.isAlarm || !java.lang.Boolean.FALSE.equals(
                    AppSettings.getInstance().getBoolean("AlarmDelegationEnabled")
                )
            ) {
                if (state != null) {
                    delegateItem!!.enabled = !state.isStateResolved
                }
                filterOptions.add(delegateItem!!)
            }
        }

        // Request chief item
        // Unless we're a chief or the state is resolved.
        if ((data.responderRole != null && !data.userIsChief) && state != null && !"Finished".equals(
                state.key,
                ignoreCase = true
            ) && !"Cancelled".equals(state.key, ignoreCase = true) && !"ResponderFinished".equals(
                state.key,
                ignoreCase = true
            ) && !"ResponderCancelled".equals(state.key, ignoreCase = true)
        ) {
            filterOptions.add(requestChiefItem!!)
        }

        // Report current location and push to service
        // Only offered when the service protocol version supports it
        if (AppSettings.getInstance().serviceProtocolVersion >= 110) {
            if (state != null) {
                reportPositionItem!!.enabled = !state.isStateResolved
            }

            // Keeps an in-progress report highlighted when the list is rebuilt mid-report.
            reportPositionItem!!.selected = positionReporting

            filterOptions.add(reportPositionItem!!)
        }

        val flag = AppSettings.getInstance().getBoolean("EnableSharing")
        // Unlike the delegation check, a missing EnableSharing setting (null) hides the share
        // item.
        if (flag != null && flag) {
            // Without a share token the item is enabled but hidden, with the extended text as its
            // value. With a token it is visible and disabled, and its value is the success text
            // formatted with the token.
            shareItem!!.enabled = (data.shareToken == null)

            shareItem!!.visible = (data.shareToken != null)

            if (data.shareToken == null) {
                shareItem!!.value = getString(R.string.GTDOMAIN_SHARE_extended)
                shareItem!!.visible = false
            } else {
                shareItem!!.value = String.format(
                    getString(R.string.GTDOMAIN_SHARE_success),
                    data.shareToken
                )
            }

            filterOptions.add(shareItem!!)
        }

        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only ids are saved. onCreateView uses them to reload the order through the view model
        // and the location from ClientLocationCache.
        if( workOrder != null && workOrder!!.id != null)
        {
            outState.putString("args_workorder_id", workOrder!!.id)
        }
        if( clientLocation != null && clientLocation!!.id != null)
         {
            outState.putString("args_client_location_id", clientLocation!!.id)
         }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view.findViewById<ListView>(R.id.actionListView)!!
        listView.adapter = adapter

        // Fills the list straight away if setWorkOrder ran before the view existed. Without a work
        // order it leaves the list empty.
        refreshActionItems()
    }



    override fun onItemAttached(listItemView: GenericSimpleListItemView) {}

    override fun onItemSelected(listItemView: GenericSimpleListItemView) {}

    override fun onItemDetached(listItemView: GenericSimpleListItemView) {}

    override fun onItemClick(listItemView: GenericSimpleListItemView) {
        if (listItemView is FilterOptionsListItemView) {
            // The index values are the ones assigned in onCreate: 1 delegate, 2 request chief, 3
            // report position, 4 share.
            val index = listItemView.filterOptions.index

            when (index) {
                1 -> {
                    val workOrderId = workOrder!!.id

                    val args = BundleUtils.bundleOf("arg_workorder_id", workOrderId)

                    val fragment = DelegateWorkOrderFragment()
                    fragment.arguments = args
                    (activity as MainActivity).showFragment(fragment)
                }

                2 -> {
                    // Disabled at once so the command is not sent twice. Only a roles update with
                    // a state other than 2 enables it again, because refreshActionItems leaves
                    // this flag alone.
                    requestChiefItem!!.enabled = false

                    val workOrderId = workOrder!!.id

                    // Create the extra parameter with the workOrderId
                    val extra = Bundle()
                    extra.putString("extra_workorder_id", workOrderId)
                    rolesManager!!.sendCommand(extra, "ask_for_chief")

                    adapter.notifyDataSetChanged()
                }

                3 -> {
                    // Starts both a one-time location request and continuous tracking. Only
                    // showPositionReportResult stops the tracking.
                    locationManager.requestLocation(locationListener)
                    locationManager.startTracking()

                    positionReporting = true

                    reportPositionItem!!.enabled = false
                    reportPositionItem!!.label = getString(R.string.workorderdetails_report_position_working)
                    reportPositionItem!!.selected = true

                    adapter.notifyDataSetChanged()
                }

                4 -> {
                    // The share uses the work order id as the title and its name as the body, and
                    // runs only through the activity's camera-permission check.
                    val messageTitle = workOrder!!.id
                    val messageBody = workOrder!!.name

                    val mainActivity = activity as MainActivity

                    val permissionAction = WorkOrderShareAction(mainActivity, messageTitle, messageBody, 0)
                    mainActivity.runWithCameraPermission(permissionAction)
                }
            }
        }
    }

    override fun onItemLongClick(listItemView: GenericSimpleListItemView) {}

    /**
     * Ends a position report: it stops tracking, clears positionReporting and restores the idle
     * label. It then shows msg as the item's value only when visible is true.
     */
    fun showPositionReportResult(msg: String?, visible: Boolean) {
        locationManager.stopTracking()

        positionReporting = false

        reportPositionItem!!.enabled = true
        reportPositionItem!!.label = getString(R.string.workorderdetails_report_position)
        adapter.notifyDataSetChanged()
        reportPositionItem!!.selected = false
        reportPositionItem!!.value = msg
        reportPositionItem!!.visible = visible

        adapter.notifyDataSetChanged()
    }
}
