/*
 * Reports detected beacons as scanned data values. The intent carries a Parceler-wrapped list of
 * Beacon entities. Each beacon with a non-null id is passed to the WorkDataManager with the
 * content type "BEACON" and the current clock time. A missing or empty list sends nothing.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.List;

import unnamed.Clock;
import org.parceler.Parcels;

public final class ProcessBeaconsAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ProcessBeaconsAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "process_beacons");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        List<Beacon> beacons = (List<Beacon>) Parcels.unwrap(intent.getParcelableExtra("extra_beacons"));

        if (null != beacons && !beacons.isEmpty())
        {
            for (Beacon beacon : beacons)
            {
                beacon.getId2();

                String id = beacon.getId();
                // Beacons without an id are skipped, so the number of values sent can be smaller
                // than the list size.
                if (null != id)
                {
                    workDataComponent.workDataManager.sendDataValue(id, "BEACON", Clock.now());
                }
            }
        }
    }
}
