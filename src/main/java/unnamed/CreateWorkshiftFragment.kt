/*
 * Shows work areas in an expandable list that the user can narrow with a text search. In onStart
 * the fragment observes its WorkAreaViewModel. New work-area lists are stored in m_workAreas and
 * passed through filterWorkAreas, which puts the matching subset into the adapter. A pending state
 * of true sends the host back, and toast events appear as short toasts. Expanding a group
 * collapses the one opened before it, and a group with no children asks the host MainActivity to
 * open that work area. The host must implement ActivityCallbacks, and later casts also require it
 * to be a MainActivity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView
import com.valvazo.android.model.entities.WorkArea
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager
import java.util.LinkedList
import java.util.Locale

class CreateWorkshiftFragment :
    ComponentFragmentBase(0),
    SearchVisibilityListener,
    ExpandableListView.OnGroupExpandListener,
    WorkshiftManager.IWorkshift {
    var m_navigator: ActivityCallbacks? = null
    var m_adapter: WorkAreaExpandableAdapter? = null
    var m_searchText: String? = null
    lateinit var m_listView: ExpandableListView
    lateinit var m_searchEditText: GenericEditTextView
    lateinit var m_searchButton: GenericIconButtonView
    var m_workAreas: List<WorkArea>? = null
    var m_searchContainer: ViewGroup? = null
    var m_emptyView: TextView? = null
    var m_progressIndicator: CircularProgressIndicator? = null
    /**
     * Position of the currently expanded group, or -1 before any group is expanded; onGroupExpand
     * reads it to collapse the previous group.
     */
    var m_expandedGroup = -1

    lateinit var m_viewModel: WorkAreaViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // ActivityCallbacks.
        m_navigator = context as ActivityCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it outlives view recreation and keeps its
        // loaded data.
        m_viewModel = ViewModelProvider(this)[WorkAreaViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_create_workshift, container, false)

        m_adapter = WorkAreaExpandableAdapter(this)
        m_emptyView = view.findViewById(R.id.empty_list_view)
        m_listView = view.findViewById<ExpandableListView>(R.id.expandableListView)!!
        // Passing null removes the default expand and collapse arrow from each group row.
        m_listView.setGroupIndicator(null)
        m_listView.setAdapter(m_adapter)
        m_listView.setOnGroupExpandListener(this)
        m_progressIndicator = view.findViewById(R.id.progress)
        m_searchContainer = view.findViewById(R.id.search_container)
        m_searchEditText = view.findViewById<GenericEditTextView>(R.id.search_edit_text)!!
        // Enter is consumed so it runs the search instead of reaching the field; other keys return
        // false and are handled normally.
        m_searchEditText.setOnKeyListener(View.OnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                submitSearch()
                return@OnKeyListener true
            }
            return@OnKeyListener false
        })
        m_searchButton = view.findViewById<GenericIconButtonView>(R.id.search_button)!!
        m_searchButton.setOnClickListener(View.OnClickListener {
            submitSearch()
        })
        return view
    }

    override fun onGroupExpand(groupPosition: Int) {
        // Example: with group 2 open, expanding group 5 collapses 2 and records 5; expanding the
        // already recorded group skips the collapse.
        if (m_expandedGroup != -1 && m_expandedGroup != groupPosition) {
            m_listView.collapseGroup(m_expandedGroup)
        }

        m_expandedGroup = groupPosition

        // Children are loaded lazily when a group is expanded for the first time
        if (m_adapter!!.getChildrenCount(groupPosition) == 0) {
            // Group positions index the adapter's current list, which is the filtered list after a
            // search.
            val workArea = m_adapter!!.workAreas!![m_expandedGroup] as WorkArea
            (m_navigator as MainActivity).openWorkArea(
                workArea,
                null,
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()

        (m_navigator as MainActivity).showActionBarTitle(
            "workshift",
            resources.getString(R.string.GTDOMAIN_WORK_AREAS)
        )
    }

    override fun onStart() {
        super.onStart()

        // Inverted because the observed value is true when the search is active, and the action
        // bar is hidden in that state.
        m_viewModel.visibleStateAlias.observe(this) { setAreActionBarAndBottomNavViews(!it) }

        // Fails fast with IllegalStateException if the view is missing, before viewLifecycleOwner
        // is read for the observers below.
        requireView()
        val lifecycleOwner = viewLifecycleOwner
        val hostActivity = activity!!
        // Existing observers are removed before new ones are added, so repeated onStart calls keep
        // a single observer for each of these two streams.
        m_viewModel.pendingStateAlias.removeObservers(lifecycleOwner)
        m_viewModel.toastEvent.removeObservers(lifecycleOwner)
        m_viewModel.pendingStateAlias.observe(lifecycleOwner) {
            if (it) {
                hostActivity.onBackPressed()
            }
        }
        m_viewModel.toastEvent.observe(lifecycleOwner) { event ->
            (event.getContentIfNotHandled() as String?)?.let { Toast.makeText(hostActivity, it, Toast.LENGTH_SHORT).show() }
        }

        m_viewModel.workAreas.observe(this) {
            // Null entries are dropped; a null list leaves m_workAreas null, and filterWorkAreas
            // then does nothing.
            m_workAreas = it?.filterNotNull()
            filterWorkAreas()
        }

        // Called after the observers are attached, so any list the repository publishes reaches
        // the workAreas observer above.
        m_viewModel.workAreaRepository.reloadWorkAreas()
    }

    /** Shows or hides the activity's action bar (the search hides it while it is active). */
    private fun setAreActionBarAndBottomNavViews(visible: Boolean) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (visible) actionBar.show() else actionBar.hide()
    }

    /**
     * Workshift callbacks from WorkshiftManager are accepted but have no effect in this screen.
     */
    override fun onWorkshiftDataLoaded(isDataReady: Boolean) {
    }

    override fun onWorkshiftStarted(venueId: String, workAreaId: String, isLegacy: Boolean) {
    }

    override fun onWorkshiftEnded(workAreaId: String, isLegacy: Boolean) {
    }

    fun submitSearch() {
        // Missing text becomes an empty string, which filterWorkAreas treats as no filter and so
        // shows every work area.
        m_searchText = m_searchEditText.text?.let { it.toString() } ?: ""
        filterWorkAreas()
        KeyboardUtils.hideSoftKeyboard(activity)
    }

    fun filterWorkAreas() {
        val workAreas = m_workAreas
        if (workAreas != null) {
            var filteredList: List<WorkArea> = workAreas
            if (!TextUtils.isEmpty(m_searchText)) {
                val searchResults = LinkedList<WorkArea>()
                for (workArea in workAreas) {
                    // Matching is a case-insensitive substring test in the default locale; for
                    // example, "bar" matches both "Main Bar" and "BARISTA".
                    if (workArea.name.lowercase(Locale.getDefault())
                            .contains(m_searchText!!.lowercase(Locale.getDefault()))
                    ) {
                        searchResults.add(workArea)
                    }
                }
                filteredList = searchResults
            }

            // The search box is hidden only when there are no work areas at all, not when a search
            // finds no matches.
            m_searchContainer!!.visibility =
                if (m_workAreas!!.size == 0) View.GONE else View.VISIBLE

            // The empty view gets one of two messages, for no work areas or for no matches; when
            // matches exist, its text is left unchanged.
            if (m_workAreas!!.size == 0) {
                m_emptyView!!.setText(R.string.createworkshift_view_empty_text)
            } else if (filteredList.size == 0) {
                m_emptyView!!.setText(R.string.createworkshift_view_empty_search_text)
            }

            // Group positions in onGroupExpand refer to this filtered list from this point on.
            m_adapter!!.workAreas = filteredList
            m_adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
