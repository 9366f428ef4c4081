/*
 * Specialises the deviation report screen for a work area. It creates a
 * WorkAreaDeviationReportViewModel as the base view model, fills it from the fragment arguments
 * and hides two key-related check boxes. applyArguments needs initViewModel to have run first,
 * because it reads the late-initialised typed reference set there.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.R
import com.valvazo.android.model.entities.ReportIssuePreset
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import com.valvazo.android.ui.features.workArea.WorkAreaDeviationReportViewModel

class WorkAreaReportFragment : BaseDeviationReportFragment() {
    override fun initViewModel() {
        // The same instance is stored both as the base view model and, on the next line, as the
        // typed reference.
        viewModel = ViewModelProvider(this)[WorkAreaDeviationReportViewModel::class.java] as BaseDeviationReportViewModel
        mWorkAreaDeviationReportViewModel = getDeviationReportViewModel() as WorkAreaDeviationReportViewModel
    }

    lateinit var mWorkAreaDeviationReportViewModel: WorkAreaDeviationReportViewModel
    override fun applyArguments() {
        val bundle = arguments
        // Both keys must be present. A null id still skips the setup, while a null name becomes an
        // empty string.
        if (bundle != null && bundle.containsKey("workArea_id") && bundle.containsKey("workArea_name")) {
            val id1 = bundle.getString("workArea_id")
            if (id1 != null) {
                val name = bundle.getString("workArea_name") ?: ""
                val workAreaViewModel = mWorkAreaDeviationReportViewModel
                workAreaViewModel.workAreaId = id1
                workAreaViewModel.workAreaName = name
                // The name also fills subjectName, and the title icon is looked up under the fixed
                // preset key WorkArea. Report issues are requested only after the id and name are
                // set.
                workAreaViewModel.subjectName.value = name
                val titleIconName = ReportIssuePreset.getTitleIconName("WorkArea")
                workAreaViewModel.titleIconName.value = titleIconName
                workAreaViewModel.requestReportIssues()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks either check box.
        view.requireViewById<CheckBox>(R.id.keyOutOfService).visibility = View.GONE
        view.requireViewById<CheckBox>(R.id.keyMissing).visibility = View.GONE
    }
}
