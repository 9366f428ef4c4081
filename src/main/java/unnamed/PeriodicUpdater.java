/*
 * Runs one of eight periodic or deferred tasks, chosen by the type that each constructor fixes,
 * and both run() and stop() switch on that type. The target is the object being updated, backing
 * holds what the task needs to reschedule or do its work, and scheduled is a flag whose meaning
 * differs by type. Most Handler-based types re-post themselves from run() every 250 ms or every
 * second. The patrol type is started by checkPatrolDeadlines, which fills the shared list under
 * its lock, and its run() passes due work orders to saveDeadlines.
 */
package unnamed;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.NotifiedPatrolDeadline;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.activities.LockAppActivity;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;
import com.valvazo.android.ui.views.CallStatusView;
import com.valvazo.android.ui.views.TimerAlarmStatusView;
import com.valvazo.android.ui.views.WorkOrderListItemView;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;
import java.util.Objects;

public final class PeriodicUpdater implements Runnable {

    /**
     * Selects the branch in run() and stop(): 0 CallStatusView, 1 CreateTimerAlarmFragment, 2
     * LockAppActivity, 3 SwipeDismissBehavior, 4 TimerAlarmStatusView, 5 WorkDataComponent, 6
     * WorkOrderDetailsFragment, and the default branch WorkOrderListItemView.
     */
    public final int type;

    public final Object target;
    /**
     * A Handler for types 0, 1, 2, 4 and 7, the swiped View for type 3, and for type 5 the
     * ArrayList of pending WorkOrders, which is also the lock that guards that list.
     */
    public Object backing;
    /**
     * For types 0, 4 and 5, true means the task is running. Types 2, 6 and 7 re-post only while it
     * is false, and type 1 acts only while it is false. For type 3 it holds the
     * dismiss-on-complete flag.
     */
    public boolean scheduled;

    public PeriodicUpdater(TimerAlarmStatusView target) {
        type = 4;
        this.target = target;
        scheduled = false;
        backing = new Handler();
    }

    public PeriodicUpdater(WorkOrderDetailsFragment target) {
        type = 6;
        this.target = target;
        scheduled = false;
    }

    public PeriodicUpdater(WorkOrderListItemView target) {
        type = 7;
        this.target = target;
        backing = new Handler();
    }

    public PeriodicUpdater(LockAppActivity target) {
        type = 2;
        this.target = target;
        backing = new Handler();
        scheduled = false;
    }

    public PeriodicUpdater(CreateTimerAlarmFragment target) {
        type = 1;
        this.target = target;
        backing = new Handler();
    }

    /**
     * Constructor.
     *
     * @param target            the associated swipe dismiss behavior.
     * @param view              the view in which the swipe effect will take place.
     * @param dismissOnComplete flag indicating the dismiss behavior.
     */
    public PeriodicUpdater(SwipeDismissBehavior target, View view, boolean dismissOnComplete) {
        // backing and scheduled are reused here to hold the view and the dismiss flag that the
        // type-3 branch of run() reads.
        type = 3;

        this.target = target;
        this.backing = view;
        this.scheduled = dismissOnComplete;
    }
    public PeriodicUpdater(CallStatusView target) {
        type = 0;
        this.target = target;
        scheduled = false;
        backing = new Handler();
    }

    public PeriodicUpdater(WorkDataComponent target) {
        type = 5;
        this.target = target;
        backing = new ArrayList<>();
    }

