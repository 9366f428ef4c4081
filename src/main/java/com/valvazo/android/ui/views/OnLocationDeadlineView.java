/*
 * Shows a countdown to a work order's on-location deadline while the order is still before its
 * on-location workflow state. setWorkOrder sorts the soft and hard deadlines into deadlineState,
 * always stops a running ticker, and starts it again only when the view ends up visible. The
 * ticker is started by calling its run directly. showTimeLeft then reposts it every second through
 * this view's message queue until running is cleared.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.Date;

import unnamed.Clock;
import unnamed.DeadlineState;
import unnamed.DeadlineTicker;

public class OnLocationDeadlineView extends RelativeLayout {
    public WorkOrder workOrder;

    /**
     * Holds the status code and both deadlines that nextDeadline uses to pick the next deadline.
     */
    public final DeadlineState deadlineState = new DeadlineState(this);
    public final TextView onLocationText;
    public final GTAIconView onLocationIcon;
    /**
     * Cleared on every setWorkOrder call; nothing shown here reads it.
     */
    public boolean pendingUpdate = false;
    public final DeadlineTicker deadlineTicker = new DeadlineTicker(this, 2);

    public OnLocationDeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_on_location_deadline, this, true);

        this.onLocationText = (TextView) findViewById(R.id.onLocationText);
        this.onLocationText.setText(null);

        this.onLocationIcon = (GTAIconView) findViewById(R.id.onLocationIcon);
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;

        // A null work order leaves the previous deadlineState in place, but the method hides the
        // view and returns before the state is used.
        if (workOrder != null) {
            Date softDeadline = workOrder.getSoftOnLocationDeadline();
            Date hardDeadline = this.workOrder.getHardOnLocationDeadline();

            // Status: 0 no deadline, 1 soft only, 2 hard only, 3 both
            deadlineState.status = 0;
            deadlineState.softDeadline = softDeadline;
            deadlineState.hardDeadline = hardDeadline;

            // Example: a soft deadline with no hard deadline gives status 1, and both present give
            // 3.
            if (softDeadline == null && hardDeadline == null) {
                deadlineState.status = 0;
            } else if (softDeadline != null && hardDeadline == null) {
                deadlineState.status = 1;
            } else if (softDeadline == null && hardDeadline != null) {
                deadlineState.status = 2;
            } else if (softDeadline != null && hardDeadline != null) {
                deadlineState.status = 3;
            }
        }

        this.pendingUpdate = false;

        // Stopped before any decision, so a new order never leaves the old countdown ticking. The
        // owner is this view, so removeCallbacks drops the post made in showTimeLeft.
        if (deadlineTicker.running) {
            deadlineTicker.running = false;
            ((OnLocationDeadlineView) deadlineTicker.owner).removeCallbacks(deadlineTicker);
        }

        if (this.workOrder == null) {
            setVisibility(GONE);
            return;
        }

        if (deadlineState.status == 0) {
            setVisibility(GONE);

            if (deadlineTicker.running) {
                deadlineTicker.running = false;
                ((OnLocationDeadlineView) deadlineTicker.owner).removeCallbacks(deadlineTicker);
            }
            return;
        }

        if (this.workOrder.getWorkFlowState() == null) {
            setVisibility(GONE);
            return;
        }

        // Once the workflow has reached or passed the on-location point, the countdown is hidden.
        if (!this.workOrder.getWorkFlowState().isBeforeOnLocationWorkflowState()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // running is set before run so the guard in showTimeLeft lets the first tick through and
        // the ticker then schedules itself.
        if (!deadlineTicker.running) {
            deadlineTicker.running = true;
            deadlineTicker.run();
        }
    }

    /**
     * One tick of the deadline ticker: shows the time left to the next deadline (negative once
     * it has passed) and ticks again a second later while the ticker runs.
     */
    public final void showTimeLeft(DeadlineTicker ticker) {
        if (!ticker.running) {
            return;
        }
        long now = System.currentTimeMillis();
        Date deadline = deadlineState.nextDeadline(now);
        onLocationText.setText(deadline == null ? null : Clock.formatDuration(deadline.getTime() - now));
        // Posted on this view, so the removeCallbacks in setWorkOrder cancels it.
        postDelayed(ticker, 1000L);
    }
}
