/*
 * Shows the user's messages in a list with pull-to-refresh, a show-all switch and search. A
 * refresh asks MessageManager for the message list; when it reports new messages, loadMessages
 * restarts a loader whose MessageListLoader result onLoadFinished hands to the adapter. The flags
 * loading and pendingLoad allow one load at a time and replay a request made during a load or
 * while not resumed, either in onResume or at the end of the current load. The message listener is
 * held from onResume to onPause, the panic alarm listener from onViewCreated to onDestroyView.
 */
package com.valvazo.android.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.SearchView
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.model.entities.Message
import com.valvazo.android.services.gta.components.MessageComponent.MessageManager
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.GtaFragment
import unnamed.MessageListAdapter
import unnamed.MessageListLoader
import unnamed.SearchExpandListener
import unnamed.SearchQueryListener
import unnamed.SendClickListener
import unnamed.SortOption
import unnamed.ThemeColors
import unnamed.ValueObserver
import unnamed.WorkResourceViewModel

class MessageListFragment : GtaFragment(), MessageManager.IMessage, LoaderManager.LoaderCallbacks<Any>, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, PanicAlarmManager.IPanicAlarm {

    /**
     * Passed to the loader when it is created and cleared after every finished load, so a query
     * filters one load only.
     */
    @JvmField
    var searchQuery: String? = null

    /**
     * Last list delivered by the loader; null or empty makes onResume start a fresh load instead
     * of reusing it.
     */
    var messages: List<Message>? = null

    @JvmField
    var sortOptions: MutableList<SortOption>? = null

    /**
     * Set to PRIORITY when the view is created and passed to every adapter.setItems call.
     */
    @JvmField
    var sortMethod: Message.SortMethod? = null

    lateinit var viewModel: WorkResourceViewModel

    lateinit var messageManager: MessageManager

    lateinit var adapter: MessageListAdapter

    lateinit var host: ActivityCallbacks

    lateinit var panicAlarmManager: PanicAlarmManager

    lateinit var showAllSwitch: Switch

    /**
     * Nullable and null-checked before each use outside onViewCreated.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    lateinit var emptyView: TextView

    /**
     * Set when a load is asked for but cannot start; consumed by onResume and at the end of
     * onLoadFinished.
     */
    @JvmField
    var pendingLoad = false

    /**
     * True from onCreateLoader until onLoadFinished or onLoaderReset; while set, loadMessages only
     * queues.
     */
    @JvmField
    var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_list, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        rootView.setBackgroundColor(ThemeColors.getColor(context, "muidefaults_background_default"))

        emptyView = rootView.findViewById<TextView>(R.id.messageListEmptyView)!!

        showAllSwitch = rootView.findViewById<Switch>(R.id.showAllSwitch)!!

        // Unchecked before the listener is attached so no onCheckedChanged fires here, which would
        // reach the adapter before it is created below.
        showAllSwitch.isChecked = false
        showAllSwitch.setOnCheckedChangeListener(this)

        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        swipeRefreshLayout!!.setProgressBackgroundColorSchemeResource(R.color.standard_blue)

        swipeRefreshLayout!!.setColorSchemeResources(R.color.white)
        swipeRefreshLayout!!.setOnRefreshListener(this)

        sortOptions = ArrayList<SortOption>()
        sortOptions!!.add(SortOption(Message.SortMethod.PRIORITY, getString(R.string.GTDOMAIN_PRIORITY)))
        sortOptions!!.add(SortOption(Message.SortMethod.RECEIVED, getString(R.string.WORKFLOWSTATUS_RECEIVED)))

        sortMethod = Message.SortMethod.PRIORITY

        rootView.findViewById<GenericIconView>(R.id.sortButton)!!.setOnClickListener(SendClickListener(this, 13))

        adapter = MessageListAdapter(this)
        rootView.findViewById<ListView>(android.R.id.list)!!.adapter = adapter