    /**
     * Rebuilds the pending list from scratch. It stops any pending run and clears the list, then
     * refills it only when a workshift is active and EnablePatrolReminder is true; a null setting
     * counts as false.
     */
    public void checkPatrolDeadlines() {

        // Holding the list's lock keeps the type-5 run() from iterating while the list is rebuilt.
        // The lock is reentrant, so the run() called below on the same thread can take it again.
        synchronized (backing) {
            stop();
            ((ArrayList) backing).clear();

            String activeShiftId = AppSettings.getInstance().getActiveWorkshiftId();
            if (activeShiftId == null) {
                return;
            }

            Boolean settingEnabled = AppSettings.getInstance().getBoolean("EnablePatrolReminder");
            if (settingEnabled != null ? settingEnabled.booleanValue() : false) {
                List<WorkOrder> workOrders = DatabaseProvider.getHelper().getWorkOrdersForShift(activeShiftId, false);
                if (workOrders != null) {

                    OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                    List<NotifiedPatrolDeadline> queriedNotifiedDeadlines;
                    try {
                        DaoCache daoRegistry = helper.daoProvider;
                        Dao dao = daoRegistry.notifiedPatrolDeadlineDao;
                        if (dao == null) {
                            // Create the DAO on first use and cache it.
                            dao = DaoManager.createDao(daoRegistry.databaseHelper.getConnectionSource(), NotifiedPatrolDeadline.class);
                            daoRegistry.notifiedPatrolDeadlineDao = dao;
                        }
                        // Every stored record is loaded once, so each work order is matched by an
                        // in-memory scan. A database error here is rethrown unchecked.
                        queriedNotifiedDeadlines = dao.queryForAll();
                    } catch (java.sql.SQLException | SQLException e) {
                        throw new RuntimeException(e);
                    }

                    // A work order is kept when it has a patrol deadline, its workflow state is
                    // absent or before started, and no stored record carries its id. The label
                    // lets a match jump straight to the next work order.
                    workOrdersLoop:
                    for (WorkOrder workOrder : workOrders) {
                        // Only work orders without a workflow state or not started yet qualify.
                        boolean isHandledWorkFlowState = (workOrder.getWorkFlowState() == null) ||
                                workOrder.getWorkFlowState().isBeforeStartedWorkFlowState();
                        boolean hasPatrolDeadline = workOrder.hasPatrolDeadline();
                        if (workOrder.getWorkFlowState() != null) {
                            String wfsKey = workOrder.getWorkFlowState().getKey();
                        }

                        String workOrderName = workOrder.getName();

                        if (isHandledWorkFlowState && hasPatrolDeadline) {
                            String workOrderId = workOrder.getId();
                            // A work order with a null id cannot be matched against stored
                            // records, so it is added whenever it qualifies.
                            if (workOrderId != null) {
                                for (NotifiedPatrolDeadline notifiedPatrolDeadline : queriedNotifiedDeadlines) {
                                    if (workOrderId.equals(notifiedPatrolDeadline.getWorkOrderId())) {
                                        continue workOrdersLoop;
                                    }
                                }
                            }

                            ((ArrayList) backing).add(workOrder);
                        }
                    }

                    // stop() above has already cleared the flag, so any non-empty list starts the
                    // cycle with a synchronous run() on the calling thread.
                    if (((ArrayList) backing).size() > 0) {
                        if (!scheduled) {
                            scheduled = true;
                            run();
                        }
                    }
                }
            }
        }
    }

    /**
     * The list is cleared under its lock so that clearing cannot overlap a type-5 run() that is
     * iterating it.
     */
    public void reset() {
        stop();
        synchronized (backing) {
            ((ArrayList) backing).clear();
        }
    }

    /**
     * Only type 4 checks the flag first and removes its own Handler callbacks. Every other type
     * clears the flag and asks the target, cast to WorkDataComponent, to cancel this runnable.
     */
    public void stop() {
        switch (type) {
            case 4:
                if (!scheduled) {
                    return;
                }
                ((Handler) backing).removeCallbacks(this);
                scheduled = false;

                break;

            default:
                this.scheduled = false;
                ((WorkDataComponent) target).cancel(this);
                break;
        }
    }

