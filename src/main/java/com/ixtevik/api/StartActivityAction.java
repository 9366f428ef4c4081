/*
 * Launches an activity built from the stored intent settings. makeIntent adds the new-task flag
 * when the context is not an Activity. perform asks ServiceAPI.intentIsHandled about the intent
 * first. If the app is in lock task mode, it leaves that mode before starting. If the check fails
 * or the start throws ActivityNotFoundException, noActivityMessage is shown as a long toast.
 */
package com.ixtevik.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementation for common subclass for intent actions that start activities
 */
class StartActivityAction extends IntentAction {

    private static final long serialVersionUID = 1L;

    /**
     * Shown to the user when the intent cannot be started.
     */
    private final String noActivityMessage;

    public StartActivityAction(final String action, final Uri data, final Map<String, Serializable> extras,
                               final int flags, final IxteVikAPI.ActionType actionType, final String title,
                               final String noActivityMessage) {
        super(action, data, extras, flags, actionType, title);
        this.noActivityMessage = noActivityMessage;
    }

    private static boolean isAppInLockTaskMode(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager counts as not being in lock task mode.
        return (am != null && am.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE);
    }

    @Override
    public Intent makeIntent(Context context) {
        Intent intent = super.makeIntent(context);

        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity. addFlags keeps the flags already set by the superclass.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    @Override
    public void perform(final Context context) {
        final Intent intent = makeIntent(context);

        if (ServiceAPI.intentIsHandled(context, intent)) {
            try {
                // Lock task mode can block launching other activities, so it is stopped first.
                // stopLockTask exists only on Activity, hence the second check.
                if (isAppInLockTaskMode(context) && context instanceof Activity) {
                    ((Activity) context).stopLockTask();

                    Handler handler = new Handler(Looper.getMainLooper());
                    Activity activity = (Activity) context;

                    // The start is deferred 500 ms on the main thread to give the lock task exit
                    // time to take effect.
                    handler.postDelayed(() -> activity.startActivity(intent), 500);
                } else {
                    context.startActivity(intent);
                }
            } catch(ActivityNotFoundException ignored) {
                // Catch if intent is not successfully handled despite the check
                Toast.makeText(context, this.noActivityMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, this.noActivityMessage, Toast.LENGTH_LONG).show();
        }
    }
}
