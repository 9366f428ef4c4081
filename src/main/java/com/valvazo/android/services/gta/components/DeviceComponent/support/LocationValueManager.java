/*
 * Holds the latest location values and the most recent work-order and client-location ids in a
 * single shared instance. The instance is created on first access and replaced wholesale by reset.
 * updateFromTask changes the ids and the update time only for tasks that name a client location.
 */
package com.valvazo.android.services.gta.components.DeviceComponent.support;

import com.valvazo.android.model.entities.WorkOrderTask;

import java.math.BigDecimal;
import java.util.Date;

import unnamed.Clock;

public class LocationValueManager
{
    public String workOrderId;
    public String clientLocationId;
    public Date updatedAt;

    /**
     * Public and mutable, so reset and direct assignment both change what every later getInstance
     * caller sees.
     */
    public static LocationValueManager instance;

    public BigDecimal latitude;
    public BigDecimal longitude;
    public BigDecimal altitude;

    public float accuracy;
    public float speed;
    public Float bearing;

    public Date createdAt;
    public Double distance;

    private LocationValueManager()
    {
    }

    // lazily created singleton
    public static synchronized LocationValueManager getInstance(){
        if (instance == null)
        {
            instance = new LocationValueManager();
        }
        return instance;
    }

    public static void reset()
    {
        // A fresh, empty object replaces the instance; code still holding the previous reference
        // keeps seeing the old values.
        instance = new LocationValueManager();
    }

    public final void updateFromTask(WorkOrderTask task)
    {
        // A task with no client location id leaves all three fields unchanged, including
        // workOrderId.
        if (task.getClientLocationId()!=null)
        {
            clientLocationId = task.getClientLocationId();
            updatedAt =  Clock.now();
            workOrderId = task.getWorkOrderId();
        }
    }
}
