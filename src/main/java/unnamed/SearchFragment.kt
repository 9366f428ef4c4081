package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.SearchView
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.model.entities.Event
import com.valvazo.android.model.entities.EventCategory
import com.valvazo.android.model.entities.EventType

class SearchFragment : GtaFragment(), View.OnClickListener {

    /**
     * Guards searchQuery, categories and filteredEventTypes between the query listener and the
     * loading callback.
     */
    val lock2 = Object()

    var expandableListView: ExpandableListView? = null

    var searchView: SearchView? = null

    var adapter: EventListAdapter? = null

    var presenter: EventReportFragment? = null

    var categories: ArrayList<EventCategory>? = null

    // The current event model list
    var filteredEventTypes: List<EventCategory>? = null

    var searchVisible: Boolean = false

    // Search query
    var searchQuery: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate layout
        val view: View? =
            inflater.inflate(R.layout.fragment_event_list, container, false /* attachToRoot */)

        // Get views
        expandableListView = view!!.findViewById<ExpandableListView>(R.id.expandableListView)!!
        searchView = view.findViewById<SearchView>(R.id.searchView)!!

        // Create a new adapter
        adapter = EventListAdapter(this)

        // Set the adapter
        expandableListView!!.setAdapter(adapter)

        // Set listener for search query
        searchView!!.setOnQueryTextListener(SearchQueryListener())

        return view
    }

    override fun onResume() {
        super.onResume()

        // Initialize list state
        refreshExpandState(false /* forceUpdate */)
    }

    fun applySearchQuery(query: String?) {
        synchronized(lock2) {

            // Cache previous query and reset fragment's current query
            val previousQuery = searchQuery
            searchQuery = query

            // If query is valid
            val validQuery =
                query != null && !StringUtils.isBlank(query) && query.length >= 2

            // If a query has been typed
            if (validQuery) {

                // Create a new event category with matching descriptions
                val category: EventCategory = EventCategory(
                    "search",
                    getString(R.string.menu_search),
                    ""
                )

                // Generate a new list from all categories and their
                // respective event types.
                val eventTypes: ArrayList<EventType>? = categories?.let { allCategories ->
                    val matches = ArrayList<EventType>()
                    for (value: EventCategory in allCategories) {
                        // Matching ignores case. Throws if a category's eventTypes is null.
                        matches.addAll(value.eventTypes!!.filter { type: EventType -> type.name.contains(query!!, true) }
                            .sortedWith(Comparator<EventType> { lhs: EventType, rhs: EventType -> lhs.name.compareTo(rhs.name) }))
                    }
                    matches
                }

                // Assign event types to new shallow category
                category.eventTypes = eventTypes

                // Create search results
                filteredEventTypes = listOf(category)
            } else {

                // Reset event list
                filteredEventTypes = categories
            }

            // Refresh list state
            refreshExpandState(
                previousQuery != null &&  // Previous query not empty
                        !validQuery
            ) // Current query is empty
        }
    }

    fun onEventTypesLoaded(categories: MutableList<EventCategory>) {
        synchronized(lock2) {

            // Assigned loaded categories
            this.categories = categories as ArrayList<EventCategory>

            // If no query has been typed
            if (searchQuery == null) {

                // Assign categories to list
                filteredEventTypes = categories
            }
        }

        // Ensure fragment is ready
        if (isResumed) {

            // Apply the current search query
            applySearchQuery(searchQuery)
        }
    }

    fun refreshExpandState(forceUpdate: Boolean) {

        // Initialize local variables
        val adapter = adapter
        val categories = filteredEventTypes

        // Ensure adapter is ready
        if (adapter == null) {

            // Do not proceed
            return
        }

        // Update the list
        adapter.setItems(categories)
        adapter.notifyDataSetChanged()

        // Check if the query is valid
        val validQuery =
            searchQuery != null &&  // Query is not null
                    !StringUtils.isBlank(searchQuery) &&  // Query is not empty
                    searchQuery!!.length >= 2 // Query has at least 2 characters

        // If we have search visible or the query is
        // not blank, and if we have at least one category
        if ((searchVisible || validQuery) && adapter.groupCount > 0) {

            // Expand the first group
            expandableListView!!.expandGroup(0)
        }

        // If requested
        if (forceUpdate) {

            // Collapse the first group
            expandableListView!!.collapseGroup(0)
        }

        // Check the search flag
        if (searchVisible) {

            // Make search view invisible
            searchView!!.setVisibility(View.GONE)
        }
    }

    override fun onClick(view: View) {
        val context = App.instance

        // Get parent presenter
        val presenter = presenter

        // If target is not an event type or parent is missing
        if (!(view is EventTypeItemView) || presenter == null) {

            // Do not proceed
            return
        }

        // Get event type
        val eventType = view.eventType

        // Mark pager as ready
        presenter.pagerReady = true
        presenter.eventChosen = true

        // Create a new event
        val event: Event = Event(presenter.eventReport!!.id, eventType.id)
        event.occurredDate = Clock.now()

        // Add event to event report and save event report
        val eventList: MutableList<Event?> = ArrayList<Event?>()


        // The report's events are replaced by a list holding only this new event, and then the
        // report is saved.
        eventList.add(event)
        presenter.eventReport!!.events = eventList
        presenter.viewModel.saveEventReport(presenter.eventReport!!)
    }

    /**
     * Listener that applies the typed search query to the list.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit handling to SearchView; filtering already happens on
            // every text change.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            synchronized(this) {
                applySearchQuery(newText)
            }
            return true
        }
    }
}
