/*
 * Dialog fragment that collects the comments for cancelling one work order, read from the
 * "args_workorder" argument in onCreate. onViewCreated finds every view, makes this fragment their
 * click listener, loads the reason presets for the flow type and ends with updateControls;
 * onResume then starts the remaining-tasks load. Edits open text input dialogs with an
 * ActionCallback made from this fragment and a mode number, and preset picks come through
 * SpinnerItemSelectedListener into onPresetSelected. On confirm the comments are checked, a cancel
 * state is chosen by chief role and protocol version, posted through WorkDataManager, and the host
 * switches to the run sheet.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_spinner.GenericSpinner;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancel dialog for a work order. It requires a work-order comment and, outside alarm and patrol
 * flows, a remaining-tasks comment. It then posts the cancellation and returns to the run sheet.
 */
public class CancelWorkOrderDialogFragment extends BaseFragment3 implements View.OnClickListener {

    public static final int DEFAULT_ARG = 0;
    /**
     * The host activity, set in onAttach. onClick casts it to MainActivity for toasts, the run
     * sheet and the task dialog.
     */
    public ActivityCallbacks listener;

    public TextView headerView;
    public TextView typeView;
    public TextView workOrderHeaderView;
    public TextView commentView;
    public TextView tasksCommentView;
    public TextView remainingTasksView;
    public GenericSpinner reasonSpinner;
    public CheckBox commentCheckBox;
    public Button backButton;
    public Button confirmButton;
    public GTAIconView deviationReportButton;
    public RelativeLayout taskInfoHolder;

    /**
     * Unwrapped with Parceler in onCreate and null when the argument is missing; updateControls,
     * isWorkFlowActive and onResume check for that first.
     */
    public WorkOrder workOrder;
    /**
     * The text of the last picked preset, or empty for the placeholder; onPresetSelected copies it
     * into the comment view.
     */
    public String commentText;
    public WorkDataManager workDataManager;
    /**
     * The comment view's text, captured when its edit dialog opens; onCreate resets it to empty.
     */
    public String savedComment = "";
    /**
     * The list returned by ReportIssuePresets; once it is non-empty, onViewCreated puts
     * defaultPreset at index 0.
     */
    public List presets;
    public Boolean commentChecked = Boolean.FALSE;
    /**
     * Placeholder entry with only its text set, in onCreate, from the "select predefined reason"
     * string.
     */
    public final ReportIssuePreset defaultPreset = new ReportIssuePreset();

    public CancelWorkOrderDialogFragment() {
        super(0);
    }

    /**
     * True when the work order's scheme is an alarm or patrol flow; false without a work order.
     * Most of the dialog branches on this.
     */
    public final boolean isWorkFlowActive() {
        if(this.workOrder == null) {
           return false;
        }
        WorkFlowManager instance = WorkFlowManager.getInstance();
        String schemeId = this.workOrder.getWorkFlowSchemeId();
        // The alarm check runs first, and the patrol check runs only when it is false, so either
        // one alone is enough.
        boolean check = instance.isAlarmFlow(schemeId);
        if(!check) {
           instance = WorkFlowManager.getInstance();
           schemeId = this.workOrder.getWorkFlowSchemeId();
           check = instance.isPatrolScheme(schemeId);
        }
        return check;
    }

    /**
     * Position 0 is the placeholder preset inserted in onViewCreated, so choosing it clears the
     * comment. The position is kept in the spinner tag. With the checkbox ticked, the tasks
     * comment mirrors the new text.
     */
    public final void onPresetSelected(int position) {
        // The list lookup runs before anything else changes, so a position outside presets throws
        // and leaves the tag and texts as they were.
        ReportIssuePreset preset = (ReportIssuePreset) this.presets.get(position);
        this.reasonSpinner.setTag(Integer.valueOf(position));
        // A null entry also clears the comment rather than failing on getText.
        if(position == 0 || preset == null) {
           this.commentText = "";
        } else {
           this.commentText = preset.getText();
        }
        if(preset != null) {
           preset.getReasonCode();
        }
        String text = this.commentText;
        // Picking a preset overwrites whatever the comment view held, including text entered
        // through the input dialog.
        this.commentView.setText(text);
        if(this.commentCheckBox.isChecked()) {
           // With the box unticked, the tasks comment keeps its own text.
           this.tasksCommentView.setText(text);
        }
    }

