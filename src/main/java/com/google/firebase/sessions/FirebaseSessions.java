/*
 * Starts session tracking for a configured app. The constructor keeps the app config and settings,
 * logs its start, and checks the config state. It then registers the lifecycle callbacks on the
 * Application and launches a coroutine on the background dispatcher that receives this instance
 * and the callbacks. Without an Application context, it only logs an error.
 */
package com.google.firebase.sessions;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;

import unnamed.ClientConfig;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;

public final class FirebaseSessions {

    public final ClientConfig a;
    public final com.google.firebase.sessions.settings.b b;


    public FirebaseSessions(ClientConfig firebaseApp, com.google.firebase.sessions.settings.b settings, CoroutineContext backgroundDispatcher, d lifecycleCallbacks) {
        this.a = firebaseApp;
        this.b = settings;


        Log.d("FirebaseSessions", "Initializing Firebase Sessions 3.0.2.");

        // Checked before the context is read from the config.
        this.a.checkState();
        Context appContext = this.a.context.getApplicationContext();
        // Lifecycle callbacks can only be registered on an Application, so any other context type
        // gets no registration and no background launch.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);

            // The background job is started only after the callbacks are registered.
            CoroutineLauncher.launchWithContextDefault(CoroutineScopes.toScope(backgroundDispatcher), null, new FirebaseSessions$1(this, lifecycleCallbacks, null), 3);
        } else {
            Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + appContext.getClass() + ".");
        }
    }


}
