/*
 * Firebase messaging callbacks. Each incoming push message starts the device's notification
 * polling. Each new token is sent to the service in the background, but only when Firebase is the
 * configured push provider.
 */
package com.valvazo.android.services.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.TaskRunner;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int NO_FLAGS = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {


        // The message content is never read: every push only triggers polling, and the data itself
        // comes from that polling.
        new DeviceManager(this).startNotificationPolling();

    }

    @Override
    public final void onNewToken(String token) {

        token.substring(0, 6);

        String pushProvider = AppSettings.getInstance().getString("PushNotificationProvider");
        // A missing setting counts as Firebase, so tokens are sent unless some other provider is
        // configured.
        if (pushProvider == null) {
            pushProvider = "Firebase";
        }

        // With another provider configured, the new token is ignored.
        if (!"Firebase".equals(pushProvider)) {
            return;
        }

        // The token is sent to the service on a background scheduler (TaskRunner kind 3 runs
        // UpdatePushTokenRestTask and throws when it fails); a failure is only logged.
        Single.fromCallable((Callable<Object>) new TaskRunner(3, this, token))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> Logger.logError("MyFirebaseMessagingService", error));

    }

}
