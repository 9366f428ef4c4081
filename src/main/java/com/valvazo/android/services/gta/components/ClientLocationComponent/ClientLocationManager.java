/*
 * Carries client-location requests and results as Bundles between callers and the service through
 * the BaseManager request/response channel. requestLocation packs a token and the work order, work
 * shift and location ids under the "client_location" request, which matches the action name
 * FetchClientLocationsAction handles. sendResult packs the same fields plus a success flag, and
 * onResponse unpacks them for the registered listener. The Extra key strings are the same ones the
 * fetch action reads from its intent.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

import unnamed.TraceKit;

public class ClientLocationManager extends BaseManager<ClientLocationManager.IClientLocation>
{
    public interface IClientLocation
    {
        /**
         * Receives only the work order id, location id and success flag from each result.
         */
        void onClientLocationResult(String workOrderId, String clientLocationId, boolean success);
    }

    
    public static class Extra
    {
        /**
         * These values must stay equal to the literal extra names read in
         * FetchClientLocationsAction, or requests arrive without their ids.
         */
        public static final String SUCCESS                  = "extra_success";
        public static final String CLIENT_LOCATION_TOKEN    = "extra_client_location_token";
        public static final String WORKORDER_ID             = "extra_workorder_id";
        public static final String WORKSHIFT_ID             = "extra_workshift_id";
        public static final String CLIENT_LOCATION_ID       = "extra_client_location_id";
    }

    
    public static class Request
    {
        public static final String CLIENT_LOCATION  = "client_location";
    }


    public ClientLocationManager(Context context)
    {
        super(context, "ClientLocationManager");
    }

    @Override
    public final void onResponse(Bundle result, String request)
    {
        super.onResponse(result, request);

        // The trace is tagged with the request name, so responses to other requests are traced too
        // but ignored below.
        TraceKit.beginTrace(result, "ClientLocationManager: onResponse: ".concat(request));

        if (request.equals(Request.CLIENT_LOCATION))
        {
            int     clientLocationToken = result.getInt(Extra.CLIENT_LOCATION_TOKEN);
            boolean success             = result.getBoolean(Extra.SUCCESS);
            String  workorderId         = result.getString(Extra.WORKORDER_ID);
            String  workshiftId         = result.getString(Extra.WORKSHIFT_ID);
            String  clientLocationId    = result.getString(Extra.CLIENT_LOCATION_ID);

            // Requires a listener to be registered, since it is called without a null check.
            listener.onClientLocationResult(workorderId, clientLocationId, success);
        }
    }

    /**
     * Any of the string ids may be null; onStart, for example, requests by work shift alone.
     */
    public final void requestLocation(String workorderId, int token, String workshiftId, String clientLocationId) {
        Bundle b = new Bundle();

        b.putInt(Extra.CLIENT_LOCATION_TOKEN, token);
        b.putString(Extra.WORKORDER_ID, workorderId);
        b.putString(Extra.WORKSHIFT_ID, workshiftId);
        b.putString(Extra.CLIENT_LOCATION_ID, clientLocationId);

        sendRequest(b, Request.CLIENT_LOCATION);

    }

    public final void sendResult(int token, boolean success, String workorderId, String workshiftId, String clientLocationId) {
        Bundle b = new Bundle();

        b.putInt(Extra.CLIENT_LOCATION_TOKEN, token);
        b.putBoolean(Extra.SUCCESS, success);
        b.putString(Extra.WORKORDER_ID, workorderId);
        b.putString(Extra.WORKSHIFT_ID, workshiftId);
        b.putString(Extra.CLIENT_LOCATION_ID, clientLocationId);

        sendResponse(b, Request.CLIENT_LOCATION);
    }
}
