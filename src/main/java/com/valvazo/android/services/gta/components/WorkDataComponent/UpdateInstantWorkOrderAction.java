/*
 * Applies a partial edit to one locally stored work order and records it for syncing. Optional
 * intent extras fill a DTO. The non-null fields, plus a fresh last-modified time, are written to
 * the work order row. The DTO is then stored as change data, the cached work order is refreshed
 * from the database and a content change is sent. A client location request follows only if those
 * steps succeed, and work data is reloaded either way.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Date;

import unnamed.Cache;
import unnamed.DatabaseProvider;
import unnamed.Logger;

public final class UpdateInstantWorkOrderAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateInstantWorkOrderAction(WorkDataComponent component)
    {
        super(component.handler, "update_instant_workorder");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        Dto.UpdateInstantWorkOrder updateDto = new Dto.UpdateInstantWorkOrder();

        String workOrderId = intent.getStringExtra("extra_workorder_id");

        // An absent extra leaves its DTO field null, and null fields are skipped when the update
        // is built below.
        if (intent.hasExtra("extra_name"))
        {
            updateDto.setName(intent.getStringExtra("extra_name"));
        }
        if (intent.hasExtra("extra_description"))
        {
            updateDto.setDescription(intent.getStringExtra("extra_description"));
        }
        if (intent.hasExtra("extra_workspec_id"))
        {
            updateDto.setWorkSpecId(intent.getStringExtra("extra_workspec_id"));
        }
        if (intent.hasExtra("extra_clientlocation_id"))
        {
            updateDto.setClientLocationId(intent.getStringExtra("extra_clientlocation_id"));
        }

        updateDto.setWorkOrderId(workOrderId);

        OrmLiteDatabaseHelper dbhelper = DatabaseProvider.getDatabaseHelper();
        Context context = component.context;
        try
        {
            UpdateBuilder builder = dbhelper.daoProvider.getWorkOrderDao().updateBuilder();
            // lastModified is set unconditionally, so the update has at least one column even when
            // no optional extra was given.
            builder.updateColumnValue("lastModified", new Date());
            // The description is kept on the DTO and in the change data, but no description column
            // is written here.
            if (updateDto.getName() != null)
            {
                builder.updateColumnValue("name", updateDto.getName());
            }
            if (updateDto.getClientLocationId() != null)
            {
                builder.updateColumnValue("clientLocationId", updateDto.getClientLocationId());
            }
            if (updateDto.getWorkSpecId() != null)
            {
                builder.updateColumnValue("workSpecId", updateDto.getWorkSpecId());
            }
            builder.where().eq("_id", updateDto.getWorkOrderId());
            builder.update();
            new ChangesManager(context).storeChangeData(updateDto, "update_instant_workorder", false);
            // The cache is refreshed only after the update, so it reads the row with the new
            // values.
            Cache.updateWorkOrder(dbhelper.getWorkOrder(updateDto.getWorkOrderId(), false, false));
            new WorkDataManager(context).sendContentChange(1, updateDto.getWorkOrderId());
        }
        catch (Exception e)
        {
            // A failure in the update, change storage or cache refresh is logged and ends the
            // method after a reload, skipping the location request.
            Logger.logException("OrmLiteDatabaseHelper", e);
            component.reloadWorkData();
            return;
        }

        // Also called when no client location extra was given, in which case the id passed is
        // null.
        component.clientLocationManager.requestLocation(null, 5678, null, updateDto.getClientLocationId());

        component.reloadWorkData();
    }
}
