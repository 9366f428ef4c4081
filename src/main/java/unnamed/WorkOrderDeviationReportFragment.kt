/*
 * Adapts the deviation report screen to work orders and work order tasks. initViewModel gets the
 * view model from the fragment's ViewModelStore and keeps a copy typed as
 * WorkOrderDeviationReportViewModel. applyArguments then loads the task or order named in the
 * arguments from the local database, fills the view model's text, preset icon name and subject,
 * and requests report issues. onViewCreated hides two key checkboxes.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.valvazo.android.R
import com.valvazo.android.model.entities.ReportIssuePreset
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import com.valvazo.android.ui.features.workorder.deviationReport.WorkOrderDeviationReportViewModel

class WorkOrderDeviationReportFragment : BaseDeviationReportFragment() {
    /**
     * Only initViewModel sets this field; applyArguments reads it, so it must run after
     * initViewModel or it throws UninitializedPropertyAccessException.
     */
    lateinit var mWorkOrderDeviationReportViewModel: WorkOrderDeviationReportViewModel

    override fun initViewModel() {
        val provider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = WorkOrderDeviationReportViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key follows the format ViewModelProvider uses for its default lookups by class,
            // so a default lookup in this store returns this same instance.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as BaseDeviationReportViewModel
            mWorkOrderDeviationReportViewModel =
                getDeviationReportViewModel() as WorkOrderDeviationReportViewModel
            return
        }
        // Reached only for a class with no qualified name.
        Failures.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun applyArguments() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("workOrder_task_id")) {
                val workOrderTaskId = bundle.getString("workOrder_task_id")
                if (workOrderTaskId != null) {
                    // A task ID with no stored task still runs the steps below, which set a null
                    // title and an icon name derived from a null type.
                    val workOrderTask: WorkOrderTask? =
                        DatabaseProvider.getInstance().getWorkOrderTask(workOrderTaskId)
                    mWorkOrderDeviationReportViewModel.textState.setValue(workOrderTask?.name)
                    mWorkOrderDeviationReportViewModel.selectedText.setValue(
                        ReportIssuePreset.getTitleIconName(
                            workOrderTask?.taskType
                        )
                    )
                    mWorkOrderDeviationReportViewModel.workOrderTask = workOrderTask
                    mWorkOrderDeviationReportViewModel.requestReportIssues()
                }
            }
            // Both keys may be present; the work order is handled second, so its name and icon
            // overwrite the task's and report issues are requested twice.
            if (bundle.containsKey("workOrder_id")) {
                val workOrderId = bundle.getString("workOrder_id")
                if (workOrderId != null) {
                    val workOrder: WorkOrder? =
                        DatabaseProvider.getInstance().getWorkOrder(workOrderId, false, false)
                    mWorkOrderDeviationReportViewModel.textState.setValue(workOrder?.name)
                    mWorkOrderDeviationReportViewModel
                        .selectedText
                        .setValue(
                            ReportIssuePreset.getTitleIconName(
                                WorkOrderDeviationReportViewModel.getWorkOrderCategory(
                                    workOrder
                                )
                            )
                        )
                    mWorkOrderDeviationReportViewModel.workOrder = workOrder
                    mWorkOrderDeviationReportViewModel.requestReportIssues()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if either view is missing from the layout.
        view.requireViewById<CheckBox>(R.id.keyOutOfService).visibility = View.GONE
        view.requireViewById<CheckBox>(R.id.keyMissing).visibility = View.GONE
    }
}
