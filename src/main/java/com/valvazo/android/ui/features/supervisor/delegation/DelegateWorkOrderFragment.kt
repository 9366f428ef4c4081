/*
 * Screen for delegating one work order, named by the id in its arguments, to work resources. While
 * resumed it is registered with a SupervisorManager and asks it for the work order. The
 * onWorkOrder callback then requests the order's resources from the view model, resets delegation
 * state once, sets the region when supervisor mode is on, and loads the pager pages once. Resource
 * lists arrive through the view model's flow and delegation state through onDelegationState. Both
 * are stored in fields and pushed by refreshViews into the current delegation page and the
 * delegation widget.
 */
package com.valvazo.android.ui.features.supervisor.delegation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState
import com.valvazo.android.services.gta.components.SupervisorComponent.Region
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState
import unnamed.ActivityCallbacks
import unnamed.AppSettings
import unnamed.CheckInListener
import unnamed.ComponentFragmentBase
import unnamed.DelegateWorkOrderViewModel
import unnamed.DelegationPageFragment
import unnamed.EventReportPagerAdapter
import unnamed.Logger
import unnamed.PageChangeListener
import unnamed.PrimaryActionListener
import unnamed.WorkResourceListItemView2

open class DelegateWorkOrderFragment:
    ComponentFragmentBase(2),
    SupervisorManager.ISupervisor,
    PageChangeListener,
    PrimaryActionListener
{
    companion object
    {
        // Key for the work order id in the arguments bundle. onSaveInstanceState writes the id
        // under the same key.
        const val ARG_WORK_ORDER_ID = "arg_workorder_id"
    }

    private lateinit var delegationWidget: DelegationWidget
    var workOrder: WorkOrder? = null
    var workOrderId: String? = null
    private lateinit var supervisorManager: SupervisorManager
    private lateinit var pagerAdapter: EventReportPagerAdapter
    var workResources: MutableList<WorkResource> = ArrayList()
    private lateinit var viewPager: ViewPager
    // Starts as a fresh state, so refreshViews has something to push before any callback arrives.
    private var delegationState = DelegationState()
    // One-shot flags kept per fragment instance. Later onWorkOrder calls, one per resume, neither
    // reset the delegation state nor reload the pages again.
    private var pagerLoaded = false
    private var stateReset = false
    private lateinit var host: ActivityCallbacks
    private lateinit var regionWidget: RegionWidget
    private lateinit var viewModel: DelegateWorkOrderViewModel

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        this.supervisorManager = SupervisorManager(this.context)
        // Throws ClassCastException if the hosting activity does not implement ActivityCallbacks.
        this.host = context as ActivityCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        if (arguments != null)
        {
            // Without this key, workOrderId stays null. onWorkOrder then ignores every response,
            // and onRegionState throws on its !!.
            if (requireArguments().containsKey(ARG_WORK_ORDER_ID))
            {
                workOrderId = requireArguments().getString(ARG_WORK_ORDER_ID)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_supervisor_delegate, container, false)
    }

    override fun onPause()
    {
        super.onPause()
        // Paired with register in onResume, so supervisor callbacks only arrive while the fragment
        // is resumed.
        supervisorManager.unregister()
    }

    override fun onResume()
    {
        super.onResume()

        host.showActionBarTitle("delegate_alt", getString(R.string.supervisor_delegate))
        supervisorManager.register(this)

        val map = Bundle()
        map.putString("extra_work_order_id", workOrderId)
        // Re-requests the order on every resume. The answer comes back through onWorkOrder.
        supervisorManager.sendAction(map, "supervisor_work_order")
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)

        outState.putString(ARG_WORK_ORDER_ID, workOrderId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        pagerAdapter = EventReportPagerAdapter(this, childFragmentManager)
        viewPager = view.findViewById<ViewPager>(R.id.viewpager)!!
        // Keeps two pages on either side of the current one alive.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pagerAdapter

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)!!
        tabLayout.setTabsFromPagerAdapter(pagerAdapter)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        pagerAdapter.refreshPages()

        delegationWidget = view.findViewById<DelegationWidget>(R.id.delegationWidget)!!
        delegationWidget.setListener(host as CheckInListener)

        // reset state
        delegationWidget.setDelegationState(null)
        delegationWidget.canRemoveWorkOrder = false

        if ( AppSettings.instance.isEnableSupervisor )
        {
            regionWidget = view.findViewById<RegionWidget>(R.id.regionWidget)!!
            regionWidget.visibility = View.VISIBLE
            regionWidget.setListener(host as CheckInListener)
        }

        viewModel = ViewModelProvider(this)[DelegateWorkOrderViewModel::class.java]
        // The mapper turns each resource result into LiveData. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.workResourceRepository.supervisorWorkResourcesFlow.asLiveData()
            .switchMap { WorkResourcesResultMapper().invoke(it) as LiveData<Pair<String?, List<WorkResource>>?> }
            .observe(viewLifecycleOwner, ::onWorkResourcesObtained)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float)
    {

    }

    override fun onPageSelected(position: Int)
    {

    }

    override fun onPageScrollStateChanged(state: Int)
    {

    }

    override fun onDelegationState(delegationState: DelegationState)
    {
        this.delegationState = delegationState
        refreshViews()
    }

    override fun onPendingDelegationStates(pendingDelegationStates: List<*>)
    {
    }

    override fun onRegionState(currentRegion: Region?, availableRegions: List<*>?, unavailableRegions: List<*>?)
    {
        // The snackbar's duration is then set to 3000 ms, so it shows for three seconds. Resources
        // are re-requested even when currentRegion is null.
        if (currentRegion != null)
        {
            Snackbar.make(
                requireView(),
                getString(
                    R.string.supervisor_region_changed,
                    currentRegion?.name
                ),
                -2
            ).apply { duration = 3000 }.show()
        }

        viewModel.requestSupervisorWorkResources(workOrderId!!)
    }

    override fun onPhoneNumberObtained(phoneNumber: String, verified: Boolean)
    {
    }

    override fun onVerifyPhoneNumber(state: VerifyPhoneNumberState, phoneNumber: String)
    {

    }

    override fun onDelegationCountExceeded(count: Int)
    {
        Snackbar.make(
            requireView(),
            getString(
                R.string.supervisor_supervisor_max_count_reached,
                count.toString()
            ),
            -2
        ).apply { duration = 3000 }.show()

    }

    override fun onAssignmentQueue(assignmentQueue: List<*>)
    {

    }

    // The result pairs the work order id with its resources.
    private fun onWorkResourcesObtained(workResources: Pair<String?, List<WorkResource>>?)
    {
        // A null result or null list becomes an empty list. Otherwise a mutable copy of the list
        // is stored.
        this.workResources = workResources?.second?.toMutableList() ?: ArrayList()
        refreshViews()
    }

    override fun onPrimaryActionClick(view: GenericSimpleListItemView)
    {
        // Assumes every row is a WorkResourceListItemView2. A row without a resource is ignored.
        val resource = (view as WorkResourceListItemView2).workResource
        if (resource != null)
        {
            supervisorManager.toggleWorkResource(resource)
        }
    }

    override fun onSecondaryActionClick(view: GenericSimpleListItemView)
    {
        Logger.toast(
            activity,
            "Some action goes here such as showing the workresource details",
            Toast.LENGTH_LONG
        )
    }

    override fun onItemPressed(view: GenericSimpleListItemView)
    {

    }

    override fun onItemReleased(view: GenericSimpleListItemView)
    {

    }

    override fun onItemClick(view: GenericSimpleListItemView)
    {

    }

    override fun onWorkOrder(workOrder: WorkOrder?, workOrderId: String?)
    {
        // Drops responses without an id and responses for a different work order.
        if (workOrderId == null || workOrderId != this.workOrderId)
        {
            return
        }

        this.workOrder = workOrder
        viewModel.requestSupervisorWorkResources(workOrderId!!)

        // Runs only for the first matching response on this fragment instance.
        if (!stateReset)
        {
            supervisorManager.sendAction(
                null,
                "supervisor_delegation_state_reset"
            )

            supervisorManager.setDelegationWorkOrder(this.workOrder)
            stateReset = true
        }

        if ( AppSettings.instance.isEnableSupervisor )
        {
            // Requires a non-null work order here, because of the !!.
            supervisorManager.setRegion(this.workOrder!!.regionId)
        }

        refreshViews()

        if (!pagerLoaded)
        {
            pagerAdapter.refreshPages()
            pagerLoaded = true
        }
    }

    fun refreshViews()
    {
        // The current page may be null before the pager has created one. The cast assumes every
        // page is a DelegationPageFragment.
        val page = pagerAdapter.currentPage as DelegationPageFragment?
        page?.setAssignmentQueue(workResources)

        if (pagerAdapter.currentPage != null)
        {
            (pagerAdapter.currentPage as DelegationPageFragment).setDelegationState(delegationState)

            // The page's list adapter is notified only while that page is resumed.
            if (pagerAdapter.currentPage!!.isResumed)
            {
                (pagerAdapter.currentPage as DelegationPageFragment).adapter.notifyDataSetChanged()
            }
        }

        // The widget is updated even when no page exists yet.
        delegationWidget.setDelegationState(delegationState)
    }

}
