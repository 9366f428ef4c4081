/*
 * Shows one work-order task in a dialog: its type icon, name, client location, status, comment,
 * instruction, location description, executed time and planned window. The task first arrives in
 * the arguments bundle. A loader created with its id then delivers the task together with its
 * client location, and onLoadFinished fills the views from them. While the fragment is resumed, a
 * WorkDataManager reports task changes and a matching id triggers a reload. The updating and
 * refreshPending flags make reloads requested during a load or while paused wait until that load
 * finishes or the fragment resumes. Clicks hand off to the host activity or start an event report.
 */
package unnamed;

import android.view.Window;

import androidx.loader.app.LoaderManager;

import org.parceler.Parcels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.List;
import java.util.Random;

public class WorkOrderTaskDetailsFragment extends BaseFragment3 implements View.OnClickListener, WorkDataManager.IWorkData, LifecycleCallbacks {
    public static final int DEFAULT_KIND = 0;
    /**
     * Host activity cast in onAttach; the click handlers further cast it to MainActivity.
     */
    public CheckInListener listener;
    public WorkOrderTask workOrderTask;
    public ClientLocation clientLocation;
    public GTAIconView typeView;
    public TextView nameView;
    public TextView clientLocationNameView;
    public LinearLayout alertViewGroup;
    public TextView alertView;
    public TextView executedTimeView;
    public TextView plannedExecutionTimeView;
    public TextView instructionView;
    public TextView locationDescriptionView;
    public Button statusButton;
    public TextView commentView;
    public FloatingActionButton writeReportButton;
    /**
     * True from loader creation, or a loader reset, until onLoadFinished; while it is set,
     * startLoader only records a pending reload.
     */
    public boolean updating;
    /**
     * Records a reload requested while loading or not resumed; onLoadFinished acts on it once the
     * current load completes.
     */
    public boolean refreshPending;
    public HtmlTextRenderer textFormatter;
    /**
     * Created in onAttach, but it only delivers task-change callbacks between onResume and
     * onPause.
     */
    public WorkDataManager workDataManager;
    public GTAIconView deviationReportButton;

    public WorkOrderTaskDetailsFragment() {
        super(3);
    }

    @Override
    public final void onWorkOrderChanged(String workOrderId) {
    }

    @Override
    public final void onWorkOrderDelegated(WorkOrder workOrder) {
    }

    @Override
    public final void onWorkOrderCreated(boolean b, String workOrderId, WorkOrder workOrder) {
    }

    @Override
    public final void onLoaderReset() {
        // A reset loader counts as still loading, so reload requests are deferred until a load
        // finishes.
        this.updating = true;
    }

