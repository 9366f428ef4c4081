package com.valvazo.android.services.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valvazo.android.App;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import unnamed.Scheduler;
import unnamed.Observable;
import unnamed.Checks;
import unnamed.Function;
import unnamed.Zip;
import unnamed.Rx;
import unnamed.Callback;
import unnamed.SingleWrapper;
import unnamed.AppSettings;
import unnamed.Mapper;
import unnamed.Consumer;
import unnamed.Subscriber;
import unnamed.MultiActionHandler;
import unnamed.Dependencies;
import unnamed.Single;
import unnamed.Transformer;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final int NO_FLAGS = 0;

    /**
     * Message content is ignored; any push only triggers a poll, so the server data is fetched
     * through DeviceManager.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        App app = App.instance;

        new DeviceManager(this).startNotificationPolling();

    }

    @Override
    public final void onNewToken(String token) {

        // Result is discarded; it still throws StringIndexOutOfBoundsException for tokens shorter
        // than six characters.
        token.substring(0, 6);
        App app = App.instance;

        // A missing setting counts as Firebase, so the token is handled unless another provider is
        // configured.
        String pushProvider = AppSettings.getInstance().getString("PushNotificationProvider");
        if (pushProvider == null) {
            pushProvider = "Firebase";
        }

        // Tokens are ignored when a different push provider is selected.
        if (!"Firebase".equals(pushProvider)) {
            return;
        }

        // Reactive chain handling the new token on the background scheduler
        Callback tokenCallback = new Callback(3, this, token);
        Mapper tokenMapper = new Mapper(tokenCallback, 1);
        Single tokenSingle = new Single(tokenMapper);
        Scheduler scheduler = Dependencies.get().scheduler;
        Subscriber scheduledSingle = new Subscriber(tokenSingle, scheduler);
        Rx.instance.get();
        Function function = new Function(scheduledSingle, 4);
        Checks checks = new Checks(7);
        Observable observable = Observable.from(function);
        Observable transformed = new SingleWrapper(observable).transform(new Transformer(checks, 3));
        Single mappedSingle = new Single(new Mapper(transformed, 0));
        Checks resultChecks = new Checks(8);
        Transformer resultTransformer = new Transformer(new MultiActionHandler(resultChecks, 24), 2);
        new Single(new Zip(mappedSingle, resultTransformer, 2)).subscribe(new Consumer(0));

    }

}
