/*
 * Handles LOGOUT requests by running a logout task as task 1 and then clearing the local session;
 * the logout mode decides how much user data survives. The mode travels in the task's
 * responseCode, is read back in onTaskResult, and is returned with a success flag in a LOGOUT
 * response.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest.LogoutRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.IconFont;

public final class LogoutAction extends ComponentAction {

	public final AuthenticationComponent component;

	public LogoutAction(AuthenticationComponent component) {
		super(component.handler,
				AuthenticationManager.Request.LOGOUT);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent) {
		// A missing mode reads as 0, which takes the full-removal path below.
		int logoutMode = intent.getIntExtra(AuthenticationManager.Extra.INT_LOGOUT_MODE, 0);

		LogoutRestTask task = new LogoutRestTask(
				1, component.context, component);

		task.responseCode = logoutMode;
		dispatch(task);
	}

	@Override
	public final void onTaskResult(boolean success, int taskId, Task task) {
		AuthenticationManager authenticationManager = component.authenticationManager;
		Context context = component.context;
		if (taskId == 1) {
			LogoutRestTask result = (LogoutRestTask) task;
			// Cleanup runs for every result of task 1, because the success flag is never
			// consulted.
			try {
				int logoutMode = result.responseCode;

				int removeEverything = 1;

				component.activityManager.reportActivity(1);
				LocationValueManager.reset();

				DeviceManager deviceManager = new DeviceManager(context);
				// Mode 1 sends a 'Flush' message and mode 3 sends the unauthorized-connection
				// text. Any other mode, such as 0, sends no message and keeps removeEverything at
				// 1.
				if (logoutMode == 1) {
					deviceManager.sendMessageReceived("Flush");
				}
				else if (logoutMode == 3) {
					// Logged in on another device: keep the user's details
					String str = context.getString(R.string.error_connection_unauthorized);
					deviceManager.sendMessageReceived(str);
					removeEverything = 0;
				}
				AppSettings.getInstance().setActiveWorkshiftId(null);

				// The last session's values are read and passed to IconFont.saveLastSession before
				// any of them are cleared below.
				String username = AppSettings.getInstance().getLoggedInUsername();
				String firstName = AppSettings.getInstance().getString("LoggedInUserFirstName");
				String lastName = AppSettings.getInstance().getString("LoggedInUserLastName");
				String employeeNumber = AppSettings.getInstance().getString("LoggedInEmployeeNumber");
				String latestWorkArea = AppSettings.getInstance().getString("LatestWorkArea");

				IconFont.saveLastSession(username, AppSettings.getInstance().getLong("LatestWorkshiftStarted"),
						AppSettings.getInstance().getLong("LatestWorkshiftEnded"), firstName, lastName, employeeNumber, latestWorkArea);

				AppSettings settings = AppSettings.getInstance();

				if (removeEverything == 1) {
					settings.putString("LoggedInUsername", null);
					settings.putString("LoggedInEmployeeNumber", null);
					settings.putString("LoggedInUserFirstName", null);
					settings.putString("LoggedInUserLastName", null);
				}

				// User id and session id are cleared in every mode, so even mode 3 ends the
				// session.
				settings.putString("LoggedInUserId", null);
				settings.putString("LoggedInSessionId", null);

				AppSettings appSettings = AppSettings.getInstance();
				appSettings.putString("LatestWorkArea", null);
				appSettings.putDate("LatestWorkshiftStarted", null);
				appSettings.setLatestWorkshiftEnded(null);

				// A forced phone_home request goes to the device component after the settings are
				// cleared.
				Bundle bundle = new Bundle();
				bundle.putBoolean("extra_force_phone_home", true);
				deviceManager.sendRequest(bundle, "phone_home");

				int logoutModeForResult = result.responseCode;
				Bundle resultBundle = new Bundle();
				resultBundle.putBoolean(AuthenticationManager.Extra.BOOLEAN_SUCCESS, true);
				resultBundle.putInt(AuthenticationManager.Extra.INT_LOGOUT_MODE, logoutModeForResult);
				authenticationManager.sendResponse(resultBundle, AuthenticationManager.Request.LOGOUT);
			} catch (Exception e) {
				// Any exception is logged and answered with success false and the same mode.
				// Settings changed before the throw stay changed.
				component.logError(e);
				int logoutModeForResult = result.responseCode;
				Bundle resultBundle = new Bundle();
				resultBundle.putBoolean(AuthenticationManager.Extra.BOOLEAN_SUCCESS, false);
				resultBundle.putInt(AuthenticationManager.Extra.INT_LOGOUT_MODE, logoutModeForResult);
				authenticationManager.sendResponse(resultBundle, AuthenticationManager.Request.LOGOUT);
			}
		}
	}
}