    @Override
    public final void onLoadFinished(Object data) {
        // The loader result carries both the task and its client location. A null task leaves
        // every view unchanged but still clears updating further down.
        WorkOrderTaskArgs args = (WorkOrderTaskArgs)data;
        this.workOrderTask = args.task;
        this.clientLocation = args.clientLocation;
        if (this.workOrderTask != null) {
            this.typeView.setIconFromTaskType(this.workOrderTask.getTaskType());
            // A position-report task with no name of its own gets the generic report-position
            // label instead of a blank title.
            if (this.workOrderTask.getTaskType().equals("POSITION") && TextUtils.isEmpty(this.workOrderTask.getName())) {
                this.nameView.setText(this.getString(R.string.workorderdetails_report_position));
            } else {
                this.nameView.setText(this.workOrderTask.getName());
            }

            this.clientLocationNameView.setText(this.workOrderTask.getClientLocationNameExtended());
            this.statusButton.setBackgroundColor(this.getResources().getColor(GTAIconView.getStatusColorRes(this.workOrderTask)));
            // A cancelled task without a comment shows a prompt asking for one; in every other
            // case the alert group is hidden.
            if (this.workOrderTask.isCancelled() && !this.workOrderTask.hasComment()) {
                this.alertView.setText(this.getString(R.string.validation_comment_needed));
                this.alertViewGroup.setVisibility(View.VISIBLE);
            } else {
                this.alertViewGroup.setVisibility(View.GONE);
            }

            this.commentView.setText(this.workOrderTask.getComment());
            boolean optional;
            // Status text is set in layers, so the last matching case wins. Unresolved-required
            // comes first, then resolved or optional-unresolved overwrites it, and a cancelled
            // task always ends up showing the cancelled phrase. If no case matches, the button
            // keeps its earlier text.
            if (WorkOrderTaskUtils.isRequiredUnresolved(this.workOrderTask)) {
                this.statusButton.setText(this.getString(R.string.GTDOMAIN_UNRESOLVED));
            }

            if (this.workOrderTask.isResolved() || WorkOrderTaskUtils.isOptionalUnresolved(this.workOrderTask)) {
                optional = WorkOrderTaskUtils.isOptionalUnresolved(this.workOrderTask);
                String valueText = null;
                // Optional-unresolved wins over everything else. For yes/no tasks, a stored yes or
                // no is mapped case-insensitively to a localized word, and any other value,
                // including null, is shown as is. Tasks that are neither reading nor text show
                // done. Reading and text tasks show the prefix Value: followed by the data value.
                if (optional) {
                    valueText = this.getString(R.string.GTAPP_OPTIONAL);
                } else if (this.workOrderTask.isYesNo()) {
                    valueText = this.workOrderTask.getDataValue();
                    if (valueText != null) {
                        if (valueText.equalsIgnoreCase("yes")) {
                            valueText = this.getString(R.string.GTDOMAIN_YES);
                        } else if (valueText.equalsIgnoreCase("no")) {
                            valueText = this.getString(R.string.common_no);
                        }
                    }
                } else if (!this.workOrderTask.isReading() && !this.workOrderTask.isText()) {
                    valueText = this.getString(R.string.common_done);
                } else {
                    valueText = StringUtils.concat("Value: ", this.workOrderTask.getDataValue());
                }

                this.statusButton.setText(valueText);
            }

            if (this.workOrderTask.isCancelled()) {
                this.statusButton.setText(this.getString(R.string.PHRASE_TASK_CANCELLED));
            }

            if (TextUtils.isEmpty(this.workOrderTask.getInstruction())) {
                this.instructionView.setVisibility(View.GONE);
            } else {
                this.instructionView.setVisibility(View.VISIBLE);
                // At older service protocols the text is shown as given, with Linkify mask 3 (web
                // URLs plus email addresses). Above protocol 400, the renderer formats the
                // instruction instead.
                if (!AppSettings.getInstance().isServiceProtocolAbove400()) {
                    this.instructionView.setText(this.workOrderTask.getInstruction());
                    Linkify.addLinks(this.instructionView, 3);
                } else {
                    this.textFormatter.render(this.instructionView, this.workOrderTask.getInstruction());
                }
            }

            // The description is shown only when the loaded client location's id matches the
            // task's location id, ignoring case; otherwise the view keeps whatever text it had.
            if (this.workOrderTask.getClientLocationId() != null && this.clientLocation != null && this.clientLocation.getId() != null && this.clientLocation.getId().equalsIgnoreCase(this.workOrderTask.getClientLocationId())) {
                if (!AppSettings.getInstance().isServiceProtocolAbove400()) {
                    this.locationDescriptionView.setText(this.clientLocation.getDescription());
                    Linkify.addLinks(this.locationDescriptionView, 3);
                } else {
                    this.textFormatter.render(this.locationDescriptionView, this.clientLocation.getDescription());
                }

            }

            if (this.workOrderTask.getExecutedTime() != null) {
                this.executedTimeView.setText(Clock.formatExecutedTime(this.workOrderTask.getExecutedTime()));
            } else {
                this.executedTimeView.setText(this.getString(R.string.dialog_workordertask_details_not_executed));
            }

            // The planned window needs both ends. The two formatted times are joined with a dash
            // into the format string's single argument; if either end is missing, the row is
            // hidden.
            if (this.workOrderTask.getFromTime() != null && this.workOrderTask.getToTime() != null) {
                Object[] formatArgs = new Object[1];
                formatArgs[0] = Clock.formatTime(this.workOrderTask.getFromTime()) + " - " + Clock.formatTime(this.workOrderTask.getToTime());
                String plannedText = String.format(this.getString(R.string.dialog_workordertask_details_planned_executiontime_title_formatstring), formatArgs);
                this.plannedExecutionTimeView.setText(plannedText);
                this.plannedExecutionTimeView.setVisibility(View.VISIBLE);
            } else {
                this.plannedExecutionTimeView.setVisibility(View.GONE);
            }
        }

        GsonHelper.toJson(this.workOrderTask);
        // Clearing updating before the pending check lets startLoader really restart the load
        // rather than defer it again.
        this.updating = false;
        if (this.refreshPending) {
            this.startLoader();
        }

    }

