/*
 * Handles LOGIN requests. It builds a login request from the intent extras, the device details and
 * the Firebase push token, and runs it as task 0. The outcome is mapped to a LoginState code
 * through AuthenticationComponent.updateLoginState.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest.LoginRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import com.google.firebase.FirebaseApp;

public final class LoginAction extends ComponentAction {

	public final AuthenticationComponent component;

	public LoginAction(AuthenticationComponent component) {
		super(component.handler,
				AuthenticationManager.Request.LOGIN);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent) {
		String username = intent.getStringExtra(AuthenticationManager.Extra.STRING_USERNAME);
		String password = intent.getStringExtra(AuthenticationManager.Extra.STRING_PASSWORD);
		String deviceKey = intent.getStringExtra(AuthenticationManager.Extra.STRING_DEVICEKEY);
		// When the caller leaves out the compliance flag, it is sent as true.
		boolean iAmCompliant = intent.getBooleanExtra(AuthenticationManager.Extra.BOOLEAN_COMPLIANT, true);

		LoginRestTask task = new LoginRestTask(
				0, component.context, component);
		// conflict starts false, so a failure that never sets it is reported as LOGIN_FAILED.
		task.conflict = false;

		String pushToken = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();

		// The device information holds a fixed app version, the API level as firmware (for example
		// 'API 28'), the device model, the OS and the push token.
		Dto.DeviceSystemInfo deviceSystemInfo = new Dto.DeviceSystemInfo();
		deviceSystemInfo.setAppVersionFixed();
		deviceSystemInfo.setFirmware("API " + Build.VERSION.SDK_INT);
		deviceSystemInfo.setModelFromDevice();
		deviceSystemInfo.setAndroidOs();
		deviceSystemInfo.setPushToken(pushToken);

		task.request = new Dto.LoginRequest();
		task.request.setUsername(username);
		task.request.setPassword(password);
		task.request.setDeviceKey(deviceKey);
		task.request.setCompliant(iAmCompliant);
		task.request.setDeviceInfo(deviceSystemInfo);
		dispatch(task);
	}

	@Override
	public final void onTaskResult(boolean success, int taskId, Task task) {
		if (taskId == 0) {
			LoginRestTask result = (LoginRestTask) task;
			// Success wins over conflict, because conflict is only checked after a failure. The
			// task's errorMessage is passed in every branch, and only a success reports activity
			// 5.
			if (success) {
				component.updateLoginState(LoginState.LOGIN_SUCCESS, result.errorMessage);
				component.activityManager.reportActivity(5);
			}
			else if (result.conflict) {
				component.updateLoginState(LoginState.LOGGED_IN_ON_OTHER_DEVICES, result.errorMessage);
			}
			else {
				component.updateLoginState(LoginState.LOGIN_FAILED, result.errorMessage);
			}
		}
	}
}
