/*
 * Reacts to a finished RestTask. A non-null, non-empty error message is sent through a new
 * DeviceManager. A 401 triggers a logout only while a session id is stored, and a 403 sends a
 * message naming the status and the task class.
 */
package com.valvazo.android.services.support.task;

import android.content.Context;

import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import unnamed.AppSettings;

public class GenericRestTaskHandler {
    public final Context context;

    public GenericRestTaskHandler(Context context) {
        this.context = context;
    }

    public final void handleResult(RestTask task) {

        int result = task.statusCode;
        String message = task.getErrorMessage();

        // RestTask sets errorMessage only for connection failures with showError, so other
        // failures send no text here.
        if (message != null && task.getErrorMessage().length() > 0) {
            message = task.getErrorMessage();
            DeviceManager dm = new DeviceManager(this.context);
            dm.sendMessageReceived(message);
        }

        // Other status codes, including 0 for a task that never recorded one, fall through with no
        // action.
        switch (result) {
            case 401:
                // The logout runs only with a stored session, so a 401 received while logged out
                // does nothing.
                if (AppSettings.getInstance().getLoggedInSessionId() != null) {
                    AuthenticationManager am = new AuthenticationManager(this.context);
                    am.sendLogout(3);
                }
                break;
            case 403:
                // For a task class X, the text becomes 403 from X.
                message = result + " from " + task.getClass().getSimpleName();
                DeviceManager dm = new DeviceManager(this.context);
                dm.sendMessageReceived(message);
        }
    }
}
