/*
 * Row view for one work shift log entry. setWorkshiftLogEntry fills the header icon, time, title,
 * status icon and description from the entry's fields and task type. When the view next receives a
 * layout change, the description is collapsed to three lines. The expand icon and a click handler
 * are added only when the text has more than three lines. The layoutDone flag is reset by each new
 * entry so this layout handling runs once per bound entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import at.blogc.android.views.ExpandableTextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkShiftLogEntry;

public final class WorkShiftLogEntryView extends RelativeLayout implements View.OnLayoutChangeListener {

    public static final int DEFAULT_MODE = 0;

    public WorkShiftLogEntry logEntry;

    public GenericIconView iconView;

    public GenericIconView statusIcon;

    public GenericTextView titleView;

    public GenericTextView timeView;

    public ExpandableTextView descriptionView;

    public GenericIconView expandIcon;

    public RelativeLayout header;

    /**
     * False after each new entry, true once onLayoutChange has handled it.
     */
    public boolean layoutDone;

    public WorkShiftLogEntryView(Context context) {
        super(context);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Runs once after each new entry
        if (!layoutDone) {

            // Zero duration makes the collapse immediate instead of animated.
            descriptionView.setAnimationDuration(0L);
            descriptionView.collapse();
            descriptionView.setMaxLines(3);

            // Show / hide expand icon
            int lines = descriptionView.getLineCount();
            View expandIcon = (View) this.expandIcon;

            // Text longer than three lines gets the expand icon and a click handler; otherwise
            // both are removed, so a previous entry's handler does not stay attached.
            if (lines > 3) {
                expandIcon.setVisibility(VISIBLE);
                setOnClickListener(new ViewClickAnimator(this, 1));
            } else {
                expandIcon.setVisibility(GONE);
                setOnClickListener(null);
            }

            // The icon is reset to "up" for each newly bound entry.
            this.expandIcon.setIconName("up");
            layoutDone = true;
        }
    }

    public void setWorkshiftLogEntry(WorkShiftLogEntry entry) {

        // Reset first so the next layout change re-evaluates the line count, even when entry is
        // null.
        layoutDone = false;

        logEntry = entry;

        // A null entry leaves the views showing whatever was bound before.
        if(entry == null) {
            return;
        }

        // The entry is locked while its fields are read, so other code locking on the same entry
        // cannot change it midway.
        synchronized (entry) {

            //extract display values
            header.setBackgroundColor(ThemeColors.getColor(getContext(), "inactive_header"));


            String workOrderType = logEntry.getWorkOrderType();

            // Icon precedence: the task type of the work order task first, then the work order
            // type. An unknown type leaves the icon as it was.
            if (logEntry.getWorkOrderTaskType() != null) {

                iconView.setIconName(WorkOrderTask.TaskTypes.getIconFromTaskType2(logEntry.getWorkOrderTaskType()));
            } else if ("Patrol".equalsIgnoreCase(workOrderType)) {
                iconView.setIconName("mobile_patrol");
            } else if ("OnCall".equalsIgnoreCase(workOrderType)) {
                iconView.setIconName("alarm");
            }  else if ("Static".equalsIgnoreCase(workOrderType)) {
                iconView.setIconName("static");
            }


            timeView.setText(Clock.formatTime(logEntry.getExecutedTime()));


            String pickedTitle = null;

            // Title precedence: work order name, client location, key ring, then the work shift's
            // area name. Example: name "Gate check" with alarm report 12 gives "#12 Gate check".
            if (logEntry.getWorkOrderName() != null) {
                pickedTitle = logEntry.getWorkOrderName();
                if (logEntry.getAlarmReportNumber() != null)
                    pickedTitle = "#" + logEntry.getAlarmReportNumber() + " " + pickedTitle;

            } else if (logEntry.getClientLocationName() != null) {
                pickedTitle = logEntry.getClientLocationName();

            } else if (logEntry.getKeyRingName() != null) {
                pickedTitle = logEntry.getKeyRingName();

            } else {
                // Fallback, use the work shift area name
                WorkAreaRepository repository = WorkAreaRepository.getInstance();
                pickedTitle = WorkAreaRepository.getWorkshift(logEntry.getWorkShiftId()).getWorkareaName();
            }

            titleView.setText(pickedTitle);


            //status color
            String taskType = logEntry.getTaskType();
            // Defaults: no description, no status icon, "text" background, "inverted" style and
            // the theme's "content" colour.
            String description = null;
            String statusIconValue = null;
            String color = "text";
            String textStyle = "inverted";
            int textColor = ThemeColors.getColor(getContext(), "content");
            // taskType must be non-null here, since the method is called on it; the later branches
            // compare from the constant side.
            if (taskType.equalsIgnoreCase("ASSIGNEDTO")) {
                description = getContext().getString(R.string.workshiftloglist_delegated_to);
                statusIconValue = "delegate_alt";
                if (logEntry.getDelegatedToAlias() != null) {
                    // Example shape: "<delegated text> Bob\n(North<start>-<end>) ", where the area
                    // name and start time are joined without a separator.
                    description = description + " " + logEntry.getDelegatedToAlias() + "\n(" + logEntry.getDelegatedToWorkAreaName() + Clock.formatDateTime(logEntry.getDelegatedToWorkShiftStarted()) + "-" + Clock.formatTime(logEntry.getDelegatedToEndTime()) + ") ";

                } else {
                    description = description + getContext().getString(R.string.workshiftloglist_delegated_to_other);
                }
            }
            else if ("STATE".equalsIgnoreCase(taskType)) {
                description = logEntry.getDataValue();
                String taskKey = logEntry.getWorkFlowKey();
                if (taskKey != null) {
                    statusIconValue = WorkFlowState.Key.stateToLabel(taskKey);
                    // The status text colour follows the workflow key, and it is shown in bold.
                    textColor = getResources().getColor(IconDrawableFactory.getColorResId(taskKey));
                    textStyle = "bold";
                }

                // A STATE entry without a key, or with a key that maps to no label, falls back to
                // "state_not_done".
                if(statusIconValue == null) {
                    statusIconValue = "state_not_done";
                }

                // Only STATE entries use a transparent status background.
                color = "transparent";
            }
            else if ("REMOVED".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.workshiftloglist_removed);
                statusIconValue = "close";
            }
            else if ("ADDED".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.workshiftloglist_added);
                statusIconValue = "add";
            }
            else if ("REPORT_ISSUE_WORKORDER".equalsIgnoreCase(taskType)) {
                // Each report-issue type formats the same string with the entry's data value. The
                // last four also override the header icon chosen earlier.
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue = "report";
            }
            else if ("REPORT_ISSUE_WORKORDER_TASK".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue = "report";
            }
            else if ("REPORT_ISSUE_CLIENT_LOCATION".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue = "report";
                iconView.setIconName("client_location");
            }
            else if ("REPORT_ISSUE_WORK_AREA".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue = "report";
                iconView.setIconName("work_area");
            }
            else if ("REPORT_ISSUE_KEY_RING".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue = "report";
                iconView.setIconName("key_ring");
            }
            else if ("REPORT_ISSUE_KEY".equalsIgnoreCase(taskType)) {
                description = getContext().getString(R.string.report_issue_sent, logEntry.getDataValue());
                statusIconValue  = "report";
                iconView.setIconName("key");
            }

            // The work order name goes on its own line under the description, or becomes the
            // description when there is none.
            if (description != null && logEntry.getWorkOrderName() != null && !logEntry.getWorkOrderName().isEmpty()) {
                description += "\n" + logEntry.getWorkOrderName();
            }
            else if (logEntry.getWorkOrderName() != null && !logEntry.getWorkOrderName().isEmpty()) {
                description = logEntry.getWorkOrderName();
            }


            // The client location, when present, is appended on a further line.
            if (logEntry.getClientLocationName() != null) {
                description += "\n" + logEntry.getClientLocationName();
            }


            // The status icon is hidden when no branch set a value, for example for an unknown
            // task type.
            if (statusIconValue != null) {
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setIconName(statusIconValue);
                statusIcon.setIconBackgroundColor(color);
                statusIcon.setTextColor(textColor);
                statusIcon.setIconStyle(textStyle);
            } else {
                statusIcon.setVisibility(GONE);
            }

            descriptionView.setText(description);
        }
    }
}
