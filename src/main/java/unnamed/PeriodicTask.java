/*
 * A Runnable that does one of two repeating jobs, chosen by type, and reposts itself after each
 * run. Type 0 watches user inactivity on an ActivityComponent and opens the inactivity dialog
 * while a workshift is active. Any other type sends a heartbeat SMS built from a DeviceComponent's
 * awareness ping. Both jobs share the same three state fields with the different meanings given on
 * the fields. stop() casts to DeviceComponent, so it applies to the heartbeat only.
 */
package unnamed;

import android.content.Context;
import android.telephony.SmsManager;

import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityComponent;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceComponent;
import com.valvazo.android.ui.activities.GTADialogActivity;

import java.util.ArrayList;

public final class PeriodicTask implements Runnable
{
    /**
     * Cast to ActivityComponent for type 0 and to DeviceComponent otherwise, so the type must
     * match the component passed in.
     */
    public final BaseServiceComponent component;
    /**
     * 0 selects the inactivity check; any other value selects the heartbeat.
     */
    public final int type;
    /**
     * Heartbeat: when the last ping went out (or the server last answered a poll). Inactivity: when
     * the last inactivity dialog was shown.
     */
    public long lastTime;
    /** Heartbeat: the task is running. Inactivity: the check was cancelled. */
    public boolean alreadyStarted;
    /** Heartbeat: the task is stopped. Inactivity: a check is scheduled. */
    public boolean shouldStop;

    public PeriodicTask(BaseServiceComponent component, int type)
    {
        this.type = type;
        this.component = component;
    }

    public void stop()
    {
        DeviceComponent deviceComponent = (DeviceComponent)component;
        // shouldStop makes later runs skip their work and not repost, and removeCallbacks drops
        // the post already queued on the handler.
        shouldStop = true;
        alreadyStarted = false;
        deviceComponent.handler.removeCallbacks(this);
    }

    @Override
    public final void run()
    {
        switch(type)
        {
            case 0:
                boolean hasRun = false;
                ActivityComponent activityComponent = (ActivityComponent)component;
                Context context = activityComponent.context;
                ActivityState activityState = activityComponent.state;
                // The check is skipped when it has been cancelled or when no last-activity date is
                // known; in the latter case the reschedule below still happens.
                if (!alreadyStarted && activityState != null && activityState.date != null)
                {
                    // The idle time is compared with the configured inactivity minutes in
                    // milliseconds; e.g. 10 minutes gives 600000 ms, so 11 idle minutes pass the
                    // test.
                    long timeDiff = Clock.now().getTime() - activityState.date.getTime();
                    if (timeDiff > AppSettings.getInstance().getInactivityMinutes() * 60L * 1000L)
                    {
                        if (AppSettings.getInstance().getActiveWorkshiftId() != null)
                        {
                            hasRun = true;
                            // lastTime 0 means no dialog has been shown since the user was last
                            // active, so the first dialog opens at once and later ones at most
                            // every 60 s. lastTime returns to 0 whenever idle time drops below the
                            // threshold.
                            if (lastTime == 0L)
                            {
                                GTADialogActivity.startInactivityDialog(context, activityComponent.inactivityMessage, activityComponent.inactivityTitle);
                                lastTime = Clock.now().getTime();
                            } else
                            {
                                long nowMillis = Clock.now().getTime();
                                if (nowMillis - lastTime > 60000L)
                                {
                                    GTADialogActivity.startInactivityDialog(context, activityComponent.inactivityMessage, activityComponent.inactivityTitle);
                                    lastTime = Clock.now().getTime();
                                }
                            }
                        }
                    }
                    else lastTime = 0L;
                }

                // Re-check sooner while the inactivity dialog is being shown
                if (!alreadyStarted)
                {
                    // If the check is not cancelled, it polls again in 5 s when the user is idle
                    // past the threshold under an active workshift, even if no dialog opened this
                    // time, and otherwise in 30 s. shouldStop set to true records that a check is
                    // pending.
                    shouldStop = true;
                    alreadyStarted = false;
                    activityComponent.postDelayed(this, hasRun ? 5000L : 30000L);
                } else
                {
                    // If the check is cancelled, nothing is reposted, so the chain ends here and
                    // the flag shows that no check is scheduled.
                    shouldStop = false;
                }
                return;
            default:
                DeviceComponent deviceComponent = (DeviceComponent)component;
                // Once stopped, the task neither pings nor reposts, which ends the chain.
                if(!shouldStop)
                {
                    long currentTime = System.currentTimeMillis();
                    // The 1000 ms slack lets a tick that lands slightly before the full interval
                    // still send; e.g. 5 minutes gives 300000 ms, so a ping goes once more than
                    // 299000 ms have passed. While lastTime is still 0, the comparison is against
                    // the epoch, so the first run sends.
                    long interval = deviceComponent.heartbeatMinutes * 60000L;
                    if (currentTime - lastTime > interval - 1000L)
                    {
                        BuildFlavours.INSTANCE.getClass();
                        Dto.AwarenessPing ping = deviceComponent.createAwarenessPing();
                        // Compact payload of brace-wrapped key:value pairs, e.g.
                        // {K:key,A:time,W:id,G:time,La:1.5,Lo:2.5}. Null fields are left out, and
                        // K is the only entry written without a leading comma.
                        StringBuilder sb = new StringBuilder();
                        sb.append("{");
                        if (ping.getDeviceKey() != null)
                        {
                            sb.append("K:");
                            sb.append(ping.getDeviceKey());
                        }
                        if (ping.getLatestActivityTime() != null)
                        {
                            sb.append(",A:");
                            sb.append(Clock.format(ping.getLatestActivityTime()));
                        }
                        if (ping.getWorkshiftId() != null)
                        {
                            sb.append(",W:");
                            sb.append(ping.getWorkshiftId());
                        }
                        if (ping.getLatestPositionTime() != null)
                        {
                            sb.append(",G:");
                            sb.append(Clock.format(ping.getLatestPositionTime()));
                        }
                        if (ping.getLatitude() != null)
                        {
                            sb.append(",La:");
                            sb.append(ping.getLatitude().doubleValue());
                        }
                        if (ping.getLongitude() != null)
                        {
                            sb.append(",Lo:");
                            sb.append(ping.getLongitude().doubleValue());
                        }
                        sb.append("}");
                        String message = sb.toString();
                        try
                        {
                            SmsManager smsManager = SmsManager.getDefault();
                            // divideMessage splits text that is too long for one SMS into parts,
                            // which are sent to heartbeatConfig as the destination address with no
                            // sent or delivery intents.
                            ArrayList<String> parts = smsManager.divideMessage(message);
                            smsManager.sendMultipartTextMessage(
                                    deviceComponent.heartbeatConfig,
                                    null,
                                    parts,
                                    null,
                                    null
                            );
                            // The send time is recorded in statistics only when sending did not
                            // throw.
                            StatisticsHelper.addDate(
                                    deviceComponent.context,
                                    "preference_heartbeat_dates",
                                    Clock.now()
                            );
                        }
                        catch (Exception e)
                        {
                            // Any failure is logged and does not stop the task.
                            deviceComponent.logError(e);
                        }
                        // lastTime advances even after a failed send, so the next attempt waits a
                        // full interval.
                        lastTime = System.currentTimeMillis();
                    }

                    // The task ticks every 15 s while running; the interval test above decides
                    // whether a tick actually sends.
                    deviceComponent.handler.postDelayed(this, 15000L);
                }
        }
    }
}