    /**
     * Does nothing until a work order is set. Alarm and patrol flows hide the task block and
     * switch icon and header, since confirm copies the main comment into the tasks comment.
     */
    public final void updateControls() {
        if(this.workOrder == null) {
           return;
        }
        // The default glyph is set on every call, and only flows switch it afterwards. The header
        // text is changed only for flows, so otherwise it keeps its text from the layout.
        this.typeView.setText("\ue952");
        boolean isAlarmFlow = this.isWorkFlowActive();
        View view = this.taskInfoHolder;
        if(isAlarmFlow) {
           // The else branch shows it again.
           view.setVisibility(View.GONE);
           this.typeView.setText("\ue989");
           this.headerView.setText(R.string.dialog_cancel_workorder_cancel_alarm);
        }
        else {
           view.setVisibility(View.VISIBLE);
        }
        TextView header = this.workOrderHeaderView;
        String workOrderName = this.workOrder.getName();
        // The work order's name always replaces the header line.
        header.setText(workOrderName);
        // Keeps the current comment text when the work order has none.
        if(this.workOrder.hasComment()) {
           TextView comment = this.commentView;
           String workComment = this.workOrder.getComment();
           comment.setText(workComment);
        }
        // While ticked, the tasks comment mirrors the main comment and is disabled at half
        // opacity.
        if(this.commentCheckBox.isChecked()) {
           // The displayed text is copied, so a comment taken from the work order or a preset
           // shows here as well.
           this.tasksCommentView.setText(this.commentView.getText());
           this.tasksCommentView.setEnabled(false);
           this.tasksCommentView.setAlpha(0.5f);
           return;
        }
        // An unticked box makes the tasks comment editable again at full opacity.
        this.tasksCommentView.setEnabled(true);
        this.tasksCommentView.setAlpha(1.0f);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The host activity must implement ActivityCallbacks, and onClick also casts it to
     * MainActivity. A failed cast goes to FcmTokenHandler.throwClassCast with a message naming the
     * context.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A new WorkDataManager is built from the attaching context on every attach; confirm posts
        // through it.
        WorkDataManager manager = new WorkDataManager(context);
        this.workDataManager = manager;
        try {
          // The cast uses getActivity, not the context argument, while the error message is built
          // from the context.
          this.listener = (ActivityCallbacks) this.getActivity();
        } catch (ClassCastException e) {
          Class clazz = ActivityCallbacks.class;
          String message = StringUtils.appendClassName(clazz, StringUtils.concat(context, " must implement "));
          FcmTokenHandler.throwClassCast(message);
        }
    }

