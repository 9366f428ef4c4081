/*
 * Handles "check_service_url" by dispatching a CheckServiceRestTask built from the intent's client
 * name, version, service URL and optional instance name. Dispatch happens at most once every five
 * minutes. The throttle lives in the shared DeviceComponent.lastCheckServiceDate field, which is
 * updated only when a task is actually dispatched. The component is the task's callback, and 6 is
 * the request id.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import java.util.Date;

import unnamed.Clock;

public final class CheckServiceUrlAction extends ComponentAction {

    public final DeviceComponent component;

    public CheckServiceUrlAction(DeviceComponent component) {
        super(component.handler, "check_service_url");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        Date currentTime = Clock.now();
        DeviceComponent component = this.component;

        // A null last date counts as exactly 300000 ms, so the first check always passes. For
        // example, a last check at 1,000,000 ms and now at 1,180,000 ms gives 180000, and the
        // intent is dropped; at 1,300,000 ms it gives 300000, and the check runs.
        long elapsed = component.lastCheckServiceDate != null ? currentTime.getTime() - component.lastCheckServiceDate.getTime() : 300000;

        if (elapsed >= 300000) {
            CheckServiceRestTask task = new CheckServiceRestTask(6, component.context, component);

            String clientName = intent.getStringExtra("client_name");
            String clientVersion = intent.getStringExtra("client_version");
            String serviceUrl = intent.getStringExtra("service_url");
            String instanceName = intent.getStringExtra("instance_name");

            Dto.CheckService checkServiceDto = new Dto.CheckService();
            task.checkService = checkServiceDto;
            checkServiceDto.setClientName(clientName);
            task.checkService.setClientVersion(clientVersion);
            task.checkService.setServiceUrl(serviceUrl);

            // Null or empty instance names are left off the DTO.
            if (instanceName != null && !instanceName.isEmpty()) {
                task.checkService.setInstanceName(instanceName);
            }

            dispatch(task);
            // Set right after dispatch, whatever the task's outcome, so a failed check also starts
            // a new five-minute window.
            component.lastCheckServiceDate = currentTime;
        }
    }

    @Override
    public final void onTaskResult(boolean success, int requestCode, Task task) {
        if (6 == requestCode) {
            CheckServiceRestTask checkServiceTask = (CheckServiceRestTask) task;
        }
    }
}
