/*
 * Lists deviation reports with pull-to-refresh. onResume sets the title and asks the view model
 * for the list. onViewCreated collects the repository's reportsState through
 * DeviationReportsCollector, which turns each result into a list for the adapter and updates the
 * view model's error and loading state. The fragment then mirrors the view model's loading and
 * error LiveData onto the refresh spinner and the empty view.
 */
package com.valvazo.android.ui.features.deviation_report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.get
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvazo.android.R
import com.valvazo.android.model.entities.DeviationReport
import kotlinx.coroutines.flow.flow
import unnamed.ActivityCallbacks
import unnamed.DeviationReportViewModel
import unnamed.DeviationReportsAdapter
import unnamed.GtaFragment
import unnamed.ItemClickHandler

class DeviationReportListFragment : GtaFragment() {

    lateinit var listener: ActivityCallbacks
    lateinit var viewModel: DeviationReportViewModel

    val adapter by lazy { DeviationReportsAdapter(this) }

    private lateinit var emptyView: TextView
    private lateinit var refreshLayout: SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement ActivityCallbacks fails here at attach time, with a
            // message naming the interface; onResume relies on listener being set.
            listener = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " +
                    ActivityCallbacks::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // while the fragment lives.
        viewModel = ViewModelProvider(this).get<DeviationReportViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deviation_report_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        listener.showTitleText(getString(R.string.GTDOMAIN_DEVIATION_REPORTS))
        // Runs on every resume, so coming back to the screen reloads the list.
        viewModel.requestDeviationReportList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view.requireViewById<ListView>(R.id.listView)
        listView.adapter = adapter

        emptyView = view.requireViewById(R.id.deviationReportsListEmptyView)

        refreshLayout = view.requireViewById(R.id.swipeRefreshLayout)
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.standard_blue)
        refreshLayout.setColorSchemeResources(R.color.white)
        refreshLayout.setOnRefreshListener(DeviationReportListRefreshListener(this))

        val reportsState = viewModel.repository.reportsState
        // The flow starts collecting when its LiveData gets an active observer; observing with
        // viewLifecycleOwner ties this to the view rather than the fragment.
        flow<List<DeviationReport>?> {
            reportsState.collect(DeviationReportsCollector(this, viewModel))
        }.asLiveData().observe(viewLifecycleOwner, { adapter.data = it })

        // Only an exact true shows the spinner; false and null hide it.
        viewModel.loading.observe(viewLifecycleOwner, { refreshLayout.isRefreshing = it == true })

        viewModel.error.observe(viewLifecycleOwner, {
            it?.let {
                refreshLayout.isRefreshing = false
                emptyView.visibility = View.VISIBLE
            }
        })

        listView.onItemClickListener = ItemClickHandler(this, 1)
    }
}
