/*
 * Shows a swipe-refreshable list of work resources and keeps it in step with instant-message
 * status. onAttach builds the InstantMessagesManager and takes the host activity as
 * ActivityCallbacks. onViewCreated wires the views, gets WorkResourcesViewModel and observes the
 * repository's work resources for the life of the view. onResume asks for fresh data, registers
 * for instant-message events and requests the current status, and onPause unregisters again.
 * Tapping a row opens a chat with that resource, and its primary action opens the resource
 * details, both through the host activity.
 */
package com.valvazo.android.ui.features.instantmessages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_list_view.GenericListView
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.InstantMessage
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessageStatus
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesManager

import unnamed.ActivityCallbacks
import unnamed.ComponentFragmentBase
import unnamed.InstantMessagesObserver
import unnamed.PrimaryActionListener
import unnamed.MultiTypeListAdapter
import unnamed.ViewModelErrors
import androidx.lifecycle.ViewModelProvider
import unnamed.ThemeColors
import unnamed.WorkResourceListItemView
import unnamed.WorkResourcesViewModel

/**
 * Acts as its own swipe-refresh listener, instant-message listener and row click listener, so all
 * these events come back to this one class.
 */
class WorkResourceListFragment
    : ComponentFragmentBase(11),
        SwipeRefreshLayout.OnRefreshListener,
        InstantMessagesManager.IInstantMessages,
        PrimaryActionListener {

    lateinit var callbacks: ActivityCallbacks
    lateinit var adapter: MultiTypeListAdapter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: TextView
    lateinit var progressIndicator: CircularProgressIndicator

    lateinit var instantMessagesManager: InstantMessagesManager
    // Stays null until the first status callback arrives after onResume.
    @JvmField
    var status: InstantMessageStatus? = null
    lateinit var workResources: MutableList<WorkResource>

    lateinit var viewModel: WorkResourcesViewModel

    // Keeps the latest status and redraws the whole list, since the callback does not say which
    // rows it affects.
    override fun onInstantMessagesStatus(instantMessageStatus: InstantMessageStatus) {
        this.status = instantMessageStatus
        adapter.notifyDataSetChanged()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A new manager is made on each attach; onResume and onPause register and unregister this
        // fragment with it.
        instantMessagesManager = InstantMessagesManager(context)

        try
        {
            // The host activity must implement ActivityCallbacks; otherwise the rethrown exception
            // names the activity and the missing interface.
            callbacks = activity as ActivityCallbacks
        }
        catch(e: ClassCastException)
        {
            throw ClassCastException(activity.toString() + " must implement " +
                    ActivityCallbacks::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workresource_list, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Pairs with registerListener in onResume, so no instant-message callbacks arrive while
        // the fragment is paused.
        instantMessagesManager.unregisterListener()
    }
    override fun onResume() {
        super.onResume()

        callbacks.showActionBarTitle("workgroup", getString(R.string.GTDOMAIN_COLLEAGUES))

        // Needs viewModel, which is set in onViewCreated; the fragment lifecycle runs that before
        // onStart and onResume.
        viewModel.requestWorkResources()
        // The listener is registered before the status command is sent, so a reply to that command
        // has a listener to reach.
        instantMessagesManager.registerListener(this)
        instantMessagesManager.sendCommand(null, "im_instant_messages_status")
    }

    override fun onStart() {
        super.onStart()
        viewModel.loading.observe(this, InstantMessagesObserver(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before the list view is looked up, so the list gets its adapter as soon as it is
        // found.
        adapter = MultiTypeListAdapter(this, 11)

        view.findViewById<GenericListView>(R.id.listView)!!.setAdapter(adapter)

        progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progress)!!
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.apply {
            setProgressBackgroundColorSchemeResource(R.color.standard_blue)
            setColorSchemeResources(R.color.white)
            setOnRefreshListener(this@WorkResourceListFragment)
        }

        emptyView = view.findViewById<TextView>(R.id.emptyView)!!

        view.setBackgroundColor(ThemeColors.resolveColor(context, "muidefaults_background_default"))

        setHasOptionsMenu(true)

        // Built on the fragment's own store, so the view model is scoped to this fragment and
        // outlives a configuration change.
        val viewModelProvider =
            ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                    )
        val viewModelClass = WorkResourcesViewModel::class
        val qualifiedName = viewModelClass.qualifiedName
        // A Kotlin class has no qualified name only when it is local or anonymous; that case falls
        // through to the failure below.
        if (qualifiedName != null) {
            // Same key the default ViewModelProvider uses for this class
            val workResourcesViewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, viewModelClass) as WorkResourcesViewModel
            this@WorkResourceListFragment.viewModel = workResourcesViewModel

            // Each list the repository flow emits goes through ViewModelUpdater, and the resulting
            // LiveData is observed with the view's lifecycle, so observing stops when the view is
            // destroyed.
            workResourcesViewModel.repository.workResources.asLiveData()
                .switchMap { ViewModelUpdater(workResourcesViewModel, 1).invoke(it) as LiveData<Any?> }
                .observe(viewLifecycleOwner, InstantMessagesObserver(this, 1))
            return
        }
        ViewModelErrors.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun onInstantMessageUpdated(instantMessage: InstantMessage) {
    }

    override fun onInstantMessageSent() {
    }

    // A swipe sends the same request that onResume sends.
    override fun onRefresh() {
        viewModel.requestWorkResources()
    }

    override fun onItemClick(listItemView: GenericSimpleListItemView) {
        openChat(listItemView)
    }
    override fun onPrimaryActionClick(listItemView: GenericSimpleListItemView) {
        openWorkResource(listItemView)
    }
    override fun onSecondaryActionClick(listItemView: GenericSimpleListItemView) {
    }
    override fun onItemPressed(listItemView: GenericSimpleListItemView) {
    }
    override fun onItemReleased(listItemView: GenericSimpleListItemView) {
    }
    fun openChat(listItemView: GenericSimpleListItemView) {
        // The cast throws unless the list holds only WorkResourceListItemView rows; a row without
        // a work resource is ignored.
        val workResource = (listItemView as WorkResourceListItemView).workResource
        if(workResource != null)
            (callbacks as MainActivity).openInstantMessageView(workResource.userId, workResource.id)
    }

    fun openWorkResource(listItemView: GenericSimpleListItemView) {
        val workResource = (listItemView as WorkResourceListItemView).workResource
        if(workResource != null)
            (callbacks as MainActivity).showWorkResource(workResource)
    }
}
