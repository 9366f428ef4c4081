/*
 * Shows one work order as a tabbed pager of child fragments, plus a floating button that creates
 * or opens an event report for it. The order id arrives through setWorkOrder or is restored from
 * saved state. loadWorkOrder asks the view model to fetch the order, but waits until the fragment
 * is resumed, and pushWorkOrderToChildren hands the order, its client location and the read-only
 * and primary flags to every child tab that exists. Data, client-location and event-report
 * managers and a shared-preferences listener call back into this fragment; they are registered in
 * onAttach or onResume and removed in onPause. When a callback arrives at an unsuitable moment,
 * the needsReload flag postpones the reload to the next resume.
 */
package com.valvazo.android.ui.features.workorder

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.model.entities.ActionType
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.KeyRingItem
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationManager
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.services.support.event.eventbus.RxBusProvider
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent

import java.util.Date
import java.util.Random

import unnamed.ActivityCallbacks
import unnamed.ComponentFragmentBase
import unnamed.DatabaseProvider
import unnamed.IconDrawableFactory
import unnamed.Logger
import unnamed.PageChangeListener
import unnamed.WorkFlowManager
import unnamed.WorkOrderNotesFragment
import unnamed.WorkOrderStateObserver
import unnamed.WorkOrderPagerAdapter
import unnamed.WorkOrderReportsFragment
import unnamed.WorkOrderScreen
import unnamed.WorkOrderTasksFragment
import unnamed.WorkOrderViewModel

/**
 * Implements each manager's callback interface itself, so the managers call this fragment
 * directly; many of those callbacks are left empty here.
 */