    @Override
    public final void onClick(View view) {
        TextView commentView = this.commentView;
        // Each branch compares the clicked view by reference with the views found in
        // onViewCreated; a view without a branch is ignored.
        if(view == commentView) {
           // savedComment keeps the text as it was before editing.
           this.savedComment = String.valueOf(commentView.getText());
           Resources resources = this.requireActivity().getResources();
           String title = resources.getString(R.string.dialog_text_input_title_edit_patrol_comment);
           String text = this.commentView.getText().toString();
           // Mode 1 is used for the work-order comment, mode 2 below for the tasks comment.
           ActionCallback callback = new ActionCallback(this, 0x1, this);
           FragmentActivity activity = this.requireActivity();
           // The two nulls and the activity are passed as they stand. This method does not read
           // the dialog's result; that is left to the callback.
           ContextChecks.showInputDialog(callback, title, text, null, null, activity);
        } else if(view == this.tasksCommentView) {
           Resources resources = this.requireActivity().getResources();
           String title = resources.getString(R.string.dialog_text_input_title_edit_remaining_task_comment);
           String text = this.tasksCommentView.getText().toString();
           ActionCallback callback = new ActionCallback(this, 0x2, this);
           FragmentActivity activity = this.requireActivity();
           ContextChecks.showInputDialog(callback, title, text, null, null, activity);
        } else if(view == this.backButton) {
           // Back closes the dialog without posting anything.
           this.dismissInternal(false, false);
        } else if(view == this.confirmButton) {
           // The check reads the displayed text, so a comment filled from the work order or a
           // preset counts as given.
           String text = commentView.getText().toString();
           // A blank or whitespace-only comment blocks confirmation with a toast.
           if(text == null || text.isEmpty() || text.trim().length() == 0) {
               String title = this.getString(R.string.dialog_cancel_workorder_warning_workorder_comment);
               MainActivity activity = (MainActivity)this.listener;
               activity.getClass();
               Logger.showToast(activity, title, 0);
               return;
           }
           // In alarm and patrol flows the tasks comment is copied from the main comment instead
           // of being required.
           if(this.isWorkFlowActive()) {
               // The copy lands in the view before both strings are read below, so the posted main
               // and tasks comments carry the same text.
               this.tasksCommentView.setText(this.commentView.getText().toString());
           } else {
               // Outside flows the tasks comment is checked on its own, with its own toast
               // message.
               text = this.tasksCommentView.getText().toString();
               if(text == null || text.isEmpty() || text.trim().length() == 0) {
                   String title = this.getString(R.string.dialog_cancel_workorder_warning_tasks_comment);
                   MainActivity activity = (MainActivity) this.listener;
                   activity.getClass();
                   Logger.showToast(activity, title, 0);
                   return;
               }
           }
           // Both texts are read again after the possible copy above, so the posted tasks comment
           // matches what the view shows.
           String newComment = this.commentView.getText().toString();
           String tasksComment = this.tasksCommentView.getText().toString();
           AppSettings settings = AppSettings.getInstance();
           // The protocol version from AppSettings decides, together with the responder role,
           // which of the two WorkDataManager calls is used below.
           int serviceVersion = settings.getServiceProtocolVersion();
           Responder responder = this.workOrder.getResponderRole();
           boolean acceptValidation = this.workOrder.getUserIsChief();
           String status1 = null;
           // The chief cancels with state "Cancelled"; any other responder uses
           // "ResponderCancelled". Both map the state through the flow scheme, then dismiss and
           // show the run sheet.
           if(acceptValidation) {
               WorkFlowManager workFlowManager = WorkFlowManager.getInstance();
               // The scheme maps the state name to its own status; both the raw name and the
               // mapped status go to the update call.
               status1 = workFlowManager.getWorkFlowStatus(this.workOrder.getWorkFlowSchemeId(), "Cancelled");
               // Protocol versions above 330 with a responder also send the responder id. Version
               // 330 itself, or no responder, takes the comment-only call.
               if(responder != null && serviceVersion > 330) {
                   WorkDataManager workManager = this.workDataManager;
                   String workOrderId = this.workOrder.getId();
                   String responderId = responder.getId();
                   workManager.updateWorkOrderStateWithComments(workOrderId, "Cancelled", status1, responderId, newComment, tasksComment);
               } else {
                   WorkDataManager workManager = this.workDataManager;
                   String workOrderId = this.workOrder.getId();
                   String reason = "Cancelled";
                   workManager.updateWorkOrderWithComment(workOrderId, reason, status1, newComment, tasksComment);
               }
               // The dialog is dismissed right after the update call, then the host shows the run
               // sheet.
               this.dismissInternal(false, false);
               MainActivity activity = (MainActivity) this.listener;
               activity.showRunSheet();
           } else {
               WorkFlowManager workFlowManager = WorkFlowManager.getInstance();
               status1 = workFlowManager.getWorkFlowStatus(this.workOrder.getWorkFlowSchemeId(), "ResponderCancelled");
               // Same version and responder rule as in the chief branch; only the state name
               // differs.
               if(responder != null && serviceVersion > 330) {
                   WorkDataManager workManager = this.workDataManager;
                   String workOrderId = this.workOrder.getId();
                   String reason = "ResponderCancelled";
                   String id = responder.getId();
                   workManager.updateWorkOrderStateWithComments(workOrderId, reason, status1, id, newComment, tasksComment);
               } else {
                   WorkDataManager workManager = this.workDataManager;
                   String workOrderId = this.workOrder.getId();
                   String reason = "ResponderCancelled";
                   workManager.updateWorkOrderWithComment(workOrderId, reason, status1, newComment, tasksComment);
               }
               this.dismissInternal(false, false);
               MainActivity activity = (MainActivity) this.listener;
               activity.showRunSheet();
           }
        } else if(view == this.deviationReportButton) {
           MainActivity activity = (MainActivity) this.listener;
           // Needs a work order; a null one throws here.
           String workOrderId = this.workOrder.getId();
           activity.openWorkOrderTaskDialog(workOrderId, null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Bundle arguments = this.getArguments();
        // Without an "args_workorder" argument the work order stays null, and onResume shows -1
        // remaining tasks.
        if(arguments != null && arguments.containsKey("args_workorder")) {
            Parcelable workOrderParcelable = arguments.getParcelable("args_workorder");
            // Parceler rebuilds the WorkOrder from the wrapped parcelable stored under that key.
            this.workOrder = (WorkOrder)Parcels.unwrap(workOrderParcelable);
        }
        // The placeholder text is set before onViewCreated inserts this preset at position 0.
        String default_option = this.getString(R.string.alarms_timer_alarm_select_predefined_reason);
        this.defaultPreset.setText(default_option);
        // Any comment kept from before is cleared, also when the fragment is created again.
        this.savedComment = "";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        int alarm_cancel_dialog = R.layout.dialog_fragment_cancel_workorder;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(alarm_cancel_dialog, container, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Remaining tasks are loaded by work order id only outside alarm and patrol flows, where
        // the task block is visible.
        if(this.workOrder != null) {
            if(this.isWorkFlowActive()) {
                // Flows hide the task block, so no load starts and the count text stays as it is
                // in the layout.
                return;
            }
            // A DataLoadTask with mode 1 and the work order id as its only parameter does the
            // load; this method does not wait for its result.
            DataLoadTask dataLoadTask = new DataLoadTask(this, 0x1);
            String[] params = {this.workOrder.getId()};
            dataLoadTask.execute(params);
            return;
        }
        Resources resources = this.requireActivity().getResources();
        String stringRes = resources.getString(R.string.dialog_cancel_workorder_remaining_tasks_formatstring);
        TextView remainingTasksView = this.remainingTasksView;
        // Reached only without a work order: String.valueOf turns -1 into the text "-1" before it
        // is put into the format string.
        String format = String.format(stringRes, String.valueOf(-1));
        remainingTasksView.setText(format);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every lookup expects an id in the layout inflated in onCreateView; the fields set here
        // are what onClick compares against.
        View typeView = view.findViewById(R.id.typeView);
        this.typeView = (TextView) typeView;
        // The type view shows icon glyphs, so it gets the icon font before updateControls writes a
        // glyph into it.
        Typeface typeface = IconFont.typeface;
        this.typeView.setTypeface(typeface);
        View cancelWorkOrderHeaderView = view.findViewById(R.id.cancelWorkOrderHeaderView);
        this.headerView = (TextView) cancelWorkOrderHeaderView;
        View taskInfoHolder = view.findViewById(R.id.taskInformationHolder);
        this.taskInfoHolder = (RelativeLayout) taskInfoHolder;
        View workOrderHeaderView = view.findViewById(R.id.workOrderHeaderView);
        this.workOrderHeaderView = (TextView) workOrderHeaderView;
        View commentWorkOrderView = view.findViewById(R.id.commentWorkOrderView);
        this.commentView = (TextView) commentWorkOrderView;
        // Both comment fields get the same theme colours, looked up by name, and both use this
        // fragment as click listener, which is what opens their input dialogs.
        int textLabelColor = ThemeColors.getColor(this.requireContext(), "text_secondary");
        this.commentView.setTextColor(textLabelColor);
        TextView workOrderCommentTextView = this.commentView;
        int dialogBackgroundColor = ThemeColors.getColor(this.requireContext(), "muidefaults_filled_enabled_fill");
        workOrderCommentTextView.setBackgroundColor(dialogBackgroundColor);
        TextView workOrderCommentView = this.commentView;
        workOrderCommentView.setOnClickListener(this);
        View commentTasksView = view.findViewById(R.id.commentTasksView);
        this.tasksCommentView = (TextView) commentTasksView;
        int tasksTextLabelColor = ThemeColors.getColor(this.requireContext(), "text_secondary");
        this.tasksCommentView.setTextColor(tasksTextLabelColor);
        TextView tasksCommentTextView = this.tasksCommentView;
        int tasksDialogBackgroundColor = ThemeColors.getColor(this.requireContext(), "muidefaults_filled_enabled_fill");
        tasksCommentTextView.setBackgroundColor(tasksDialogBackgroundColor);
        TextView taskCommentTextView = this.tasksCommentView;
        taskCommentTextView.setOnClickListener(this);
        View commentCheckBox = view.findViewById(R.id.workOrderTaskCommentCheckBox);
        this.commentCheckBox = (CheckBox) commentCheckBox;
        // onClick has no branch for the checkbox; tick changes are handled by CheckBoxListener.
        this.commentCheckBox.setOnClickListener(this);
        CheckBoxListener checkBoxListener = new CheckBoxListener(this, 0x0);
        this.commentCheckBox.setOnCheckedChangeListener(checkBoxListener);
        View remainingTasksView = view.findViewById(R.id.remainingTasksView);
        this.remainingTasksView = (TextView) remainingTasksView;
        View backButton = view.findViewById(R.id.backButton);
        this.backButton = (Button) backButton;
        this.backButton.setOnClickListener(this);
        View confirmButton = view.findViewById(R.id.confirmButton);
        this.confirmButton = (Button) confirmButton;
        this.confirmButton.setOnClickListener(this);
        View deviationReportButton = view.findViewById(R.id.deviationReportButton);
        this.deviationReportButton = (GTAIconView) deviationReportButton;
        this.deviationReportButton.setOnClickListener(this);
        View reasonSpinner = view.findViewById(R.id.reasonSpinner);
        // The spinner gets its tag, listener and adapter below, in that order, after the comment
        // fields are cleared.
        this.reasonSpinner = (GenericSpinner) reasonSpinner;
        // Tag 0 matches the placeholder selection, and both comment fields start empty.
        this.reasonSpinner.setTag(Integer.valueOf(0));
        this.commentText = "";
        this.commentView.setText("");
        this.tasksCommentView.setText("");
        this.reasonSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0x0));
        // The flow check chooses the preset group: cancelAlarm when it is true, cancelPatrol
        // otherwise.
        if(this.isWorkFlowActive()) {
            ReportIssuePresets alarmPresetRepository = ReportIssuePresets.getInstance();
            String presetType = "cancelAlarm";
            List presets = alarmPresetRepository.getByName(presetType);
            this.presets  = presets;
        } else {
            ReportIssuePresets patrolPresetRepository = ReportIssuePresets.getInstance();
            String presetType = "cancelPatrol";
            List presets = patrolPresetRepository.getByName(presetType);
            this.presets  = presets;
        }
        // An empty preset list hides the spinner and gets no placeholder.
        if(this.presets.isEmpty()) {
            this.reasonSpinner.setVisibility(View.GONE);
        } else {
            this.reasonSpinner.setVisibility(View.VISIBLE);
            // The placeholder is inserted into the repository's list itself, so spinner positions
            // equal indices into presets.
            this.presets.add(0, this.defaultPreset);
            List<ReportIssuePreset> presetList = this.presets;
            ArrayList list = new ArrayList();
            // The adapter holds only each preset's text; onPresetSelected looks up the preset
            // object itself by the same position.
            for (ReportIssuePreset iteratedPreset : presetList) {
               list.add(iteratedPreset.getText());
            }
            ArrayAdapter adapter = new ArrayAdapter(this.requireContext(), R.layout.spinner_dropdown_layout, list);
            // The closed spinner uses spinner_dropdown_layout, passed to the constructor, and the
            // open list uses spinner_layout.
            adapter.setDropDownViewResource(R.layout.spinner_layout);
            this.reasonSpinner.setAdapter(adapter);
        }
        // Runs last, once every view and the work order are in place, because it writes to them.
        this.updateControls();
    }
}
