/*
 * Handles "work_resource" requests. It reads a user id and optional target coordinates from the
 * intent, dispatches a GET for that work resource with identifier 2, and acts on the result in
 * onTaskResult. When navigation was requested, a successful fetch navigates to the coordinates the
 * server returned. A failed fetch falls back to the coordinates the request carried. Results with
 * any other identifier are ignored.
 */
package com.valvazo.android.services.gta.components.WorkResourcesComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsManager;
import com.valvazo.android.services.gta.components.WorkResourcesComponent.tasks.rest.GetWorkResourceRestTask;
import com.valvazo.android.services.support.task.Task;

import org.springframework.http.HttpMethod;

public final class WorkResourceAction extends ComponentAction {

    public final WorkResourcesComponent component;

    public WorkResourceAction(WorkResourcesComponent component) {
        super(component.handler, "work_resource");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {
        boolean pendingNavigate = data.getBooleanExtra("extra_pending_navigate", false);
        String userId = data.getStringExtra("extra_user_id");

        // Identifier 2 is the value onTaskResult checks, and the component is passed as the
        // callback that routes the result back.
        GetWorkResourceRestTask task = new GetWorkResourceRestTask(component.context, HttpMethod.GET, 2, component);

        task.requestBody = null;
        // The extra_user_id value becomes the work resource id in the request path.
        task.workResourceId = userId;

        // The coordinates are copied only when navigation is pending. Otherwise the task's
        // latitude and longitude stay null.
        if (pendingNavigate) {
            // A missing extra defaults to 0.0.
            Double latitude = data.getDoubleExtra("extra_latitude", 0.0);
            Double longitude = data.getDoubleExtra("extra_longitude", 0.0);

            task.pendingNavigate = pendingNavigate;
            task.latitude = latitude;
            task.longitude = longitude;
        }

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int taskIdentifier, Task task) {
        Context context = component.context;

        if (2 == taskIdentifier) {
            GetWorkResourceRestTask workResourceTask = (GetWorkResourceRestTask) task;

            boolean pendingNavigation = workResourceTask.pendingNavigate;

            if (success) {
                if (pendingNavigation) {
                    WorkResource workResource = workResourceTask.workResource;

                    // On success, missing server coordinates only log a message. There is no
                    // fallback to the request's coordinates in that case.
                    if (workResource.getLatitude() != null && workResource.getLongitude() != null) {

                        ExternalAppsManager userManager = new ExternalAppsManager(context);
                        userManager.navigateTo(workResource.getLatitude(), workResource.getLongitude());

                    } else {
                        component.logMessage("processTask: tried to navigate to work resource without coordinates.");
                    }
                }
            } else {
                // On a failed fetch, navigation uses the coordinates the request supplied, such as
                // those given to sendNavigateToWorkResource.
                if (pendingNavigation) {
                    Double latitude = workResourceTask.latitude;
                    Double longitude = workResourceTask.longitude;

                    ExternalAppsManager userManager = new ExternalAppsManager(context);
                    userManager.navigateTo(latitude, longitude);
                }
            }
        }
    }

}