class WorkOrderFragment
    : ComponentFragmentBase(9), Handler.Callback, WorkDataManager.IWorkData, EventReportManager.IEventReport,
    SharedPreferences.OnSharedPreferenceChangeListener, PageChangeListener, ClientLocationManager.IClientLocation
{
    var workOrderId: String? = null
    @JvmField var workOrder: WorkOrder? = null
    @JvmField var clientLocation: ClientLocation? = null
    @JvmField var isPrimary: Boolean = false
    @JvmField var isReadOnly: Boolean = false
    var eventReport: EventReport? = null
    @JvmField var tasks: MutableList<WorkOrderTask>? = null
    // Random token from 0 to 9999, fixed for each instance; it is passed to createEventReport and
    // compared in onEventReportSaved, so only reports this instance asked for are rolled back and
    // opened.
    val requestCode = Random().nextInt(10000)

    var workOrderViewModel: WorkOrderViewModel? = null

    var workDataManager: WorkDataManager? = null
    lateinit var clientLocationManager: ClientLocationManager
    lateinit var eventReportManager: EventReportManager

    var activityCallbacks: ActivityCallbacks? = null
    var selectedTab = DEFAULT_MODE
    // Set to true in onPause and whenever loadWorkOrder cannot run yet; onResume checks it and
    // reloads.
    var needsReload = false
    // Only whether this is non-null matters: on resume the pager jumps to page type 5 and the
    // field is cleared, so the jump happens once.
    var pendingPage: String? = null
    val preferencesHelper = PreferencesHelper()
    // Handler built with this as its callback, so its messages are routed to handleMessage on the
    // looper of the thread that builds the fragment.
    private val mHandler = Handler(this)

    // Any of these child references may be null; pushWorkOrderToChildren skips each null one.
    @JvmField var detailFragment: WorkOrderDetailsFragment? = null
    @JvmField var eventsFragment: WorkOrderTasksFragment? = null
    @JvmField var alarmResponseFragment: WorkOrderAlarmResponseFragment? = null
    @JvmField var taskFragment: WorkOrderScreen? = null
    @JvmField var locationFragment: WorkOrderMoreFragment? = null
    @JvmField var summaryFragment: WorkOrderNotesFragment? = null
    @JvmField var mapFragment: WorkOrderColleaguesFragment? = null
    @JvmField var infoFragment: WorkOrderClientLocationFragment? = null
    @JvmField var tabFragment: WorkOrderReportsFragment? = null

    var pagerAdapter: WorkOrderPagerAdapter? = null
    @JvmField var viewPager: ViewPager? = null
    var writeReportButton: FloatingActionButton? = null

    // Does nothing while workOrder is null. Each child is refreshed on screen only if it is
    // resumed (or added, for locationFragment), so children not yet shown just store the data.
    fun pushWorkOrderToChildren() {
        workOrder?.let { workOrder ->
            (activityCallbacks as MainActivity).showTitleText(workOrder.name)

            detailFragment?.apply {
                setWorkOrder(
                    this@WorkOrderFragment.workOrder, this@WorkOrderFragment.clientLocation,
                    this@WorkOrderFragment.isReadOnly, this@WorkOrderFragment.isPrimary
                )
                navigationHolder = this@WorkOrderFragment
            }

            eventsFragment?.apply {
                setWorkOrder(this@WorkOrderFragment.workOrder?.id, this@WorkOrderFragment.workOrder?.workSpecId, this@WorkOrderFragment.workOrder?.clientLocationId)
                if (isResumed) loadTasksForWorkOrder()
            }

            alarmResponseFragment?.apply {
                setWorkOrder(this@WorkOrderFragment.workOrder, this@WorkOrderFragment.isReadOnly)
            }

            taskFragment?.apply {
                this.workOrder = this@WorkOrderFragment.workOrder
                if (isResumed) updateViews()
            }

            mapFragment?.apply {
                setWorkOrder(this@WorkOrderFragment.workOrder)
            }

            locationFragment?.apply {
                setWorkOrder(this@WorkOrderFragment.workOrder, this@WorkOrderFragment.clientLocation)
                if (isAdded) refreshActionItems()
            }

            infoFragment?.apply {
                setWorkOrder(this@WorkOrderFragment.workOrder, this@WorkOrderFragment.clientLocation)
                if (isResumed) updateMapVisibility()
            }

            summaryFragment?.apply {
                setData(this@WorkOrderFragment.workOrder?.id, this@WorkOrderFragment.isPrimary || this@WorkOrderFragment.isReadOnly)
            }

            // Chooses the button color. Example: an event-report scheme with at least one report
            // id gives green; the same scheme with an empty or null id list stays blue.
            var backgroundColor = R.color.state_blue

            if (WorkFlowManager.getInstance().isEventReportScheme(workOrder.workFlowSchemeId) && workOrder.eventReportIds?.isNotEmpty() == true)
                backgroundColor = R.color.state_green

            // Needs onViewCreated to have set writeReportButton, or the !! throws.
            writeReportButton!!.backgroundTintList = ColorStateList.valueOf(resources.getColor(backgroundColor))

            // Example: a chief viewing a read-only alarm order gets a hidden button, while a chief
            // viewing a read-only non-alarm order sees it; non-chiefs never see it.
            if (workOrder.userIsChief && !(workOrder.isAlarm && isReadOnly))
                writeReportButton!!.show()
            else
                writeReportButton!!.hide()
        }
    }

    // Code 1 shows the run sheet and code 2 opens this order's run-sheet item at index 0; other
    // codes are ignored. The method always returns true, so every message counts as handled, and
    // nothing happens while activityCallbacks is null.
    override fun handleMessage(msg: Message): Boolean {
        (activityCallbacks as MainActivity?)?.apply {
            when(msg.what) {
                1 -> {
                    showRunSheet()
                    return true
                }
                2 -> {
                    openRunSheetItem(this@WorkOrderFragment.workOrder, 0)
                }
            }
        }

        return true
    }

    // Stores the id so onCreate can restore it when the fragment is recreated.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("workOrderId", workOrderId)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        super.onDetach()

        // After this the field is null, so any later workDataManager!! throws until onAttach
        // creates a new manager.
        workDataManager!!.unregisterListener()
        workDataManager = null
    }

    override fun onClientLocationResult(workOrderId: String?, clientLocationId: String?, success: Boolean) {
        // Reloads whatever the success flag says; loadWorkOrder itself decides whether to fetch
        // now or later.
        loadWorkOrder()
    }

    fun onEventReportCreationFailed(requestCode: Int) {
    }

    // The manager reports one creation callback with the token given to createEventReport and the
    // saved report.
    override fun onEventReportCreated(token: Int, report: EventReport) {
        // The activity is reported first, then the saved report is handled with the same token.
        onEventReportCreated(token)
        onEventReportSaved(token, report)
    }

    fun onEventReportCreated(requestCode: Int) {
        activityManager.reportActivity(8)
    }

    fun onEventReportSending(progress: Int, length: Float) {
    }

    // Does nothing without an id or view model. sendEventReport runs for every token, but the
    // rollback request and opening the report happen only when the token equals this instance's
    // requestCode.
    fun onEventReportSaved(requestCode: Int, eventReport: EventReport) {
        workOrderId?.let { workOrderId ->
            workOrderViewModel?.apply {
                sendEventReport(workOrderId)
                if (this@WorkOrderFragment.requestCode == requestCode) {
                    eventReportManager.requestEventReportRollback(eventReport.id)
                    (activityCallbacks as MainActivity).openEventReport(eventReport.id)
                }
            }
        }
    }

    fun onEventReportSent(eventReportId: String?) {
    }

    fun onEventReportDeleted(eventReportId: String?) {
    }

    override fun onPause() {
        super.onPause()

        // All three managers and the preference listener stop calling back while paused;
        // needsReload makes the next resume fetch fresh data.
        eventReportManager.unregisterListener()
        clientLocationManager.unregisterListener()
        workDataManager!!.unregisterListener()

        PreferencesHelper.getPreferences(activity)?.apply {
            unregisterOnSharedPreferenceChangeListener(this@WorkOrderFragment)
        }

        needsReload = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The data manager is registered as soon as the fragment attaches; the event-report and
        // client-location managers below are only created here and are first registered in
        // onResume.
        workDataManager = WorkDataManager(context)
        workDataManager?.registerListener(this)

        eventReportManager = EventReportManager(context)
        clientLocationManager = ClientLocationManager(context)

        // The preference listener is registered here on attach, removed in onPause and registered
        // again in onResume.
        PreferencesHelper.getPreferences(context)?.apply {
            registerOnSharedPreferenceChangeListener(this@WorkOrderFragment)
        }

        activityCallbacks = activity as ActivityCallbacks?
    }

    override fun onResume() {
        super.onResume()

        // If a held order is no longer in the database, the run sheet is shown and the method
        // returns before any listener is registered again or the order reloaded.
        workOrder?.let { workOrder ->
            val workOrderId: String = workOrder.id
            val workOrderFound: Boolean = DatabaseProvider.getHelper().getWorkOrder(workOrderId, false, false) != null

            if (!workOrderFound) {
                (activityCallbacks as MainActivity).showRunSheet()
                return
            }
        }

        workDataManager!!.registerListener(this)
        clientLocationManager.registerListener(this)
        eventReportManager.registerListener(this)
        PreferencesHelper.getPreferences(activity)?.apply {
            registerOnSharedPreferenceChangeListener(this@WorkOrderFragment)
        }
        (activityCallbacks as MainActivity).let {
            workOrder?.let { workOrder ->
                it.showTitleText(workOrder.name)
            } ?: it.showTitleText("")
        }

        // The fragment is resumed now, so this load runs if the view model and id are present.
        if (needsReload) loadWorkOrder()

        pendingPage?.let {
            pagerAdapter!!.selectPageByType(5)
            pendingPage = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored id is kept only when no workOrder has already been set, so a setWorkOrder
        // call made before onCreate wins.
        savedInstanceState?.getString("workOrderId")?.let { workOrderId ->
            if (workOrder == null)
                this@WorkOrderFragment.workOrderId = workOrderId
        }
    }

    // Only clicks on the write-report button are handled, and only while a work order is held.
    override fun onClick(v: View) {
        super.onClick(v)

        workOrder?.let { workOrder ->
            if (writeReportButton === v) {
                if (WorkFlowManager.getInstance().isEventReportScheme(workOrder.workFlowSchemeId)) {
                    // Event-report schemes need a client location; without one a validation
                    // message is shown and nothing is created.
                    if (workOrder.clientLocationId == null) {
                        Logger.showMessage(activityCallbacks as MainActivity, getString(R.string.validation_workorder_report_need_location), 0)
                        return
                    }

                    val eventReport = eventReport
                    // The first tap creates a report with this instance's token; once eventReport
                    // is held, taps open that report instead.
                    if (eventReport == null) {
                        eventReportManager.createEventReport(requestCode, workOrder.id, workOrder.clientLocationId)
                        return
                    }
                    (activityCallbacks as MainActivity).openEventReport(eventReport.id)
                } else {
                    // The location reported by LocationValueManager is used only when it belongs
                    // to this same order; otherwise the order's stored client location is used.
                    val clientLocationId: String? = LocationValueManager.getInstance().clientLocationId
                    val workOrderId: String? = LocationValueManager.getInstance().workOrderId

                    // When workOrderId is null, the order's own location is used.
                    if (clientLocationId != null && workOrderId == workOrder.id)
                        eventReportManager.createEventReport(requestCode, workOrder.id, clientLocationId)
                    else
                        eventReportManager.createEventReport(requestCode, workOrder.id, workOrder.clientLocationId)
                }
            }
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observers are bound to viewLifecycleOwner and tagged 0, 1 and 2 so
        // WorkOrderStateObserver can tell the three streams apart.
        workOrderViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(WorkOrderViewModel::class.java)

        workOrderViewModel!!.apply {
            getWorkOrderLoading().observe(viewLifecycleOwner, WorkOrderStateObserver(this@WorkOrderFragment, 0))
            // workOrderId!! requires the id to be set, by setWorkOrder or restored state, before
            // the view is created.
            getMaterialList(this@WorkOrderFragment.workOrderId!!).observe(viewLifecycleOwner, WorkOrderStateObserver(this@WorkOrderFragment, 1))
            getEventTypes().observe(viewLifecycleOwner, WorkOrderStateObserver(this@WorkOrderFragment, 2))
        }

        // While the view is being created the fragment is not resumed, so this call only sets
        // needsReload and the real fetch happens in onResume.
        if (workOrderId != null)
            if (workOrder == null)
                loadWorkOrder()

        return inflater.inflate(R.layout.fragment_workorder, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view model is null, loadWorkOrder falls back to setting needsReload.
        workOrderViewModel = null
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (isAdded) {
            // Only the task-filter key reloads, and only while the fragment is added.
            if ("prefs_workOrder_task_filter" == key) loadWorkOrder()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = WorkOrderPagerAdapter(this, childFragmentManager).also { pagerAdapter ->
            pagerAdapter.loadTabs()
        }

        view.findViewById<ViewPager>(R.id.viewpager)!!.also { viewPager ->
            viewPager.offscreenPageLimit = 999
            this.viewPager = viewPager
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener (this@WorkOrderFragment)

            view.findViewById<TabLayout>(R.id.tab_layout)!!.also {
                it.setTabsFromPagerAdapter(pagerAdapter)
                it.setupWithViewPager(viewPager)

                // The extra tab-layout listener keeps the tab indicator in step while pages are
                // swiped.
                viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(it))
            }
        }

        writeReportButton = view.findViewById<FloatingActionButton>(R.id.writeReportButton)!!.apply {
            this.setOnClickListener (this@WorkOrderFragment)
            // Icon glyph drawn white at size 16 by IconDrawableFactory.
            this.setImageDrawable(
                IconDrawableFactory.create(
                    activity, "\ue992",
                    resources.getColor(R.color.white), 16f
                )
            )

            this.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.state_blue))
        }
    }

    // Fetches only when resumed with both a view model and an id; otherwise it marks the load as
    // pending. Example: a change callback during onPause's teardown sets needsReload, and the next
    // onResume calls this again.
    fun loadWorkOrder() {
        if (isResumed && workOrderViewModel != null && workOrderId != null) {
            workOrderViewModel!!.requestWorkOrder(workOrderId!!)
            needsReload = false
        } else {
            needsReload = true
        }
    }

    override fun onWorkOrdersLoaded(departmentId: String?, workOrdersIncoming: Boolean) {
    }

    override fun onWorkOrderCreated(confirmed: Boolean, departmentId: String?, workOrder: WorkOrder?) {
    }

    override fun onDataValueScanned(list: List<WorkOrderTask>) {
    }

     override fun onKeyItemScanned(clientLocationId: String?, clientLocationName: String?, qrString: String?, lockedStatus: String?, needsKeyRing: Boolean, requireData: Boolean) {
    }

    override fun onLocationDeadlineReached(workOrder: WorkOrder) {
    }

    // The loaded list itself is not used; it only prompts sendEventReport for this fragment's own
    // order.
    override fun onMaterialsLoaded(materialList: List<*>?) {
        workOrderId?.let { workOrderId ->
            workOrderViewModel?.apply {
                sendEventReport(workOrderId)
            }
        }
    }

    override fun onEventActionTypesLoaded(workOrderId: String?, eventTypes: List<*>?, keyRings: Map<*, *>?) {
        // The workOrderId parameter is shadowed and unused; the fragment's own id is sent.
        this.workOrderId?.let { workOrderId ->
            workOrderViewModel?.apply {
                sendEventReport(workOrderId)
            }
        }
    }

    override fun onCloseToOnLocation(workOrder: WorkOrder?, ranges: Double) {}

    override fun onPatrolDeadlineReached(patrolList: List<WorkOrder?>) {
    }

    // Reloads for any order id received, since the parameter is not compared.
    override fun onWorkOrderChanged(workOrderId: String?) {
        loadWorkOrder()
    }

    override fun onWorkOrderTaskChanged(workOrderId: String?) {
        loadWorkOrder()
    }

    override fun onWorkSpecChanged(id: String?) {
    }

    override fun onWorkShiftChanged(id: String?) {
    }

    override fun onConcurrentWorkOrderStarted(workOrder: WorkOrder, task: WorkOrderTask?) {

    }

    override fun onWorkOrderDelegated(workOrder: WorkOrder?) {
    }

    override fun onRollback() {
        workOrderId?.let { workOrderId ->
            workOrderViewModel?.apply {
                // After a rollback, the event reports for this order are loaded again through the
                // view model's repository.
                eventReportRepository.loadEventReportsForWorkOrder(workOrderId)
            }
        }
    }

    // Sets the id and the order, then tries to load, which is postponed if the fragment is not
    // resumed. The acknowledged event, stamped with the current time, is posted only if the order
    // exists in the local database.
    fun setWorkOrder(workOrder: WorkOrder) {
        workOrderId = workOrder.id
        this.workOrder = workOrder
        loadWorkOrder()

        if (DatabaseProvider.getHelper().getWorkOrder(this.workOrder!!.id, false, false) != null) {
            val event = WorkOrderAcknowledgedEvent(this.workOrder!!.id, Date())
            RxBusProvider.bus.post(event)
        }
    }

    companion object {
        /**
         * Initial value of selectedTab.
         */
        const val DEFAULT_MODE = 0
    }
}