    @Override
    public void run() {

        switch (type) {
            case 0:
                // Shows the time elapsed since the target's since date and re-posts every 250 ms
                // while the flag is true. A null date blanks the text but keeps the cycle going.
                if (scheduled) {
                    if (((CallStatusView) target).since != null) {
                        long since = (System.currentTimeMillis() - ((CallStatusView) target).since.getTime());
                        ((CallStatusView) target).sinceText.setText(((CallStatusView) target).getResources().getString(R.string.call_status_duration, Clock.formatDuration(since)));
                    } else {
                        ((CallStatusView) target).sinceText.setText(null);
                    }

                    ((Handler) backing).postDelayed(this, 250);
                }
                break;

            case 1: {
                // This is a one-shot task. It ends time adjusting and sets the fragment's
                // countdown task flag to true, removes that task's pending callbacks, then zeroes
                // the remaining seconds and refreshes the UI.
                if (!scheduled) {
                    ((CreateTimerAlarmFragment) target).timeAdjusting = false;

                    PeriodicUpdater countdownTask = ((CreateTimerAlarmFragment) target).countdownTask;
                    countdownTask.scheduled = true;
                    ((Handler) countdownTask.backing).removeCallbacks(countdownTask);
                    ((CreateTimerAlarmFragment) target).remainingSeconds = 0;
                    ((CreateTimerAlarmFragment) target).refreshUi();
                }
                break;
            }

            case 2:
                // Elapsed milliseconds are split by long division. For example, 3,725,000 ms gives
                // h = 1 and leaves 125,000, then m = 2 leaves 5,000, then s = 5, which is shown as
                // 01:02:05.
                long timeStamp = (System.currentTimeMillis() - ((LockAppActivity) target).timerStart);
                int h = (int) Math.floor(timeStamp / (3600 * 1000));
                timeStamp -= h * 3600000L;
                int m = (int) Math.floor(timeStamp / (60 * 1000));
                timeStamp -= m * 60000L;
                int s = (int) Math.floor(timeStamp / 1000);
                ((LockAppActivity) target).counterView.setText(String.format("%02d:%02d:%02d", h, m, s));

                // The counter keeps re-posting while the flag is false, so setting the flag to
                // true stops it after one more update.
                if (!scheduled) {
                    ((Handler) backing).postDelayed(this, 250);
                }

                break;

            case 3:
                View view = (View) backing;
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                // Polling goes on frame by frame until the drag stops settling. Once it has
                // settled, onDismiss fires only when the flag is true and a listener is set.
                if (swipeDismissBehavior.getDragState() == SwipeDismissBehavior.STATE_SETTLING) {
                    // This view is still animating to its final position.
                    view.postOnAnimation(this);
                } else if (scheduled) {
                    // Dismiss if scheduled.
                    if (((SwipeDismissBehavior) target).getListener() != null) {
                        ((SwipeDismissBehavior) target).getListener().onDismiss(view);
                    }
                }

                break;

            case 4:
                // Counts down to the target's since date (since minus now) and re-posts every 250
                // ms while the flag is true, so only stop() ends it.
                if (scheduled) {
                    Date date = ((TimerAlarmStatusView) target).since;
                    if (date != null) {
                        long til = ((TimerAlarmStatusView) target).since.getTime() - System.currentTimeMillis();
                        ((TimerAlarmStatusView) target).sinceText.setText(((TimerAlarmStatusView) target).getResources().getString(R.string.alarms_timer_alarm_alarm_triggers_in, Clock.formatDuration(til)));
                    } else {
                        ((TimerAlarmStatusView) target).sinceText.setText(null);
                    }

                    ((Handler) backing).postDelayed(this, 250);
                }
                break;

            case 5: {
                if (scheduled) {
                    // Avoid concurrent modifications.
                    synchronized ((ArrayList) backing) {
                        if (((ArrayList) backing).size() > 0) {
                            // The sentinel is 24 × 3,600 × 1,000 × 100,000 = 8,640,000,000,000 ms,
                            // kept in long because of 24L. If it is still the sentinel after the
                            // loop, no future deadline remains.
                            long smallestInterval = 24L * 3600 * 1000 * 100000;
                            ArrayList<WorkOrder> notifiedWorkOrders = new ArrayList<>();

                            for (WorkOrder workOrder : ((ArrayList<WorkOrder>) backing)) {
                                long til = workOrder.getFromLatest().getTime() - System.currentTimeMillis();

                                workOrder.getName();

                                // A work order within 20,000 ms of its getFromLatest time, or
                                // already past it, is due now. The others only feed the search for
                                // the nearest future deadline.
                                if (til <= 20000) {
                                    workOrder.getName();
                                    notifiedWorkOrders.add(workOrder);
                                } else {
                                    if (til < smallestInterval) {
                                        smallestInterval = til;
                                    }
                                }
                            }

                            // Due work orders are reported and recorded before they leave the
                            // pending list, so a later checkPatrolDeadlines excludes them.
                            saveDeadlines(notifiedWorkOrders);

                            ((ArrayList) backing).removeAll(notifiedWorkOrders);
                            if (smallestInterval < 24L * 3600 * 1000 * 100000) {
                                // Every tracked interval exceeds 20,000 ms, and the next run lands
                                // 100 ms after the nearest deadline enters the window. For
                                // example, 65,000 ms gives a delay of 45,100 ms, when about 19,900
                                // ms remain and the order counts as due.
                                if (smallestInterval - 20000 > 0) {
                                    ((WorkDataComponent) target).postDelayed(this, smallestInterval - 19900);
                                } else {
                                    run();
                                }
                            } else {
                                // With no future deadline left the cycle ends through stop(), and
                                // the same happens below for an empty list.
                                stop();
                            }
                        } else {
                            stop();
                        }
                    }
                }
                break;
            }

            case 6: {
                LeaveAlarmState leaveAlarmState = ((WorkOrderDetailsFragment) target).leaveAlarmState;
                // With alarm state 1, progress is the elapsed share of the leave-alarm timeout in
                // percent, so 15,000 ms of a 60,000 ms timeout gives 25.
                if (leaveAlarmState != null && leaveAlarmState.getAlarmState() == 1) {
                    int progress = (int) ((100 * (System.currentTimeMillis() - ((WorkOrderDetailsFragment) target).leaveAlarmState.getTimeStamp())) / (long) ((WorkOrderDetailsFragment) target).leaveAlarmState.getLeaveAlarmTimeout());

                    ProgressBar progressBar = ((WorkOrderDetailsFragment) target).leftLocationSection.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                } else {
                    ProgressBar progressBar = ((WorkOrderDetailsFragment) target).leftLocationSection.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(ProgressBar.INVISIBLE);
                    }

                    // Any other alarm state hides the bar and sets the flag to true, which ends
                    // the once-per-second re-posting below.
                    scheduled = true;

                    Handler handler = (Handler) backing;
                    if (handler != null) {
                        handler.removeCallbacks(this);
                    }
                }
                if (!scheduled) {
                    ((Handler) backing).postDelayed(this, 1000);
                }
                break;
            }

            default: {
                // Fills the bar with the percentage of refreshIntervalMillis elapsed since
                // delegation, truncated and capped at 100. For example, 30,000 ms of a 60,000 ms
                // interval gives 50, and 90,000 ms would give 150, which is capped. The bar is
                // re-posted every second while the flag is false.
                long delegationTime = ((WorkOrderListItemView) target).workOrder.getDelegationTime().getTime();
                long sinceDelegationMs = (System.currentTimeMillis() - delegationTime);
                float sinceDelegationPercents = (float) sinceDelegationMs / ((WorkOrderListItemView) target).refreshIntervalMillis * 100.0F;

                int progress = (int) sinceDelegationPercents;
                if (progress > 100) {
                    progress = 100;
                }

                ((WorkOrderListItemView) target).delegationProgressBar.setProgress(progress);
                if (!scheduled) {
                    ((Handler) backing).postDelayed(this, 1000);
                }
                break;
            }
        }
    }

    /**
     * Sends the work orders, wrapped by Parceler as a List under "extra_workorders", to the
     * target's work-data manager as an "on_patrol_deadline_reached" response. It then stores one
     * NotifiedPatrolDeadline per id. It is only usable for type 5, because the target is cast to
     * WorkDataComponent.
     */
    public void saveDeadlines(ArrayList<WorkOrder> workOrders) {
        WorkDataComponent component = (WorkDataComponent) target;
        Objects.toString(workOrders);
        BaseManager manager = component.workDataManager;
        workOrders.toString();

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_workorders", Parcels.wrap(List.class, workOrders));
        manager.sendResponse(bundle, "on_patrol_deadline_reached");

        // Remember the work orders that were notified.
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        // A database error is reported instead of thrown. Because the try wraps the whole loop, an
        // error skips the remaining work orders, after the response has already been sent.
        try {
            for (WorkOrder workOrder : workOrders) {
                NotifiedPatrolDeadline notifiedPatrolDeadline = new NotifiedPatrolDeadline(workOrder.getId());
                DaoCache daoRegistry = helper.daoProvider;
                Dao dao = daoRegistry.notifiedPatrolDeadlineDao;
                if (dao == null) {
                    dao = DaoManager.createDao(daoRegistry.databaseHelper.getConnectionSource(), NotifiedPatrolDeadline.class);
                    daoRegistry.notifiedPatrolDeadlineDao = dao;
                }
                dao.createOrUpdate(notifiedPatrolDeadline);
            }
        } catch (SQLException | java.sql.SQLException e) {
            ErrorReporter.reportError("OrmLiteDatabaseHelper", e);
        }
    }
}
