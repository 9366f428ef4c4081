/*
 * On each broadcast it receives, builds a DeviceManager for the given context and starts its
 * notification polling; the intent's contents are never read.
 */
package com.valvazo.android.services.pushy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager

class PushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val deviceManager = DeviceManager(context)
        deviceManager.startNotificationPolling()
    }
}
