/*
 * Shows one deviation report and its comments. reportId comes from the fragment arguments, or from
 * saved state when the arguments lack it, and is written back on save so it survives recreation.
 * The view model comes from this fragment's own store. onViewCreated builds the comment list and
 * binds the report to the header views for the view's lifetime, and onResume asks for the report
 * again.
 */
package com.valvazo.android.ui.features.deviation_report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import unnamed.DeviationReportViewModel2
import unnamed.FontHolder
import unnamed.GtaFragment
import unnamed.DeviationReportBinder2

class DeviationReportDetailsFragment : GtaFragment() {
    var reportId: String? = null
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var adapter: DeviationReportCommentAdapter
    lateinit var commentRecyclerView: RecyclerView
    lateinit var viewModel: DeviationReportViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same key is used in onSaveInstanceState, so the two must stay in step.
        reportId = arguments?.getString("args_deviation_report_id")
        if (reportId == null && savedInstanceState != null) {
            reportId = savedInstanceState.getString("args_deviation_report_id")
        }
        // The view model is scoped to this fragment's viewModelStore, so the callback classes that
        // read fragment.viewModel reach this same instance.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(DeviationReportViewModel2::class.java)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_deviation_report_details, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen fetches the report again; with
        // no reportId nothing is requested.
        reportId?.let {
            viewModel.requestDeviationReport(it)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        reportId?.let {
            bundle.putString("args_deviation_report_id", it)
        }

        super.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val iconView = view.requireViewById<GenericIconView>(R.id.deviationReportTopicIcon)
        val titleView = view.requireViewById<TextView>(R.id.deviationReportTitle)
        val dateView = view.requireViewById<TextView>(R.id.deviationReportDate)
        val descriptionView = view.requireViewById<TextView>(R.id.deviationReportDescription)
        commentRecyclerView = view.requireViewById(R.id.deviationReportsCommentList)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        commentRecyclerView.layoutManager = linearLayoutManager
        commentRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), linearLayoutManager.orientation))
        // The adapter gets a FontHolder wrapping this fragment as its click listener.
        adapter = DeviationReportCommentAdapter(FontHolder(this))
        commentRecyclerView.adapter = adapter

        // With no reportId the header views are never bound.
        reportId?.let {
            val binder = DeviationReportBinder2(this, titleView, dateView, descriptionView, iconView)
            // The flow is turned into LiveData observed with viewLifecycleOwner, so updates stop
            // when the view is destroyed, and each report is passed to the binder.
            viewModel.observeDeviationReport(it)
                .asLiveData()
                .observe(viewLifecycleOwner) { report -> binder(report) }
        }
    }
}
