/*
 * Records a "report position" event for a work order. It builds a display name from the device
 * location and a client location. It queues the event as change data for sync, and it saves a
 * matching local work order task. The display name states an exact distance when the location is
 * precise compared with that distance. It gives a distance range when it is not, and falls back to
 * a fixed phrase when either location is missing. Coordinates default to zero when no device
 * location was passed.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;

import java.sql.SQLException;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import org.parceler.Parcels;

public final class ReportPositionAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ReportPositionAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "report_position");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        Context context = workDataComponent.context;
        String workOrderId = intent.getStringExtra("extra_workorder_id");
        String clientLocationId = intent.getStringExtra("extra_clientlocation_id");
        ClientLocation clientLocation = ClientLocationComponent.getLocation(clientLocationId);
        GTALocation gtaLocation = (GTALocation) Parcels.unwrap(intent.getParcelableExtra("extra_location"));

        String presentationName;

        if (null != clientLocation && clientLocation.hasLocation() && null != gtaLocation)
        {
            double distance = gtaLocation.distanceBetween(clientLocation.getPosition());
            // The trigger distance is twice the reported accuracy, used as the error margin on the
            // measured distance.
            double triggerDit = gtaLocation.getAccuracy() * 2.0f;

            // The computed theoretical proximity confidence is within range 10%
            if (triggerDit / distance < 0.10d)
            {
                presentationName = String.format(context.getString(R.string.workorderdetails_report_position_distance),
                        Math.round(distance), clientLocation.getName());
                // Only the first character of the formatted text is uppercased; the rest is left
                // as formatted.
                presentationName = presentationName.substring(0, 1).toUpperCase() + presentationName.substring(1);
            }

            else
            {
                // Example: distance 50 with a trigger distance of 10 gives the range 40 to 60. At
                // distance 5 the lower bound is clamped to 0 by Math.max, giving 0 to 15.
                presentationName = String.format(context.getString(R.string.service_work_order_task_name_distance_interval_from_location),
                        Math.round(Math.max(0, distance - triggerDit)),
                        Math.round(distance + triggerDit),
                        clientLocation.getName());
            }
        }
        else
        {
            presentationName = context.getString(R.string.PHRASE_REPORTED_POSITION);
        }

        // These zeros are what get reported when no device location was supplied.
        double latitude = 0f;
        double longitude = 0f;
        float accuracy = 0f;

        if (null != gtaLocation)
        {
            latitude = gtaLocation.getLatitude();
            longitude = gtaLocation.getLongitude();
            accuracy = gtaLocation.getAccuracy();
        }

        Dto.ReportPositionTask reportPositionTask = new Dto.ReportPositionTask();
        reportPositionTask.setWorkOrderId(workOrderId);
        reportPositionTask.setClientLocationId(clientLocationId);
        reportPositionTask.setExecutedTime(Clock.now());
        reportPositionTask.setPresentationName(presentationName);
        reportPositionTask.setLatitude(latitude);
        reportPositionTask.setLongitude(longitude);
        reportPositionTask.setAccuracy(accuracy);
        // The change is queued before the local task is written, so it is stored even if the local
        // save throws.
        workDataComponent.changesManager.storeChangeData(reportPositionTask, "report_position", false);

        try
        {
            WorkOrderTask workOrderTask = WorkOrderTaskCreator.createPositionTask(reportPositionTask, AppSettings.getInstance().getLoggedInUserId());
            DatabaseProvider.getHelper().saveWorkOrderTask(context, workOrderTask, false);
        }

        catch (SQLException e)
        {
        }
    }
}
