/*
 * Downloads the work orders for a workshift and turns the response into local state. onResponse
 * receives the decoded Dto.WorkOrder array. It caches event reports, saves the translated work
 * orders, stamps and saves the workshift, and records it as the active one in AppSettings. It then
 * posts an acknowledgement event for each work order that needs one and writes "0" to the
 * latest-timestamp preference. The caller must set workshiftId first, because onResponse looks
 * that workshift up.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.App;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.helpers.DtoTranslationHelper;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.event.eventbus.RxBus;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.http.HttpMethod;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.IconFont;
import unnamed.Logger;
import unnamed.WorkAreaRepository;
import unnamed.WorkOrderCache;

public class GetWorkOrdersRestTask extends GenericRestTask<Dto.WorkOrders, Dto.WorkOrder[]>
{
    /**
     * Must name a workshift that WorkAreaRepository can return. onResponse calls methods on the
     * result without a null check.
     */
    public String workshiftId;

    public GetWorkOrdersRestTask(Context context, HttpMethod httpMethod, int taskId, TaskCallback callback)
    {
        super(context, httpMethod, taskId, callback);
    }

    @Override
    public final String url()
    {
        return buildEndpointUrl("/post/workorders");
    }

    @Override
    public final Class responseType()
    {
        // Uses the array class so the JSON list decodes into Dto.WorkOrder[], which matches the
        // second type argument.
        return Dto.WorkOrder[].class;
    }

    @Override
    public final void onResponse(Dto.WorkOrder[] responseObject)
    {
        Dto.WorkOrder[] response = (Dto.WorkOrder[]) responseObject;
        App context = App.instance;

        // A failure during database initialisation is only logged, and the response is still
        // processed.
        try
        {
            DatabaseProvider.getInstance();
            OrmLiteDatabaseHelper.registerSyncClasses();
        }
        catch(Exception ex)
        {
            Logger.logError("GenericRestTask", ex);
        }

        // Event reports are cached in a separate pass before any work order is translated or
        // saved. Entries with null reports are skipped.
        for(Dto.WorkOrder workOrder : response)
        {
            if(workOrder.getEventReports() != null)
            {
                WorkOrderCache.getInstance().saveEventReports(DtoTranslationHelper.copyToArrayList(workOrder.getEventReports()), false);
            }
        }

        ArrayList<WorkOrder> workOrders = new ArrayList<WorkOrder>();

        for(Dto.WorkOrder workOrder : response)
        {
            workOrders.add(DtoTranslationHelper.workOrderFromDto(workOrder));
        }

        // The translated work orders are saved in one call, and only after the whole list has been
        // built.
        DatabaseProvider.getInstance().saveWorkOrders(workOrders);

        // Stamps the workshift with the current time as its downloaded time and saves it, so the
        // stored record shows when its work orders were fetched.
        Workshift workshift = WorkAreaRepository.getInstance().getWorkshift(workshiftId);

        workshift.setDownloadedTime(new Date());
        WorkAreaRepository.getInstance().saveWorkshift(this.context, workshift);

        // These settings copy the workshift's id, work area name, and actual start and end times.
        AppSettings.getInstance().setActiveWorkshiftId(workshift.getId());
        AppSettings.getInstance().putString("LatestWorkArea", workshift.getWorkareaName());
        AppSettings.getInstance().putDate("LatestWorkshiftStarted", workshift.getActualStartTime());
        AppSettings.getInstance().setLatestWorkshiftEnded(workshift.getActualEndTime());

        BuildFlavours.INSTANCE.getClass();
        IconFont.refresh();

        // Only flagged work orders produce an event, and only after all saving above has finished.
        // For example, 5 orders with 2 flagged post 2 events.
        ArrayList<WorkOrder> workordersWithAcknowledgement = new ArrayList<WorkOrder>();

        for(WorkOrder workOrder : workOrders)
        {
            if(workOrder.isNeedsAcknowledgement())
            {
                workordersWithAcknowledgement.add(workOrder);
            }
        }

        for(WorkOrder workOrder : workordersWithAcknowledgement)
        {
            WorkOrderNeedsAcknowledgementEvent acknowledgementEvent = new WorkOrderNeedsAcknowledgementEvent(workOrder.getId(), false, false);

            RxBus bus = RxBusProvider.bus;
            bus.post(acknowledgementEvent);
        }


        // This is the last step, so it runs only if every step above completed without throwing.
        PreferencesHelper.getInstance().putString(this.context, "prefs_latest_timestamp", "0");
    }
}