    @Override
    public final void onLocationDeadlineReached(WorkOrder workOrder) {

    }

    @Override
    public final void onPatrolDeadlineReached(List list) {

    }

    @Override
    public final void onKeyItemScanned(String s, String s1, String s2, String s3, boolean b, boolean b1) {

    }

    @Override
    public final void onWorkOrdersLoaded(String s, boolean b) {

    }

    @Override
    public final void onWorkShiftChanged(String s) {

    }

    @Override
    public final void onWorkSpecChanged(String s) {

    }

    @Override
    public final void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask) {

    }

    @Override
    public final void onCloseToOnLocation(WorkOrder workOrder, double v) {

    }

    @Override
    public final void onDataValueScanned(List list) {

    }

    // Loads now if possible, otherwise marks a reload as pending.
    public final void startLoader() {
        // The loader lives in the activity's LoaderManager under a fixed id, with this fragment
        // passed as the callbacks. Restarting it replaces any earlier load for that id.
        if (this.isResumed() && !this.updating) {
            this.refreshPending = false;
            LoaderManager.getInstance(this.getActivity()).restartLoader(9941, null, this);
        } else {
            this.refreshPending = true;
        }

    }

    @Override
    public final void onWorkOrderTaskChanged(String taskId) {
        // Ids are compared ignoring case, and a null id or another task's id is ignored.
        // workOrderTask must already be set, because its id is read without a null check.
        if (taskId != null && taskId.equalsIgnoreCase(this.workOrderTask.getId())) {
            this.startLoader();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new manager is created on each attach; its listener is only registered later, in
        // onResume.
        this.workDataManager = new WorkDataManager(this.getContext());

        // A host that does not implement CheckInListener is reported instead of crashing attach,
        // which leaves listener null.
        try {
            this.listener = (CheckInListener)context;
        } catch (ClassCastException e) {
            ErrorReporter.report(StringUtils.appendClassName(CheckInListener.class, StringUtils.builderOf(context, " must implement ")));
        }

    }

    @Override
    public final void onClick(View view) {
        // Each branch matches the clicked view by identity against the fields set in onCreateView,
        // except the deviation button, which is matched with equals.
        if (view == this.commentView) {
            ((MainActivity)this.listener).showEditCommentDialog(this.workOrderTask);
        } else if (view == this.statusButton) {
            MainActivity activity = (MainActivity)this.listener;
            Bundle bundle = new Bundle();
            bundle.putParcelable("args_workorder_task", Parcels.wrap(this.workOrderTask));
            WorkOrderTaskDialog dialog = new WorkOrderTaskDialog();
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), WorkOrderTaskDialog.class.getSimpleName());
        } else if (view == this.writeReportButton) {
            // An event report needs both a work-order id and a client location id; if either is
            // empty, the click does nothing.
            if (!TextUtils.isEmpty(this.workOrderTask.getWorkOrderId()) && !TextUtils.isEmpty(this.workOrderTask.getClientLocationId())) {
                this.dismissInternal(false, false);
                // A random request id from 0 to 9999 is shared by the callback and the create
                // call, so the manager's response can be tied back to this request.
                int requestId = (new Random()).nextInt(10000);
                EventReportManager manager;
                (manager = new EventReportManager(this.getContext())).setListener(new ReportEventCallback(this, requestId, manager));
                // Location values are refreshed from the task before the report request is sent.
                LocationValueManager.getInstance().updateFromTask(this.workOrderTask);
                manager.createEventReport(requestId, this.workOrderTask.getWorkOrderId(), this.workOrderTask.getClientLocationId());
            }
        } else if (this.deviationReportButton.equals(view)) {
            ((MainActivity)this.listener).openWorkOrderTaskDialog(null, this.workOrderTask.getId());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // The task is unwrapped from its Parceler wrapper; without this key workOrderTask stays
        // null, and the loader, which reads its id, cannot be created.
        if (arguments.containsKey("args_work_order_task")) {
            this.workOrderTask = (WorkOrderTask)Parcels.unwrap(arguments.getParcelable("args_work_order_task"));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the layout is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_workorder_task_details, container, false);
        this.typeView = view.findViewById(R.id.typeView);
        this.nameView = view.findViewById(R.id.nameView);
        this.clientLocationNameView = view.findViewById(R.id.clientLocationNameView);
        this.alertViewGroup = view.findViewById(R.id.alertViewGroup);
        this.alertView = view.findViewById(R.id.alertView);
        this.executedTimeView = view.findViewById(R.id.executedTimeView);
        this.plannedExecutionTimeView = view.findViewById(R.id.plannedExecutionTimeView);
        this.instructionView = view.findViewById(R.id.instructionView);
        this.locationDescriptionView = view.findViewById(R.id.locationDescriptionView);
        this.statusButton = view.findViewById(R.id.statusBtn);
        this.statusButton.setOnClickListener(this);
        this.commentView = view.findViewById(R.id.commentView);
        // Comment colors are looked up from the theme by name rather than from fixed color
        // resources.
        this.commentView.setTextColor(ThemeColors.getColor(this.requireContext(), "text_secondary"));
        this.commentView.setBackgroundColor(ThemeColors.getColor(this.requireContext(), "muidefaults_background_paper_elevation_1"));
        this.commentView.setOnClickListener(this);
        this.writeReportButton = view.findViewById(R.id.writeReportButton);
        this.writeReportButton.setOnClickListener(this);
        // The write-report button gets a white icon glyph at size 16 on a blue background tint.
        this.writeReportButton.setImageDrawable(IconDrawableFactory.create(this.getActivity(), "\ue992", this.getResources().getColor(R.color.white), 16.0F));
        this.writeReportButton.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.state_blue)));
        this.deviationReportButton = view.findViewById(R.id.deviationReportButton);
        // Deviation reports are offered only above service protocol 400; below that the button is
        // hidden and gets no click listener.
        if (AppSettings.getInstance().isServiceProtocolAbove400()) {
            this.deviationReportButton.setOnClickListener(this);
        } else {
            this.deviationReportButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment misses task-change events; onResume registers the listener
        // again and reloads to catch up.
        this.workDataManager.clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.workDataManager.setListener(this);
        // Each resume requests a load, so data changed while paused is shown; if a load is still
        // running, the request waits as pending.
        this.startLoader();
    }

    @Override
    public final AsyncDataLoader onCreateLoader() {
        // Loading starts at once and updating is set, so startLoader calls made before the result
        // arrives are deferred. The loader is keyed by the task id, so workOrderTask must be set
        // before the first load.
        MessageListLoader loader;
        (loader = new MessageListLoader(this.getActivity(), this.workOrderTask.getId(), 1)).startLoading();
        this.updating = true;
        return loader;
    }
}
