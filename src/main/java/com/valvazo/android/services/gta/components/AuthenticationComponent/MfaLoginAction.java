/*
 * Handles 'mfalogin' requests, a name that is not among AuthenticationManager.Request. It sends
 * the token extra as a refresh token, together with the device key and device details, as task 3.
 * The outcome is then reported through updateLoginState the same way LoginAction does it.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.AuthenticationComponent.tasks.rest.MfaLoginRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import com.google.firebase.FirebaseApp;

public final class MfaLoginAction extends ComponentAction {
    public final AuthenticationComponent component;

    public MfaLoginAction(AuthenticationComponent component) {
        super(component.handler, "mfalogin");
        this.component = component;
    }


    @Override
    public final void handleIntent(Intent intent) {
        // 'extra_devicekey' is the same key as AuthenticationManager.Extra.STRING_DEVICEKEY;
        // 'extra_token' has no constant there.
        String token = intent.getStringExtra("extra_token");
        String deviceKey = intent.getStringExtra("extra_devicekey");
        MfaLoginRestTask task = new MfaLoginRestTask(3, this.component.context, this.component);
        // conflict starts false, so a failure that leaves it unset counts as a plain failure.
        task.conflict = false;
        String pushToken = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();
        // The device information is built the same way as in LoginAction, including the Firebase
        // push token.
        Dto.DeviceSystemInfo deviceSystemInfo = new Dto.DeviceSystemInfo();
        deviceSystemInfo.setAppVersionFixed();
        deviceSystemInfo.setFirmware("API " + Build.VERSION.SDK_INT);
        deviceSystemInfo.setModelFromDevice();
        deviceSystemInfo.setAndroidOs();
        deviceSystemInfo.setPushToken(pushToken);
        task.request = new Dto.MFALogin();
        task.request.setRefreshToken(token);
        task.request.setDeviceKey(deviceKey);
        task.request.setDeviceInfo(deviceSystemInfo);
        this.dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task) {
        if (taskId == 3) {
            MfaLoginRestTask result = (MfaLoginRestTask) task;
            // The codes 1, 3 and 2 equal LoginState.LOGIN_SUCCESS, LOGGED_IN_ON_OTHER_DEVICES and
            // LOGIN_FAILED. Success is checked before conflict, and the early returns keep the
            // branches exclusive.
            if (success) {
                this.component.updateLoginState(1, result.errorMessage);
                this.component.activityManager.reportActivity(5);
                return;
            }
            if (result.conflict) {
                this.component.updateLoginState(3, result.errorMessage);
                return;
            }
            this.component.updateLoginState(2, result.errorMessage);
        }
    }
}
