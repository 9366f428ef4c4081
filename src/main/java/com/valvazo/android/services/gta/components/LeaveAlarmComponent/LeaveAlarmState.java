package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import com.valvazo.android.model.entities.WorkOrder;

import java.util.List;

import org.parceler.Parcel;

import unnamed.AppSettings;
import unnamed.ViewModelErrors;

/**
 * Holds one leave request for a work order. It is parcelable so it can be sent to the UI.
 */
@SuppressWarnings("MagicNumber")
@Parcel
public class LeaveAlarmState
{

    private static final String TAG = "LeaveAlarmState";

    public static final int NOT_REQUESTED                = 0;
    public static final int REQUESTED_NO_ACK             = 1;
    public static final int REQUESTED_ALLOWED            = 2;
    public static final int REQUESTED_DENIED             = 3;
    public static final int REQUESTED_NO_ACK_TIMEOUT     = 4;
    public static final int LEFT_ALARM                   = 5;

    /**
     * This no-argument constructor leaves every field at its default and is used by the parcel
     * reader.
     */
    public LeaveAlarmState() {}

    public LeaveAlarmState(final WorkOrder workOrder, final long alarmNumber)
    {
        // The error is reported before throwing, so a null work order is both logged and fatal.
        if (workOrder == null)
        {
            ViewModelErrors.report("Must have workOrder to instantiate class.");
            throw new NullPointerException();
        }

        this.mWorkOrder = workOrder;
        this.mWorkOrderId = workOrder.getId();
        this.mAlarmNumber = alarmNumber;
        this.mAlarmState = NOT_REQUESTED;

        // The timeout setting is in minutes and defaults to 2 when unset. For example, 2 minutes
        // is 2 * 60 * 1000 = 120000 ms.
        Integer minutes = AppSettings.getInstance().getInteger("LeaveLocationTimeout");
        if (minutes == null)
        {
            // default minutes
            minutes = 2;
        }

        // The 1000L forces long arithmetic, so large minute values do not overflow an int.
        this.mLeaveAlarmTimeout = minutes * 60 * 1000L;
        updateTimeStamp();
    }

    /**
     * Searches for the leavealarmstate with the given workorder id.
     *
     * @param states  the list of leave alarm states.
     * @param workOrderId the workorderid of the object to find.
     * @return the LeaveAlarmState.
     */
    public static LeaveAlarmState findLeaveAlarmState(
            final List<LeaveAlarmState> states,
            final String workOrderId
    )
    {
        if (states == null)
        {
            return null;
        }

        for (final LeaveAlarmState state : states)
        {
            if (state != null)
            {
                // Throws NullPointerException if a state has no work order id. A null workOrderId
                // argument never matches.
                if (state.getWorkOrderId().equals(workOrderId))
                {
                    return state;
                }
            }
        }

        return null;
    }

    /**
     * Searches for the leavealarmstate with the given alarmnumber.
     *
     * @param states      the list of leave alarm states.
     * @param alarmNumber the alarmnumber of the object to find.
     * @return the LeaveAlarmState.
     */
    public static LeaveAlarmState findLeaveAlarmState(final List<LeaveAlarmState> states, final long alarmNumber)
    {
        if (states == null)
        {
            return null;
        }

        for (final LeaveAlarmState state : states)
        {
            // Unlike the work order lookup, this one does not skip null entries.
            if (state.getAlarmNumber() == alarmNumber)
            {
                return state;
            }
        }

        return null;
    }

    private void updateTimeStamp()
    {
        this.mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public String toString()
    {
        switch (mAlarmState)
        {
            case NOT_REQUESTED:
                return "Not_requested";
            case REQUESTED_NO_ACK:
                return "Requested_no_ack";
            case REQUESTED_ALLOWED:
                return "Requested_allowed";
            case REQUESTED_DENIED:
                return "Requested_denied";
            case REQUESTED_NO_ACK_TIMEOUT:
                return "Requested_no_ack_timeout";
            case LEFT_ALARM:
                return "left_alarm";
            default:
                return "-";
        }
    }

    /**
     * Indicates whether leaving was allowed or the request timed out without acknowledgement.
     * @return boolean.
     */
    public boolean canLeave()
    {
        // A request that was never acknowledged before the timeout also lets the user leave.
        return this.mAlarmState == REQUESTED_ALLOWED || this.mAlarmState == REQUESTED_NO_ACK_TIMEOUT;
    }

    /**
     * Updates the current alarm state of this class.
     * @param newState the new state assigned.
     */
    public void updateState(final int newState)
    {
        // Any int is accepted, and the timestamp is refreshed on every change. setAlarmState, by
        // contrast, leaves the timestamp alone.
        this.mAlarmState = newState;
        updateTimeStamp();
    }

    public long getAlarmNumber()
    {
        return mAlarmNumber;
    }

    public int getAlarmState()
    {
        return mAlarmState;
    }

    public long getLeaveAlarmTimeout()
    {
        return mLeaveAlarmTimeout;
    }

    public long getTimeStamp()
    {
        return mTimeStamp;
    }

    public WorkOrder getWorkOrder()
    {
        return mWorkOrder;
    }

    public String getWorkOrderId()
    {
        return mWorkOrderId;
    }

    public void setAlarmNumber(final long mAlarmNumber)
    {
        this.mAlarmNumber = mAlarmNumber;
    }

    public void setAlarmState(final int mAlarmState)
    {
        this.mAlarmState = mAlarmState;
    }

    public void setLeaveAlarmTimeout(final long mLeaveAlarmTimeout)
    {
        this.mLeaveAlarmTimeout = mLeaveAlarmTimeout;
    }

    public void setTimeStamp(final long mTimeStamp)
    {
        this.mTimeStamp = mTimeStamp;
    }

    public void setWorkOrder(final WorkOrder mWorkOrder)
    {
        this.mWorkOrder = mWorkOrder;
    }

    public void setWorkOrderId(final String mWorkOrderId)
    {
        this.mWorkOrderId = mWorkOrderId;
    }

    /**
     * workorderid of this entity. used to determine if this alarm should be disabled if workorder has changed.
     */
    private String mWorkOrderId;

    /**
     * number of the alarm
     */
    private long mAlarmNumber;

    /**
     * timeout in milliseconds
     */
    private long mLeaveAlarmTimeout;

    /**
     * timestamp updated to reflect when the alarmstate was created/changed
     */
    private long mTimeStamp;

    /**
     * state of the alarm
     */
    private int mAlarmState;

    /**
     * workorder object of the alarmstate
     */
    private WorkOrder mWorkOrder;

}
