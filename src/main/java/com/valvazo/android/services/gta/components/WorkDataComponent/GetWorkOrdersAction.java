/*
 * Downloads the work orders of one workshift from the server and reacts to the outcome.
 * handleIntent builds a POST rest task with request code 100 and a body that names the shift and
 * sets five embed selections, then dispatches it. onTaskResult receives the finished task under
 * that same code. On success it reports back, requests a client location for the shift and asks
 * for event packages of the shift's work area; on failure it reports the status code and passes
 * the task to the shared rest task handler. Both paths end by reloading work data.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetWorkOrdersRestTask;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import org.springframework.http.HttpMethod;

import unnamed.WorkAreaRepository;

public final class GetWorkOrdersAction extends ComponentAction
{
    public final WorkDataComponent component;
    public GetWorkOrdersAction(WorkDataComponent component)
    {
        super(component.handler, "workorders");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workshiftId = intent.getStringExtra("extra_workshift_id");
        // Request code 100 is what onTaskResult matches on, so the two values must change
        // together.
        GetWorkOrdersRestTask task = new GetWorkOrdersRestTask(component.context,
                HttpMethod.POST, 100, component);
        task.workshiftId = workshiftId;

        // One empty FieldSelection is set for each related collection to embed with the orders:
        // alarm response, event reports, tasks, notes and responders.
        Dto.WorkOrderEmbedParams embedder = new Dto.WorkOrderEmbedParams();
        embedder.setAlarmResponse(new Dto.FieldSelection());
        embedder.setEventReports(new Dto.FieldSelection());
        embedder.setTasks(new Dto.FieldSelection());
        embedder.setNotes(new Dto.FieldSelection());
        embedder.setResponders(new Dto.FieldSelection());

        Dto.WorkOrders workOrders = new Dto.WorkOrders();
        workOrders.setWorkShiftId(task.workshiftId);
        workOrders.markSubscribed();
        workOrders.setEmbed(embedder);

        task.requestBody = workOrders;
        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int requestCode, Task task)
    {
        WorkDataComponent component = this.component;
        BaseManager manager = component.workDataManager;

        // Results under any other request code are ignored, and no reload happens for them.
        if (100 == requestCode)
        {
            // The cast relies on code 100 being used only for the task created in handleIntent.
            GetWorkOrdersRestTask getWot = (GetWorkOrdersRestTask)task;
            if (success)
            {
                String message = "Workdata was downloaded in " + task.getDuration() + " ms";
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "workorders");
                // The workshift id is read back from the finished task, because the intent is not
                // available in this callback.
                component.clientLocationManager.requestLocation(null, 4532, getWot.workshiftId, null);

                WorkAreaRepository workAreaRepository = component.workShiftRepo;
                Workshift workshift = workAreaRepository.getWorkshift(getWot.workshiftId);
                // Event packages are requested only when the shift is stored locally and has a
                // work area; otherwise the success path ends after the location request.
                if (workshift != null)
                {
                    String workAreaId = workshift.getWorkAreaId();
                    if (workAreaId != null)
                    {
                        Bundle eventPackagesBundle = new Bundle();
                        eventPackagesBundle.putString("extra_work_area_id", workAreaId);
                        manager.sendRequest(eventPackagesBundle, "get_event_packages");
                    }
                }
            }
            else
            {
                String message = "Workdata download failed in " + task.getDuration() + " ms. "
                        + "Error code: " + getWot.statusCode;
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", false);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "workorders");
                if (task instanceof RestTask)
                {
                    RestTask restTask = (RestTask)task;
                    component.restTaskHandler.handleResult(restTask);
                }
            }

            // Runs after either branch, so a failed download still triggers a reload.
            component.reloadWorkData();
        }
    }
}
