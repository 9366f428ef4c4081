/*
 * Shows an event report in a two-tab pager and, when the screen pauses, rolls back a report whose
 * creation is not finished. onCreate reads the report id and observes the view model, and onResume
 * asks the view model to load that report. While pagerReady is false, a report builds the pager
 * from the two SearchFragment tabs made in onViewCreated. If eventChosen is set when a report
 * arrives, control goes to the activity's event actions and rollbackSent stops the rollback in
 * onPause. getContext and the layout inflater return an InjectingContextWrapper, and inject does
 * its work once per instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager

class EventReportFragment() : GtaFragment(), ClickListener {

    /**
     * Created once, by whichever of getContext or the onAttach overloads runs first.
     * onAttach(Activity) compares its activity with the one passed in.
     */
    private var contextWrapper: InjectingContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * become null.
     */
    private var getContextFixDisabled = false
    private var pagerAdapter: EventReportPagerAdapter? = null
    private var pageList: ArrayList<Fragment>? = null
    private var firstTab: SearchFragment? = null
    private var secondTab: SearchFragment? = null
    /**
     * Both onAttach overloads call inject, so this flag keeps the activity manager lookup to a
     * single run.
     */
    private var injected = false
    lateinit var viewModel: EventReportViewModel
    private var eventReportId: String? = null
    var eventReport: EventReport? = null
    private var eventReportManager: EventReportManager? = null
    /**
     * Set when the report moves on to its actions and cleared on every onResume. While set,
     * onPause sends no rollback command.
     */
    private var rollbackSent: Boolean = false
    /**
     * True once an adapter has been built. onDestroyView resets it, so the next view gets a new
     * adapter from the next report.
     */
    var pagerReady = false
    /**
     * While true, the next non-null report from the view model opens its event actions, and the
     * observer clears the flag.
     */
    var eventChosen = false
    private var parentCallbacks: ActivityCallbacks? = null

    override fun inject() {
        if (!injected) {
            injected = true
            activityManager =
                (generatedComponent() as FragmentComponentImpl).owner.activityManager()
        }
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = InjectingContextWrapper(super.getContext(), this)
            getContextFixDisabled = ContextChecks.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only when the base context is null and the fix is not disabled. In every other
     * case it returns the shared wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * The report manager is built on the raw context. The context must implement
     * ActivityCallbacks, and if it does, the title is set through it. Any other context goes to
     * Failures.classCast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
        this.eventReportManager = EventReportManager(context)
        if (context is ActivityCallbacks) {
            parentCallbacks = (context as ActivityCallbacks).apply {
                showTitleText(requireContext().getString(R.string.title_fragment_event))
            }
        } else {
            Failures.classCast("$context must implement ${ActivityCallbacks::class.java.simpleName}")
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // check throws IllegalStateException if a wrapper already exists and belongs to a
        // different activity.
        check(contextWrapper == null || ContextChecks.findActivity(contextWrapper) === activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        initContextWrapper()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment requires an arguments bundle, and arguments!! throws if none was set. A
        // bundle without the id goes to Checks.fail.
        if (arguments!!.containsKey("arg_event_report_id")) {
            eventReportId = arguments!!.getString("arg_event_report_id")
            viewModel = ViewModelProvider(this)[EventReportViewModel::class.java]
            // A null emission keeps the last report held, so the pager and rollback logic still
            // see the previous report.
            viewModel.eventReport.observe(this) { event ->
                if (event != null) {
                    this.eventReport = event
                }

                if (!pagerReady && this.eventReport != null) {
                    pagerAdapter = EventReportPagerAdapter(childFragmentManager)
                    // Relies on onViewCreated having already created both tabs, and the !! throws
                    // if it has not.
                    pagerAdapter!!.pages.add(firstTab!!)
                    pagerAdapter!!.pages.add(secondTab!!)
                    view?.findViewById<ViewPager>(R.id.pagerView)?.adapter = pagerAdapter
                    pagerReady = true
                }

                // Once the chosen event is saved, the report goes on to its actions as a report
                // being created; leaving for them sends no rollback.
                if (eventChosen && event != null) {
                    eventChosen = false
                    rollbackSent = true
                    (activity as CheckInListener).openEventActions(event.id, true)
                }
            }
        } else {
            Checks.fail("Event report identifier is not provided.")
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater receive the injecting wrapper as their context.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageList = ArrayList()
        val categories = CatalogRepository.getInstance().eventCategories
        // Both tabs use this fragment as presenter and get the same categories. Only the first tab
        // shows its search.
        firstTab = SearchFragment().apply {
            this.presenter = this@EventReportFragment
            this.searchVisible = true
            onEventTypesLoaded(categories)
        }
        secondTab = SearchFragment().apply {
            this.presenter = this@EventReportFragment
            this.searchVisible = false
            onEventTypesLoaded(categories)
        }
    }

    override fun onDestroyView() {
        // Clears the pager's adapter before the view is torn down. requireView throws if there is
        // no view.
        requireView().requireViewById<ViewPager>(R.id.pagerView).adapter = null
        super.onDestroyView()
        // Dropping the tabs and resetting pagerReady makes the next onViewCreated and report build
        // a fresh pager.
        pagerAdapter = null
        pageList = null
        secondTab = null
        firstTab = null
        pagerReady = false
    }

    override fun onResume() {
        super.onResume()
        // Each resume allows a rollback again and reloads the report. eventReportId!! requires
        // that onCreate found the id.
        rollbackSent = false
        viewModel.loadEventReport(eventReportId!!)
    }

    override fun onPause() {
        super.onPause()

        // With no report loaded there is nothing to roll back.
        if (null == eventReport) {
            return
        }

        eventReport!!.isCreationFinished()

        // The rollback command carries the report id under extra_event_report_id. It is sent only
        // when the report is unfinished and was not handed to its actions.
        if (!rollbackSent && !eventReport!!.isCreationFinished()) {
            eventReportManager!!.sendCommand(
                bundleOf("extra_event_report_id" to eventReport!!.id),
                "ev_event_report_rollback"
            )
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0
    }
}
