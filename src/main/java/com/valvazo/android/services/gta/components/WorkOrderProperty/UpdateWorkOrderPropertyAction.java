/*
 * Handles a property update by loading the stored property by id, setting the new value, saving
 * it, sending an UPDATE_WORK_ORDER_PROPERTY response with the property, and recording the change
 * through ChangesManager. A missing property id, no stored row with that id, or a database error
 * ends the handling before any response or change record.
 */
package com.valvazo.android.services.gta.components.WorkOrderProperty;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import java.sql.SQLException;

import unnamed.Clock;
import unnamed.FcmTokenHandler;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.WorkOrderPropertyRepository;

public final class UpdateWorkOrderPropertyAction extends ComponentAction {

    public final WorkOrderPropertyComponent component;

    public UpdateWorkOrderPropertyAction(final WorkOrderPropertyComponent component) {
        super(component.handler, WorkOrderPropertyManager.Request.UPDATE_WORK_ORDER_PROPERTY);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        WorkOrderPropertyRepository propertyRepository = component.workOrderPropertyRepository;

        String propertyId = intent.getStringExtra(WorkOrderPropertyManager.Extra.PROPERTY_ID);
        String value = intent.getStringExtra(WorkOrderPropertyManager.Extra.VALUE);
        String workOrderId = intent.getStringExtra(WorkOrderPropertyManager.Extra.WORKORDER_ID);

        if (propertyId != null) {
            WorkOrderProperty property;
            try {
                // The lookup matches the property id against the _id column, and queryForFirst
                // gives null when no row matches.
                property = (WorkOrderProperty) propertyRepository.dao.queryBuilder().where().eq("_id", propertyId).queryForFirst();
                if (property == null) {
                    return;
                }
            } catch (SQLException e) {
                Logger.error("UpdateWorkOrderPropertyAction", e);
                return;
            }

            // The value is set as received, including null when the extra is absent.
            property.setValue(value);
            try {
                propertyRepository.dao.createOrUpdate(property);
            } catch (SQLException e) {
                Logger.error("UpdateWorkOrderPropertyAction", e);
                return;
            }

            BaseManager propertyManager = component.propertyManager;

            Bundle data = new Bundle();
            data.putString(WorkOrderPropertyManager.Extra.PROPERTY_ID, propertyId);
            // A single property is wrapped here, which the manager's update branch unwraps as one
            // WorkOrderProperty.
            data.putParcelable(WorkOrderPropertyManager.Extra.WORKORDER_PROPERTY, Parcels.wrap(property));

            // Listeners hear about the update before the change record is stored.
            propertyManager.sendResponse(data, WorkOrderPropertyManager.Request.UPDATE_WORK_ORDER_PROPERTY);

            Dto.UpdateWorkOrderProperty updateWorkOrderProperty = new Dto.UpdateWorkOrderProperty();
            updateWorkOrderProperty.setId(propertyId);
            // The change carries the current time from Clock.now() as its modified date, alongside
            // the id, value and work order id.
            updateWorkOrderProperty.setModifiedDate(Clock.now());
            updateWorkOrderProperty.setValue(value);
            // The work order id comes from the intent, not the stored property, so it is null when
            // the request omits it.
            updateWorkOrderProperty.setWorkOrderId(workOrderId);

            GsonHelper.toJson(updateWorkOrderProperty);

            ChangesManager changesManager = new ChangesManager(component.context);
            changesManager.storeChangeData(updateWorkOrderProperty, "update_workorder_property", true);
        }
    }
}
