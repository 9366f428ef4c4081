/*
 * Holds the state of one timer alarm: an int state from NOT_INITIATED to FINISHED, plus its
 * trigger and device times, description, tokens, pin and reason codes, and reminder flags. The int
 * constants are what setState, getState and the is...State checks compare against, and toString
 * turns them into display text. copy and resetState overwrite all twelve fields at once. The
 * TimerAlarmState$$Parcelable companion writes and reads the same twelve fields to pass the state
 * across a Parcel.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import java.util.Date;

@org.parceler.Parcel
public class TimerAlarmState
{
    private static final String DEFAULT_DESCRIPTION = "";
    /**
     * These numeric values are also what the parcel carries, so renumbering them changes how
     * passed states are read back.
     */
    public static final int NOT_INITIATED = 0;
    public static final int INITIATED = 1;
    public static final int UPDATED = 2;
    public static final int CANCELLED = 3;
    public static final int TRIGGERED = 4;
    public static final int FINISHED = 5;
    private String mAlarmTimerId;
    private int mAlarmToken;
    private String mDescription;
    private Date mDeviceTime;
    private String mPinCode;
    private String mReasonCode;
    private int mRequestToken;
    private int mState;
    private Date mTriggerTime;
    private boolean mReminderEnabled;
    private boolean mSilentReminder;
    private boolean mStartedAutomatically;

    /**
     * A new instance starts NOT_INITIATED, with an empty description and reminders enabled.
     */
    public TimerAlarmState()
    {
        resetState();
    }

    /**
     * Any value outside 0 to 5 yields an empty string rather than an error.
     */
    public static String toString(int state)
    {
        switch (state)
        {
            case TimerAlarmState.NOT_INITIATED:
                return "Not initiated";
            case TimerAlarmState.INITIATED:
                return "Initiated";
            case TimerAlarmState.UPDATED:
                return "Updated";
            case TimerAlarmState.CANCELLED:
                return "Cancelled";
            case TimerAlarmState.TRIGGERED:
                return "Triggered";
            case TimerAlarmState.FINISHED:
                return "Finished";
            default:
                return "";
        }
    }

    /**
     * Copies field by field and returns false when given null, leaving this object untouched. The
     * Date fields end up shared with the source rather than duplicated.
     */
    public boolean copy(TimerAlarmState state)
    {
        if (state == null)
        {
            return false;
        }
        mAlarmTimerId= state.mAlarmTimerId;
        mAlarmToken = state.mAlarmToken;
        mRequestToken = state.mRequestToken;
        mState = state.mState;
        mTriggerTime = state.mTriggerTime;
        mDeviceTime = state.mDeviceTime;
        mDescription = state.mDescription;
        mReminderEnabled = state.mReminderEnabled;
        mSilentReminder = state.mSilentReminder;
        mReasonCode = state.mReasonCode;
        mPinCode = state.mPinCode;
        mStartedAutomatically = state.mStartedAutomatically;
        return true;
    }

    public String getAlarmTimerId()
    {
        return mAlarmTimerId;
    }

    public int getAlarmToken()
    {
        return mAlarmToken;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public Date getDeviceTime()
    {
        return mDeviceTime;
    }

    public String getPinCode()
    {
        return mPinCode;
    }

    public String getReasonCode()
    {
        return mReasonCode;
    }

    public int getRequestToken()
    {
        return mRequestToken;
    }

    public int getState()
    {
        return mState;
    }

    public String getStateString()
    {
        return toString(mState);
    }

    /**
     * Gives the seconds left until the trigger, but only for INITIATED or UPDATED; other states
     * give 0, and those two states need mTriggerTime set. Integer division truncates, so 90,500 ms
     * ahead gives 90, and a trigger already past is clamped to 0.
     */
    public int getToTriggerSeconds()
    {
        if (!isInitiatedState() && !isUpdatedState())
        {
            return 0;
        }
        int seconds = (int)((mTriggerTime.getTime() - System.currentTimeMillis()) / 1000);
        return (seconds < 0) ? 0 : seconds;
    }

    public Date getTriggerTime()
    {
        return mTriggerTime;
    }

    /**
     * CANCELLED, FINISHED and NOT_INITIATED count as inactive.
     */
    public boolean isActiveState()
    {
        return (isInitiatedState() || isUpdatedState() || isTriggeredState());
    }

    public boolean isCancelledState()
    {
        return (mState == CANCELLED);
    }

    public boolean isFinishedState()
    {
        return (mState == FINISHED);
    }

    public boolean isInitiatedState()
    {
        return (mState == INITIATED);
    }

    public boolean isNotInitiatedState()
    {
        return (mState == NOT_INITIATED);
    }

    public boolean isReminderEnabled()
    {
        return mReminderEnabled;
    }

    public boolean isSilentReminder()
    {
        return mSilentReminder;
    }

    public boolean isStartedAutomatically()
    {
        return mStartedAutomatically;
    }

    public boolean isTriggeredState()
    {
        return (mState == TRIGGERED);
    }

    public boolean isUpdatedState()
    {
        return (mState == UPDATED);
    }

    /**
     * Every field returns to its default, so after a reset the object matches a freshly
     * constructed one, including reminders switched back on.
     */
    public void resetState()
    {
        mAlarmTimerId = null;
        mAlarmToken = 0;
        mRequestToken = 0;
        mState = NOT_INITIATED;
        mTriggerTime = null;
        mDeviceTime = null;
        mDescription = DEFAULT_DESCRIPTION;
        mReminderEnabled = true;
        mSilentReminder = false;
        mReasonCode = null;
        mPinCode = null;
        mStartedAutomatically = false;
    }

    public void setAlarmTimerId(String alarmTimerId)
    {
        mAlarmTimerId = alarmTimerId;
    }

    public void setAlarmToken(int alarmToken)
    {
        mAlarmToken = alarmToken;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public void setDeviceTime(Date deviceTime)
    {
        mDeviceTime = deviceTime;
    }

    public void setPinCode(String pinCode)
    {
        mPinCode = pinCode;
    }

    public void setReasonCode(String reasonCode)
    {
        mReasonCode = reasonCode;
    }

    public void setReminderEnabled(boolean reminderEnabled)
    {
        mReminderEnabled = reminderEnabled;
    }

    public void setRequestToken(int requestToken)
    {
        mRequestToken = requestToken;
    }

    public void setSilentReminder(boolean silentReminder)
    {
        mSilentReminder = silentReminder;
    }

    public void setStartedAutomatically(boolean startedAutomatically)
    {
        mStartedAutomatically = startedAutomatically;
    }

    /**
     * There is no range check: any int is stored, and toString and the is...State checks then
     * treat unknown values as none of the named states.
     */
    public void setState(int state)
    {
        mState = state;
    }

    public void setTriggerTime(Date triggerTime)
    {
        mTriggerTime = triggerTime;
    }
}
