/*
 * Defines the property action names and bundle keys, the listener interface, and the sending and
 * receiving of property responses. notifyPropertiesLoaded wraps a list of properties with the work
 * order id and sends it as a GET_WORK_ORDER_PROPERTY response, while onResponse unwraps such a
 * list, or a single property for UPDATE_WORK_ORDER_PROPERTY, and calls the matching listener
 * method.
 */
package com.valvazo.android.services.gta.components.WorkOrderProperty;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import java.util.List;

import org.parceler.Parcels;
import unnamed.StringUtils2;

public class WorkOrderPropertyManager extends BaseManager<WorkOrderPropertyManager.IWorkOrderProperty> {

    public static class Request {

        public static final String GET_WORK_ORDER_PROPERTY = "wopm_workorder_property";

        public static final String UPDATE_WORK_ORDER_PROPERTY = "wopm_workorder_property_update";
    }

    public static class Extra {

        public static final String PROPERTY_ID = "extra_property_id";

        public static final String WORKORDER_ID = "extra_workorder_id";

        /**
         * One key carries two shapes: a wrapped List for GET responses and a single
         * WorkOrderProperty for UPDATE responses.
         */
        public static final String WORKORDER_PROPERTY = "extra_workorder_property";

        public static final String VALUE = "extra_value";
    }

    public interface IWorkOrderProperty{

        void onPropertiesLoaded(String workOrderId, List<WorkOrderProperty> workOrderProperties);

        void onPropertyUpdated(WorkOrderProperty workOrderProperty, String propertyId);
    }

    public WorkOrderPropertyManager(Context context) {
        super(context, WorkOrderPropertyManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle data, String action) {
        super.onResponse(data, action);

        if (Request.GET_WORK_ORDER_PROPERTY.equals(action)) {
            String workOrderId = data.getString(Extra.WORKORDER_ID);
            Parcelable extra = data.getParcelable(Extra.WORKORDER_PROPERTY);
            // The list was wrapped with List.class in notifyPropertiesLoaded.
            List<WorkOrderProperty> list = (List<WorkOrderProperty>) Parcels.unwrap(extra);

            listener.onPropertiesLoaded(workOrderId, list);
        } else if (Request.UPDATE_WORK_ORDER_PROPERTY.equals(action)) {
            String propertyId = data.getString(Extra.PROPERTY_ID);
            Parcelable extra = data.getParcelable(Extra.WORKORDER_PROPERTY);
            // The update action wraps the property itself, so this unwrap yields one object, not a
            // list.
            WorkOrderProperty property = (WorkOrderProperty) Parcels.unwrap(extra);

            listener.onPropertyUpdated(property, propertyId);
        }
    }

    public final void notifyPropertiesLoaded(String workOrderId, List<WorkOrderProperty> properties) {
        GsonHelper.toJson(properties);

        Bundle bundle = StringUtils2.createBundle(Extra.WORKORDER_ID, workOrderId);
        // Properties may be null here, since GetWorkOrderPropertyAction passes null when its fetch
        // fails or returns no body.
        bundle.putParcelable(Extra.WORKORDER_PROPERTY, Parcels.wrap(List.class, properties));

        sendResponse(bundle, Request.GET_WORK_ORDER_PROPERTY);
    }
}
