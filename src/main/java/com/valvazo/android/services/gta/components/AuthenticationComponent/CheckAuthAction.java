/*
 * Handles AUTH_CHECK requests by running a session check as task 2 and turning its authResult into
 * an AUTH_CHECK response code. It also logs out in mode 3 when the check returns result 2.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest.CheckAuthRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

public final class CheckAuthAction extends ComponentAction {

	public final AuthenticationComponent component;

	public CheckAuthAction(AuthenticationComponent component) {
		super(component.handler,
				AuthenticationManager.Request.AUTH_CHECK);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent) {
		String sessionIdToCheck = intent.getStringExtra(AuthenticationManager.Extra.STRING_SESSION_ID_TO_CHECK);

		CheckAuthRestTask task = new CheckAuthRestTask(
				2, component.context, component);
		// authResult starts at 0. A successful task that leaves it at 0 therefore matches neither
		// branch below and sends no response.
		task.authResult = 0;
		task.request = new Dto.AuthCheckRequest();
		task.request.setSessionIdToCheck(sessionIdToCheck);

		dispatch(task);
	}

	@Override
	public final void onTaskResult(boolean success, int taskId, Task task) {
		AuthenticationManager authenticationManager = component.authenticationManager;

		if (taskId == 2) {
			if (success) {
				CheckAuthRestTask result = (CheckAuthRestTask) task;
				// Result 2 sends code 2 and then a mode 3 logout, which LogoutAction handles.
				// Result 1 sends code 1. Any other value sends nothing.
				if (result.authResult == 2) {
					// Logged in on another device: report it and log out
					authenticationManager.sendAuthCheck(2);
					authenticationManager.sendLogout(3);
				}
				else if (result.authResult == 1) {
					authenticationManager.sendAuthCheck(1);
				}
			}
			else {
				// A failed task always reports code 0, whatever authResult holds.
				authenticationManager.sendAuthCheck(0);
			}
		}
	}
}
