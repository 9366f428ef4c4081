/*
 * Confirmation dialog for creating a work order from a WorkSpec passed in the fragment arguments.
 * onCreate unwraps the spec, and onCreateView fills the name, instructions, execution summary,
 * icon and header from it. Confirm sends a create request through WorkDataManager. The answer
 * arrives in onWorkOrderCreated only while the listener is attached, which happens between onStart
 * and onStop. On success the host activity navigates to the new order and the dialog closes; on
 * failure the confirm button comes back.
 */
package unnamed;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

import java.util.List;

public class WorkSpecDialogFragment extends BaseFragment3
    implements
    View.OnClickListener,
    WorkDataManager.IWorkData
{
    /**
     * Used for text parts that are left out; formatExecutions checks for it with
     * TextUtils.isEmpty.
     */
    private static final String DEFAULT_VALUE = "";

    //region Declaration

    public ActivityCallbacks host;

    public TextView typeView;
    public TextView headerView;
    public TextView alarmNameView;
    public TextView alarmInstructionView;
    public TextView executionsView;
    public Button backButton;
    public Button confirmButton;
    public ProgressBar loadingView;

    /**
     * Created lazily in onCreateView and kept across view recreation; it reports to this fragment
     * only between onStart and onStop.
     */
    public WorkDataManager dataManager;


    /**
     * Stays null when the arguments lack "args_workspec"; then the views stay as inflated and
     * confirm does nothing.
     */
    public WorkSpec workSpec;

    public HtmlTextRenderer textFormatter;

    //endregion

    //region Initialization

    public WorkSpecDialogFragment() {

        super(1);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);


        try {

            // If the cast fails, a message is reported and host stays null. onWorkOrderCreated
            // later casts host to MainActivity.
            this.host = (ActivityCallbacks) this.getActivity();

        } catch (ClassCastException exception) {

            StringBuilder builder = new StringBuilder().append(activity).append(" must implement ");
            ErrorReporter.reportMessage(StringUtils.appendClassName(ActivityCallbacks.class, builder));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        Bundle args = this.getArguments();

        // getArguments must return a bundle here; only the key is optional.
        if (args.containsKey("args_workspec"))
            this.workSpec = (WorkSpec) Parcels.unwrap(args.getParcelable("args_workspec"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_confirm_workorder, container, false);

        this.typeView = (TextView) view.findViewById(R.id.typeView);
        // The icon font makes the glyph strings set later in this method render as icons.
        this.typeView.setTypeface(IconFont.typeface);

        this.executionsView = (TextView) view.findViewById(R.id.numberOfExecutionsView);
        this.headerView = (TextView) view.findViewById(R.id.workSpecHeaderView);
        this.alarmNameView = (TextView) view.findViewById(R.id.alarmResponseNameView);
        this.alarmInstructionView = (TextView) view.findViewById(R.id.alarmResponseNameInstructionView);
        this.backButton = (Button) view.findViewById(R.id.backButton);
        this.backButton.setOnClickListener(this);
        this.confirmButton = (Button) view.findViewById(R.id.confirmButton);
        this.confirmButton.setOnClickListener(this);
        this.loadingView = (ProgressBar) view.findViewById(R.id.loadingView);

        if (this.dataManager == null)
            this.dataManager = new WorkDataManager(this.getActivity());

        if (this.workSpec != null) {

            this.alarmNameView.setText(this.workSpec.getName());

            // Below protocol version 400, the description is shown as plain text with web and
            // email links made clickable. From 400 on, it goes through textFormatter as HTML.
            if (AppSettings.getInstance().getServiceProtocolVersion() < 400) {

                this.alarmInstructionView.setText(this.workSpec.getDescription());
                Linkify.addLinks(this.alarmInstructionView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

            } else {

                this.textFormatter.renderHtml(this.alarmInstructionView, this.workSpec.getDescription());
            }

            // Non-alarm specs get the formatted count and localized interval, followed by the
            // min/max line from formatExecutions. Alarm responses get an empty line.
            this.executionsView.setText(((!WorkFlowManager.getInstance().isAlarmResponse(this.workSpec.getWorkFlowSchemeId().toString())) ?

                this.formatExecutions(
                    String.format(
                        this.getString(R.string.dialog_confirm_workorder_executions_formatstring),
                        this.workSpec.getNumExecutions(),

                        this.formatExecutionInterval(
                            this.getActivity(),
                            this.workSpec.getExecutionInterval()))) :

                DEFAULT_VALUE));

            // Turns green when at least one bound is positive and the count reaches both. For
            // example, min 2, max 0 and count 2 is green, while min 2, max 3 and count 2 is not.
            if ((this.workSpec.getMinExecutions() > 0 || this.workSpec.getMaxExecutions() > 0) &&
                this.workSpec.getNumExecutions() >= this.workSpec.getMinExecutions() &&
                this.workSpec.getNumExecutions() >= this.workSpec.getMaxExecutions())
                this.executionsView.setBackgroundColor(this.getResources().getColor(R.color.state_green));

            // A spec that is neither an alarm response nor a patrol keeps the icon and header from
            // the layout.
            if (WorkFlowManager.getInstance().isAlarmResponse(this.workSpec.getWorkFlowSchemeId().toString())) {

                this.typeView.setText("\ue989");
                this.headerView.setText(this.getString(R.string.dialog_confirm_workorder_new_alarm_response));

            } else if (WorkFlowManager.getInstance().isPatrol(this.workSpec.getWorkFlowSchemeId().toString())) {

                this.typeView.setText("\ue952");
                this.headerView.setText(this.getString(R.string.dialog_confirm_workorder_new_patrol));
            }
        }

        return view;
    }

    @Override
    public void onStart() {

        super.onStart();

        // Registers for work data callbacks such as onWorkOrderCreated; onStop removes the
        // registration again.
        if (this.dataManager != null)
            this.dataManager.setListener(this);
    }

    @Override
    public void onStop() {

        super.onStop();

        if (this.dataManager != null)
            this.dataManager.clearListener();
    }

    //endregion

    //region View Events / Business Logic

    @Override
    public void onClick(View view) {


        // Confirm is ignored without a spec. It disables itself and shows progress so that only
        // one create request is sent until onWorkOrderCreated answers.
        if (view == this.backButton) {

            this.dismissDialog(false, false);

        } else if (view == this.confirmButton && this.workSpec != null) {

            this.confirmButton.setEnabled(false);
            this.loadingView.setVisibility((View.VISIBLE));

            this.dataManager.sendCreateWorkOrder(this.workSpec, null);
        }
    }

    //endregion

    //region Service Events

    @Override
    public void onWorkShiftChanged(String workShiftId) {}

    @Override
    public void onWorkSpecChanged(String workSpecId) {}

    @Override
    public void onWorkOrderTaskChanged(String workOrderId) {}

    @Override
    public void onWorkOrderChanged(String workOrderId) {}

    @Override
    public void onWorkOrderCreated(boolean success, String message, WorkOrder newWorkOrder) {


        // On success, the run sheet is shown and the new order opened; when no order comes back,
        // the message is shown as a toast instead. On failure, progress hides, confirm is enabled
        // again and the message is shown, so the user can retry.
        if (success) {

            this.loadingView.setVisibility(View.GONE);

            ((MainActivity) this.host).showRunSheet();

            if (newWorkOrder != null) {

                ((MainActivity) this.host).openRunSheetItem(newWorkOrder, 0);

            } else {

                ((MainActivity) this.host).showToast(Toast.LENGTH_LONG, message);
                ((MainActivity) this.host).showRunSheet();
            }

            this.dismissDialog(false, false);

        } else {

            this.loadingView.setVisibility(View.GONE);
            this.confirmButton.setEnabled(true);

            Logger.showMessage((MainActivity) this.host, message, 0);
        }
    }

    @Override
    public void onWorkOrderDelegated(WorkOrder newWorkOrder) {}

    @Override
    public void onKeyItemScanned(String keyCategory, String keyItemUniqueId, String keyItemComment, String keyPoint, boolean inspected, boolean inspect) {}

    @Override
    public void onConcurrentWorkOrderStarted(WorkOrder concurrentWorkOrder, WorkOrderTask concurrentWorkOrderTask) {}

    @Override
    public void onPatrolDeadlineReached(List deadlineExceededPatrolWorkOrders) {}

    @Override
    public void onWorkOrdersLoaded(String workOrderId, boolean isCreated) {}

    @Override
    public void onCloseToOnLocation(WorkOrder workOrder, double distanceInMeters) {}

    @Override
    public void onLocationDeadlineReached(WorkOrder workOrder) {}

    @Override
    public void onDataValueScanned(List scannedValues) {}

    //endregion

    //region Utility

    private String formatExecutionInterval(Context context, String executionInterval) {

        // Maps interval codes to localized strings, ignoring case; "DayAndNight" maps to the day
        // string, and any other value is returned unchanged.
        if ("ValidityPeriod".equalsIgnoreCase(executionInterval)) {

            executionInterval = context.getString(R.string.GTDOMAIN_VALIDITY_PERIOD);

        } else if ("Month".equalsIgnoreCase(executionInterval)) {

            executionInterval = context.getString(R.string.GTDOMAIN_MONTH);

        } else if ("Week".equalsIgnoreCase(executionInterval)) {

            executionInterval = context.getString(R.string.GTDOMAIN_WEEK);

        } else if ("DayAndNight".equalsIgnoreCase(executionInterval)) {

            executionInterval = context.getString(R.string.GTDOMAIN_DAY);
        }

        return executionInterval;
    }

    /**
     * Builds a suffix from the positive bounds. For example, min 2 and max 5 give the min text, ",
     * " and the max text, passed to StringUtils.join after parsedExecutions with a newline
     * separator argument. With both bounds at 0, parsedExecutions is returned as is.
     */
    private String formatExecutions(String parsedExecutions) {

        String minExecutions = DEFAULT_VALUE;
        String maxExecutions = DEFAULT_VALUE;

        if (this.workSpec.getMinExecutions() > 0)
            minExecutions = String.format(
                this.getString(R.string.dialog_confirm_workorder_executions_min_executions),
                this.workSpec.getMinExecutions());

        if (this.workSpec.getMaxExecutions() > 0)
            maxExecutions = String.format(
                this.getString(R.string.dialog_confirm_workorder_executions_max_executions),
                this.workSpec.getMaxExecutions());

        String lastExecutionsValue = minExecutions;

        if (!TextUtils.isEmpty(minExecutions) && !TextUtils.isEmpty(maxExecutions))
            lastExecutionsValue += ", ";

        lastExecutionsValue += maxExecutions;

        return (!TextUtils.isEmpty(lastExecutionsValue) ?

            StringUtils.join(
                parsedExecutions,
                "\n",
                lastExecutionsValue) :

            parsedExecutions);
    }

    //endregion
}
