/*
 * Renders one work order as a list row. The constructors call initViews, which inflates the layout
 * and binds the child views; setWorkOrder relies on those bindings. setWorkOrder fills in the
 * title, the location, an info line and a state-coloured icon. For alarm schemes it also shows
 * alarm class and type text; for other schemes it shows task progress. When the order has a
 * delegation time, it shows a delegation overlay, fades the normal content to transparent and
 * posts the PeriodicUpdater bound to this view one second later. Otherwise it hides the overlay
 * and removes pending updater callbacks. The cancel button has a listener only while the overlay
 * is shown, and it forwards to SupervisorManager.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.IconDrawableFactory;
import unnamed.InjectingContextWrapper;
import unnamed.PeriodicUpdater;
import unnamed.StringUtils;
import unnamed.WorkFlowManager;

public class WorkOrderListItemView extends RelativeLayout implements View.OnClickListener {

    public static final int UNSET = 0x00;

    // <editor-fold desc="Properties">

    public WorkOrder workOrder;

    public GenericTextView delegationNameView;
    public GenericTextButton cancelDelegationButton;
    public GTAIconView iconView;
    public GTAIconView alertIconView;
    public OnLocationDeadlineView locationDeadlineView;

    public RelativeLayout delegationHolder;

    public ProgressBar taskProgressBar;
    public ProgressBar delegationProgressBar;

    public TextView additionalInfoView;
    public TextView titleView;
    public TextView nameView;
    public TextView taskCountView;
    public TextView alarmSpecView;

    /**
     * Delegation timeout from AppSettings, taken as minutes and converted to milliseconds in
     * initViews. A timeout of 5 gives 300000.
     */
    public long refreshIntervalMillis;

    /**
     * Built with this view as its target. setWorkOrder reads the target's workOrder and posts the
     * updater on its backing Handler.
     */
    public final PeriodicUpdater delegationTicker = new PeriodicUpdater(this);

    // </editor-fold>

    // <editor-fold desc="Constructor">

    public WorkOrderListItemView(InjectingContextWrapper context) {
        super(context);
        initViews();
    }

    public WorkOrderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // </editor-fold>

    // <editor-fold desc="Initialization">

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returning here leaves every child field null and refreshIntervalMillis at 0.
        if (inflater == null) {
            return;
        }
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and the findViewById calls below find them.
        inflater.inflate(R.layout.view_workorder_list, this, true);

        iconView = (GTAIconView) findViewById(R.id.iconView);
        alertIconView = (GTAIconView) findViewById(R.id.alertIconView);
        additionalInfoView = (TextView) findViewById(R.id.addtionalInfoTextView);
        titleView = (TextView) findViewById(R.id.titleView);
        nameView = (TextView) findViewById(R.id.nameView);
        taskCountView = (TextView) findViewById(R.id.taskCountView);
        taskProgressBar = (ProgressBar) findViewById(R.id.taskProgressView);
        alarmSpecView = (TextView) findViewById(R.id.alarmSpecView);
        locationDeadlineView = (OnLocationDeadlineView) findViewById(R.id.onLocationDeadlineView);

        delegationHolder = (RelativeLayout) findViewById(R.id.delegationHolder);
        // The overlay stays hidden until setWorkOrder finds a delegation time.
        delegationHolder.setVisibility(View.GONE);
        delegationNameView = (GenericTextView) findViewById(R.id.delegationNameView);
        cancelDelegationButton = (GenericTextButton) findViewById(R.id.cancelDelegationView);
        delegationProgressBar = (ProgressBar) findViewById(R.id.delegationProgress);

        refreshIntervalMillis = DateUtils.MINUTE_IN_MILLIS * AppSettings.getInstance()
                                                                        .getDelegationTimeout();
    }

    // </editor-fold>

    @Override
    public final void onClick(View view) {
        if (cancelDelegationButton.equals(view) && workOrder != null) {
            // Uses the work order from the last setWorkOrder call, so a click before that call, or
            // after it was given null, is ignored.
            new SupervisorManager(getContext()).cancelDelegation(2, workOrder.getId());
        }
    }

    /**
     * A null argument is stored and then returns at once. The previous order's text and icons stay
     * on screen, but onClick then ignores taps.
     */
    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
        if (this.workOrder == null) {
            return;
        }

        // Set common information
        titleView.setText(this.workOrder.getName());
        nameView.setText(this.workOrder.getClientLocationName());
        if (this.workOrder.getAlarmResponse() != null) {
            // A report number of 0 or below shows "#N/A". A report number of 42 shows "#42".
            if (this.workOrder.getAlarmResponse().getReportNumber() < 1) {
                additionalInfoView.setText("#N/A");
            } else {
                additionalInfoView.setText("#" + this.workOrder.getAlarmResponse()
                                                               .getReportNumber());
            }
        } else {
            Date fromWhen = this.workOrder.getFromEarliest();
            Date toWhen = this.workOrder.getToLatest();
            // The time range is shown only when both ends are present; if either end is null, the
            // unplanned string is shown.
            additionalInfoView.setText((fromWhen != null && toWhen != null) ? Clock.formatTime(fromWhen) + " - " + Clock.formatTime(toWhen) : getContext().getString(R.string.common_unplanned));
        }

        String iconName = this.workOrder.getIconName();
        String state = WorkFlowManager.getInstance()
                                    .getStateName(this.workOrder.getWorkFlowStateId());

        iconView.setIconName(iconName);
        iconView.setBackgroundColor(getResources().getColor(IconDrawableFactory.getStateColor(state)));

        int tasks = this.workOrder.getTaskCount();
        int tasksNotDone = this.workOrder.getUnresolvedTaskCount();

        // Alarm and alarm-response schemes have no task progress. The count becomes INVISIBLE,
        // keeping its space, and the bar becomes GONE.
        if (WorkFlowManager.getInstance()
                          .isAlarmScheme(this.workOrder.getWorkFlowSchemeId()) || WorkFlowManager.getInstance()
                                                                                       .isAlarmResponseScheme(this.workOrder.getWorkFlowSchemeId())) {
            taskCountView.setVisibility(View.INVISIBLE);
            taskProgressBar.setVisibility(View.GONE);

            // Find the alarm info (if any)
            AlarmResponse response = this.workOrder.getAlarmResponse();
            if (response != null) {
                String alarmClass = null;
                String alarmType = null;
                if (response.getAlarmClass() != null) {
                    alarmClass = response.getAlarmClass()
                                         .getName();
                }
                if (response.getAlarmType() != null) {
                    alarmType = response.getAlarmType()
                                        .getName();
                }
                String alarmSpec;
                // With both names, StringUtils.concatTriple receives them with " / " between them.
                // With one name, that name is shown alone. With neither, the spec view is hidden.
                if ((alarmClass != null) && (alarmType != null)) {
                    alarmSpec = StringUtils.concatTriple(alarmClass, " / ", alarmType);
                } else if (alarmClass != null) {
                    alarmSpec = alarmClass;
                } else if (alarmType != null) {
                    alarmSpec = alarmType;
                } else {
                    alarmSpec = null;
                }
                if (alarmSpec != null) {
                    alarmSpecView.setVisibility(View.VISIBLE);
                    alarmSpecView.setText(alarmSpec);
                } else {
                    alarmSpecView.setVisibility(View.GONE);
                }
            } else {
                alarmSpecView.setVisibility(View.GONE);
            }
        } else {
            alarmSpecView.setVisibility(View.GONE);
            taskProgressBar.setVisibility(View.VISIBLE);

            workOrder = this.workOrder;

            WorkFlowScheme workFlowScheme;
            if (workOrder == null) {
                workFlowScheme = null;
            } else {
                workFlowScheme = WorkFlowManager.getInstance()
                                                .getScheme(workOrder.getWorkFlowSchemeId());
            }

            boolean isDone = false;
            // A resolved order shows a full bar: max 1, progress 1, and the count text is cleared.
            if (workFlowScheme != null && workFlowScheme.isWorkOrderResolved(workOrder)) {
                isDone = true;
            }

            if (isDone) {
                taskCountView.setText(null);
                taskCountView.setVisibility(View.INVISIBLE);
                taskProgressBar.setMax(1);
                taskProgressBar.setProgress(1);
            } else {
                // Five tasks with two unresolved give "3 / 5" and progress 3 of 5.
                taskCountView.setText((tasks - tasksNotDone) + " / " + tasks);
                taskCountView.setVisibility(View.VISIBLE);
                taskProgressBar.setMax(tasks);
                taskProgressBar.setProgress(tasks - tasksNotDone);
            }
        }

        // Show or hide the delegation sub-layout. Hide or show everything else
        // depending on that.
        workOrder = this.workOrder;
        PeriodicUpdater delegationTimer = this.delegationTicker;
        if (workOrder != null && workOrder.getDelegationTime() != null) {
            delegationHolder.setVisibility(View.VISIBLE);
            delegationNameView.setText(this.workOrder.getName());
            cancelDelegationButton.setOnClickListener(this);
            // The icon is made INVISIBLE and the other views transparent, so they keep their space
            // and the row size does not change under the overlay.
            iconView.setVisibility(View.INVISIBLE);
            alertIconView.setAlpha(0f);
            titleView.setAlpha(0f);
            nameView.setAlpha(0f);
            additionalInfoView.setAlpha(0f);
            taskCountView.setAlpha(0f);
            alarmSpecView.setAlpha(0f);

            // Pending runs of the updater are removed before it is posted again, so repeated
            // setWorkOrder calls do not stack callbacks.
            delegationTimer.scheduled = true;
            ((Handler) delegationTimer.backing).removeCallbacks(delegationTimer);
            // Start updater if appropriate (later on)
            if (((WorkOrderListItemView) delegationTimer.target).workOrder.getDelegationTime() != null) {


                // The target is this view, so this check repeats the branch condition. scheduled
                // is false while a post is pending, and the first run comes after 1000 ms.
                delegationTimer.scheduled = false;
                ((Handler) delegationTimer.backing).postDelayed(delegationTimer, 1000);
            }

            // This runs after the scheme section, so it overrides the VISIBLE set there for
            // non-alarm orders.
            taskProgressBar.setVisibility(View.INVISIBLE);
        } else {
            delegationHolder.setVisibility(View.GONE);
            // Without a listener, taps on the cancel button do nothing while no delegation is
            // shown.
            cancelDelegationButton.setOnClickListener(null);
            iconView.setVisibility(View.VISIBLE);
            alertIconView.setAlpha(1f);
            titleView.setAlpha(1f);
            nameView.setAlpha(1f);
            additionalInfoView.setAlpha(1f);
            taskCountView.setAlpha(1f);
            alarmSpecView.setAlpha(1f);

            // Stops any delegation updates left from an order this row showed before.
            delegationTimer.scheduled = true;
            ((Handler) delegationTimer.backing).removeCallbacks(delegationTimer);
        }

        // Show tasks needs confirmation icon when appropriate
        WorkFlowScheme workFlowScheme = WorkFlowManager.getInstance()
                                                       .getScheme(this.workOrder.getWorkFlowSchemeId());
        // The alert icon is collapsed by setting its width to 0 rather than changing its
        // visibility. It gets WRAP_CONTENT width when there is any alert task, or when the order
        // is cancelled and has no comment.
        if (this.workOrder.getAlertTaskCount() > 0 || (workFlowScheme != null && workFlowScheme.isWorkOrderCancelled(this.workOrder) && !this.workOrder.hasComment())) {
            ((LayoutParams) alertIconView.getLayoutParams()).width = LayoutParams.WRAP_CONTENT;
        } else {
            ((LayoutParams) alertIconView.getLayoutParams()).width = 0;
        }

        // Set location deadline time
        locationDeadlineView.setWorkOrder(this.workOrder);
    }

}
