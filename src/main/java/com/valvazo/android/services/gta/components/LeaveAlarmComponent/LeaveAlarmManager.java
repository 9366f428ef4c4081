/*
 * Delivers the leave-alarm list that LeaveAlarmComponent sends under leave_alarm_states to the
 * registered ILeaveAlarm listener, after BaseManager has seen the response.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;

public class LeaveAlarmManager extends BaseManager<LeaveAlarmManager.ILeaveAlarm>
{

    public LeaveAlarmManager(final Context context)
    {
        super(context, "LeaveAlarmManager");
    }

    @Override
    public void onResponse(final Bundle data, final String command)
    {
        super.onResponse(data, command);
        if ("leave_alarm_states".equals(command))
        {
            final List<LeaveAlarmState> leaveAlarmStates = Parcels.unwrap(data.getParcelable(Extra.EXTRA_LEAVE_ALARM_STATES));
            listener.onLeaveAlarmStates(leaveAlarmStates);
        }
    }

    public static class Extra
    {
        /**
         * Private, so only this class reads it. LeaveAlarmComponent writes the same string as a
         * literal, and the two must stay equal.
         */
        private static final String EXTRA_LEAVE_ALARM_STATES = "extra_leave_alarm_states";
    }

    public interface ILeaveAlarm
    {
        void onLeaveAlarmStates(List<LeaveAlarmState> leaveAlarmStates);
    }

    public static class Request
    {

    }
}
