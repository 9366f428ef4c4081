/*
 * Starts GTAService from outside and passes PTT state between a client and the service over
 * BaseManager's request and response channel. startGtaService uses the same foreground or
 * background-location rule as the service, and a refused start is only logged and recorded.
 * sendPttState sends a "gta_ptt_state" request; the service answers with the same action, and
 * onResponse unpacks the three booleans for the listener.
 */
package com.valvazo.android.services.gta;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.valvazo.android.App;
import com.valvazo.android.services.support.BaseManager;

import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class GTAServiceManager extends BaseManager<GTAServiceManager.IGTAService> {

    public GTAServiceManager(Context context) {
        super(context, GTAServiceManager.class.getName());
    }

    /**
     * Below API 29, or in the foreground, the service is always started; otherwise background
     * location must be granted.
     */
    public final void startGtaService() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        boolean isInForeground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        Context context = this.context;

        if (isInForeground || Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            context.startForegroundService(new Intent(context, GTAService.class));
        } else {
            Log.w(tag, "App is in background and does not have background location permission, cannot start foreground service with location permission!");
            FirebaseCrashlytics.getInstance().recordException(new GTAService.BackgroundLocationServiceNotAllowedException("App is in background and does not have background location permission, cannot start foreground service!"));
        }
    }

    /**
     * The answer arrives later through onResponse, not as a return value.
     */
    public final void sendPttState() {
        sendRequest(null, "gta_ptt_state");
    }

    @Override
    public final void onResponse(Bundle extras, String action) {
        super.onResponse(extras, action);
        // The listener must be an IGTAService when this action arrives; the three extras are
        // passed in the order authorized, connected, panic alarm.
        if ("gta_ptt_state".equals(action)) {
            ((IGTAService) listener).onPttStateReceived(extras.getBoolean("extra_ptt_authorized"), extras.getBoolean("extra_ptt_connected"), extras.getBoolean("extra_ptt_panic_alarm_enabled"));
        }
    }

    public static class Request {

    }

    public static class Extra {

    }

    public interface IGTAService {
        void onPttStateReceived(boolean pttPermitted, boolean pttConnected, boolean pttPanicAlarmEnabled);
    }
}