        setHasOptionsMenu(true)

        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)

        viewModel = provider.get(WorkResourceViewModel::class)

        viewModel.workResourceRepository!!.workResources.asLiveData().switchMap(MessagesMapper())
                .observe(viewLifecycleOwner,
                        ValueObserver(this, 9))

        // The answer arrives in onTimerAlarmState; the listener is cleared in onDestroyView.
        panicAlarmManager.setListener(this)
        panicAlarmManager.sendRequest(null, "pa_timer_alarm_state")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        messageManager = MessageManager(context)
        panicAlarmManager = PanicAlarmManager(context)
        // Throws ClassCastException if the host activity does not implement ActivityCallbacks.
        host = context as ActivityCallbacks
        host.showTitleText(getString(R.string.GTAPP_MESSAGES))
    }

    override fun onResume() {
        super.onResume()

        // For example, after a load that returned an empty list, a resume reloads rather than
        // showing the empty cache again.
        if ((messages == null || messages!!.size < 1)) {
            pendingLoad = true
        }

        if (pendingLoad) {
            loadMessages()
        } else {
            adapter.setItems(messages, showAllSwitch.isChecked, sortMethod)
        }

        // Cleared in onPause, so it has to be set again on every resume.
        messageManager.setListener(this)

        viewModel.viewModelScope.launch {
            viewModel.workResourceRepository!!.requestWorkResources()
        }

        swipeRefreshLayout.run {
            this?.setRefreshing(true)
        }
        // The reply comes back through onMessageContentChanged, which stops the spinner and
        // reloads if there are new messages.
        messageManager.sendRequest(null, "message_list")
    }

    override fun onPause() {
        super.onPause()

        messageManager.clearListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        panicAlarmManager.clearListener()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Cleared first so the inflated actions are not added next to items already in the menu.
        menu.clear()
        inflater.inflate(R.menu.activity_main_actions, menu)

        // search actions
        menu.findItem(R.id.action_search).apply {
            setVisible(true)
            // Expanding or collapsing the search view triggers a reload.
            setOnActionExpandListener(SearchExpandListener(this@MessageListFragment::loadMessages))
        }

        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(SearchQueryListener(this, 1))
    }

    fun loadMessages() {
        // A second call while a load runs, or any call while not resumed, only sets pendingLoad.
        if (isResumed && !loading) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.setRefreshing(true)
            }
            pendingLoad = false
            // 2342356 is the id of the message list loader
            activity?.let { LoaderManager.getInstance(it).restartLoader(2342356, null, this) }
        } else {
            pendingLoad = true
        }
    }

    override fun onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setRefreshing(true)
        }
        messageManager.sendRequest(null, "message_list")
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Built with the current searchQuery; loading is set here, so it stays true until the
        // result or a reset arrives.
        val loader = MessageListLoader(activity, searchQuery, 0)

        loader.forceLoad()

        loading = true

        return loader
    }

    override fun onLoadFinished(loader: Loader<Any>, listing: Any?) {
        // Results arriving while paused are dropped and a reload is queued for onResume.
        if (!isResumed) {
            loading = false
            pendingLoad = true
            return
        }

        // A result that is not a List throws ClassCastException here.
        messages = listing as List<Message>?

        adapter.setItems(messages, showAllSwitch.isChecked, sortMethod)

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setRefreshing(false)
        }

        if (messages == null || messages!!.size < 1) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }

        // The next load runs without a filter unless the search listener sets a new query.
        searchQuery = null

        loading = false

        // Replays a request that arrived while this load was running.
        if (pendingLoad) {
            loadMessages()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        loading = false

        // Only the adapter is emptied; the cached messages field keeps its last list.
        adapter.setItems(null, showAllSwitch.isChecked, sortMethod)
    }

    override fun onMessageContentChanged(hasNewMessages: Boolean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setRefreshing(false)
        }

        // Refreshing was just cleared above, so the isRefreshing check passes whenever the layout
        // exists, and any new messages start a reload.
        if (hasNewMessages && swipeRefreshLayout != null && !swipeRefreshLayout!!.isRefreshing) {

            swipeRefreshLayout!!.setRefreshing(true)

            loadMessages()
        }
    }

    override fun onWorkOfferUpdated(isUpdated: Boolean) {}

    override fun onTimerAlarmState(state: TimerAlarmState) {
        // Lets the adapter reflect whether the timer alarm is active.
        adapter.alarmActive(state.isActiveState)
    }

    override fun onTestAlarm(result: Boolean, startDate: Date, stopDate: Date) {}

    override fun onTimerAlarmProgress(value: Int) {}

    override fun onAppLockedChanged(isAppLocked: Boolean) {}

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reapplies the cached list with the new flag; no reload is started.
        adapter.setItems(messages, isChecked, sortMethod)
    }

}
