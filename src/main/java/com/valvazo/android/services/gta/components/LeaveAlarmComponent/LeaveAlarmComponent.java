/*
 * Keeps the in-memory list of leave-alarm attempts and sends it to the UI through
 * LeaveAlarmManager. The list holds one LeaveAlarmState per work order. While started, the
 * component listens for work data, active-workshift and authentication events, and uses them only
 * to drop states: all of them on logout or a workshift change, and one when its work order is gone
 * from the database. A remote notification carrying a call-out-done response moves the matching
 * state to allowed or denied, shows a dialog and fires a theme event.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkOrderCallOutDoneResponse;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.ui.activities.GTADialogActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseProvider;
import org.parceler.Parcels;

/**
 * One object implements all three listener interfaces so it can register with each manager in
 * onStart. Most callbacks are empty because only logout, workshift changes and work order changes
 * affect the alarm list.
 */
public class LeaveAlarmComponent extends BaseServiceComponent implements
        WorkDataManager.IWorkData,
        EventManager.IActiveWorkshiftChanged,
        AuthenticationManager.IAuthentication
{

    public LeaveAlarmComponent(final Context context, final Handler handler)
    {
        super(context, handler, "LeaveAlarmComponent");
        // The managers are created here, but the component registers as their listener only in
        // onStart.
        leaveAlarmManager = new LeaveAlarmManager(context);
        workDataManager = new WorkDataManager(context);
        eventManager = new EventManager();
        authenticationManager = new AuthenticationManager(context);
    }

    @Override
    public void onActiveWorkshiftChanged(final ActiveWorkshiftChangedEvent event)
    {
        // Every attempt is discarded when the active workshift changes, the same as on logout.
        alarmStates.clear();
    }

    @Override
    public void onAuthCheck(final int status)
    {
        // not interested in this one
    }

    @Override
    public void onCloseToOnLocation(final WorkOrder workOrder, final double distanceKM)
    {

    }

    @Override
    public void onDataValueScanned(final List dataValues)
    {
        // not relevant
    }

    @Override
    public void onKeyItemScanned(
            final String tagValue,
            final String modificationTypeF,
            final String keyringType,
            final String keyringName,
            final boolean isUnkownTag,
            final boolean isModified
    )
    {

    }

    @Override
    public void onLocationDeadlineReached(final WorkOrder workOrder)
    {

    }

    @Override
    public void onLogout(final int reason, final boolean workshiftWillChange)
    {
        alarmStates.clear();
    }

    @Override
    public void onLoginState(final LoginState loginState)
    {

    }

    @Override
    public void onWorkOrderCreated(
            final boolean succeeded,
            final String workOrderId,
            final WorkOrder workOrder
    )
    {
        // not interested in this
    }

    @Override
    public void onWorkOrderDelegated(final WorkOrder workOrder)
    {

    }

    @Override
    public void onWorkOrderTaskChanged(final String workOrderId)
    {

    }

    @Override
    public void onConcurrentWorkOrderStarted(final WorkOrder workOrder, final WorkOrderTask workOrderTask)
    {

    }

    @Override
    public void onWorkOrderChanged(final String workOrderId)
    {
        // A null id matches no state and is ignored.
        if (workOrderId != null)
        {

            LeaveAlarmState toRemove = null;

            // The list is locked while it is scanned and edited because alarmStates is a public
            // field that other code can reach.
            synchronized (alarmStates)
            {
                for (final LeaveAlarmState state : alarmStates)
                {
                    if (workOrderId.equals(state.getWorkOrderId()))
                    {
                        // A state is kept while its work order still exists in the database. It is
                        // dropped only once the lookup returns null.
                        if (DatabaseProvider.getInstance().getWorkOrder(workOrderId, false, false) != null)
                        {

                        } else
                        {
                            // Only the last matching state is remembered, and it is removed after
                            // the loop, because removing inside the for-each loop would throw
                            // ConcurrentModificationException.
                            toRemove = state;
                        }
                    }
                }

                if (toRemove != null)
                {
                    alarmStates.remove(toRemove);
                }
            }
        }
    }

    @Override
    public void onWorkOrdersLoaded(final String workshiftId, final boolean isFullWorkshift)
    {
        // not relevant
    }

    @Override
    public void onWorkShiftChanged(final String workshiftId)
    {

    }

    @Override
    public void onWorkSpecChanged(final String workSpecId)
    {

    }

    @Override
    public void onPatrolDeadlineReached(final List overdueWorkOrders)
    {

    }

    /*
     * Service handling functions
     */

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration done here is undone in onStop, so the component gets no callbacks while it
        // is stopped.
        workDataManager.setListener(this);
        eventManager.subscribeActiveWorkshiftChanged(this);
        authenticationManager.setListener(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        workDataManager.clearListener();
        eventManager.unsubscribeActiveWorkshiftChanged();
        authenticationManager.clearListener();
    }

    @Override
    public boolean accepts(final RemoteNotificationContainer containerObject)
    {
        // Only notifications carrying a call-out-done response are accepted, and onNotification
        // handles nothing else.
        final WorkOrderCallOutDoneResponse response = containerObject.getWorkOrderCallOutDoneResponse();
        if (response != null)
        {
            return true;
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNotification(final RemoteNotificationContainer containerObject)
    {
        String logMessage = null;

        // The notification's root id serves as the work order id when searching for the alarm
        // state.
        final String workOrderId = containerObject.getRootId();
        final WorkOrderCallOutDoneResponse response = containerObject.getWorkOrderCallOutDoneResponse();
        if (response != null)
        {
            /*
             * close the leavealarmstate with the correct timestamp
             */
            final LeaveAlarmState state = LeaveAlarmState.findLeaveAlarmState(alarmStates, workOrderId);
            if (state == null)
            {
                // A response for a work order with no recorded attempt is only logged.
                logMessage = "Could not find alarm applicable to workOrderId: " + workOrderId;
            } else
            {
                final boolean isReady = response.getReady();
                final long alarmNumber = state.getAlarmNumber();
                final String info = response.getInfo();

                // A response that arrives after the alarm was left changes nothing, so LEFT_ALARM
                // is never overwritten here.
                if (state.getAlarmState() == LeaveAlarmState.LEFT_ALARM)
                {
                    // the alarm was already left, nothing to update
                } else
                {
                    // An allowed response leaves the state at REQUESTED_ALLOWED, which canLeave
                    // accepts. A denied response is first shown as REQUESTED_DENIED and then reset
                    // to NOT_REQUESTED, so the list is sent to the UI twice: first with state 3,
                    // then with state 0.
                    if (isReady)
                    {
                        // feedback
                        handleAlarmResponse(LeaveAlarmState.REQUESTED_ALLOWED, workOrderId, info);
                    } else
                    {
                        // feedback
                        handleAlarmResponse(LeaveAlarmState.REQUESTED_DENIED, workOrderId, info);

                        updateAlarmState(LeaveAlarmState.NOT_REQUESTED, workOrderId);
                    }
                }
            }
        }

        if (logMessage != null)
        {
            logMessage(logMessage);
        }
    }

    /**
     * Helper function to update alarmstate.
     *
     * @param newAlarmState the new alarmstate.
     * @param workOrderId   the workorder it belongs to.
     */
    public void updateAlarmState(final int newAlarmState, final String workOrderId)
    {

        // save locally
        final LeaveAlarmState state = LeaveAlarmState.findLeaveAlarmState(alarmStates, workOrderId);
        // Precondition: a state for workOrderId must be in alarmStates, otherwise state is null
        // and this call throws NullPointerException. onNotification calls this only after finding
        // one.
        state.updateState(newAlarmState);

        // update ui
        sendAlarmStates();
    }

    /**
     * Handles the reponse that alarm was allowed or denied.
     *
     * @param responseState  the alarm state the response leads to.
     * @param workOrderId    the workorder it belongs to.
     * @param responseString the info received with the response.
     */
    public void handleAlarmResponse(final int responseState, final String workOrderId, final String responseString)
    {
        final LeaveAlarmState state = LeaveAlarmState.findLeaveAlarmState(alarmStates, workOrderId);
        // Same precondition as updateAlarmState. updateState also resets the state's timestamp to
        // now.
        state.updateState(responseState);

        // update ui
        sendAlarmStates();

        // The dialog shows the info text from the response. Any other state updates the UI without
        // a theme event or a dialog.
        if (responseState == LeaveAlarmState.REQUESTED_ALLOWED)
        {
            new ThemeManager(context).processEvent("leave_alarm_allowed");
            GTADialogActivity.startDialogWithMessage(responseString, 2, context);
        } else if (responseState == LeaveAlarmState.REQUESTED_DENIED)
        {
            new ThemeManager(context).processEvent("leave_alarm_denied");
            GTADialogActivity.startDialogWithMessage(responseString, 3, context);
        }
    }

    /**
     * Helper function to send alarmstates to ui.
     */
    public void sendAlarmStates()
    {
        if (alarmStates == null)
        {
            return;
        }

        final Bundle bundle = new Bundle();
        // The key equals the one LeaveAlarmManager reads. The list is wrapped as a raw List, and
        // each element is written by LeaveAlarmState$$Parcelable.
        bundle.putParcelable("extra_leave_alarm_states", Parcels.wrap(List.class, alarmStates));
        leaveAlarmManager.sendResponse(bundle, "leave_alarm_states");
    }


    @Override
    public void registerActions()
    {
        // Each action receives this component, which gives it the shared alarmStates list and
        // sendAlarmStates.
        addAction2(new CanLeaveAlarmAction(this));
        addAction2(new LeaveAlarmAction(this));
        addAction2(new LeaveAlarmStatesAction(this));

    }

    // list of alarmstates keeps record of current attempts at leaving
    public final ArrayList<LeaveAlarmState> alarmStates = new ArrayList<>();

    /**
     * Created once in the constructor. Registration with these managers is switched on and off by
     * onStart and onStop.
     */
    public final AuthenticationManager authenticationManager;
    public final WorkDataManager workDataManager;
    public final EventManager eventManager;
    public final LeaveAlarmManager leaveAlarmManager;

}
