/*
 * Handles broadcasts for a device component in one of two modes, chosen by the action code given
 * at construction. Action 0 is a ping: it records ping times on the component, acquires a wake
 * lock, starts notification polling or sends a phone-home request depending on login state, and
 * posts follow-up work to the component's handler. Any other code handles screen broadcasts by
 * recording a screen-state statistic.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;

public final class DevicePingReceiver extends BroadcastReceiver {

    public final int action;
    public final DeviceComponent deviceComponent;

    public DevicePingReceiver(DeviceComponent deviceComponent, int action) {
        this.action = action;
        this.deviceComponent = deviceComponent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The mode comes from the constructor, not from the intent, so one receiver instance only
        // ever handles one kind of broadcast.
        switch (this.action) {
            case 0:
                final long currentTimeMillis = System.currentTimeMillis();
                // The previous ping time is copied from the location manager's creation time only
                // when an earlier ping was recorded (non-zero) and that time exists; otherwise it
                // keeps its old value.
                if (deviceComponent.lastPingTimeMillis != 0 && LocationValueManager.getInstance().createdAt != null) {
                    deviceComponent.previousPingTimeMillis = LocationValueManager.getInstance().createdAt.getTime();
                } else {
                }

                // Updated after the check above, so the check sees the time of the previous ping
                // rather than this one.
                deviceComponent.lastPingTimeMillis = currentTimeMillis;
                // Level 1 is the platform's partial wake lock, which keeps the CPU running; it is
                // acquired with no timeout.
                final PowerManager.WakeLock acquire = ((PowerManager) deviceComponent.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(1, "GTA:PingWakeLockTag");
                acquire.acquire();

                boolean loggedIn = AppSettings.getInstance().isLoggedIn();
                DeviceManager deviceManager = deviceComponent.deviceManager;
                // Logged-in devices poll for notifications; otherwise a phone-home request is sent
                // with forcing turned off.
                if (loggedIn) {
                    deviceManager.startNotificationPolling();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra_force_phone_home", false);
                    deviceManager.sendRequest(bundle, "phone_home");
                }

                // The runnable gets the wake lock acquired above
                deviceComponent.handler.post(new DispatchRunnable(acquire, 11));
                break;
            default:
                final Context context2 = deviceComponent.context;
                // Only screen-off and screen-on actions add a statistic; any other action is
                // ignored.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    StatisticsHelper.addScreenState(context2, new ScreenState());
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    StatisticsHelper.addScreenState(context2, new ScreenState());
                }
                break;
        }
    }
}
