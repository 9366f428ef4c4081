/*
 * Starts the GTA service through GTAServiceManager on every broadcast this receiver gets, whatever
 * the intent's action is.
 */
package com.valvazo.android.services.gta;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class DeviceBootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        GTAServiceManager gtaServiceManager = new GTAServiceManager(context);
        gtaServiceManager.startGtaService();

    }
}
