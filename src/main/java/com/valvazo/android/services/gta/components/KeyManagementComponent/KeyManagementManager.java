/*
 * Receives the key-management response and passes the work order id and its keyring list to the
 * registered IKeyManagement listener. Unlike the other managers shown, it takes its component tag
 * from the caller. KeyringsByWorkOrderAction sends its response with the tag KeyManagementManager.
 */
package com.valvazo.android.services.gta.components.KeyManagementComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;

public class KeyManagementManager extends BaseManager<KeyManagementManager.IKeyManagement>
{

    public KeyManagementManager(final Context context, final String componentTag)
    {
        super(context, componentTag);
    }

    @Override
    public void onResponse(final Bundle data, final String command)
    {
        super.onResponse(data, command);
        if ("km_keyrings_by_workorder_id".equals(command))
        {
            // The work order id comes back with the response, so the listener can tell which
            // request a keyring list answers.
            final String workOrderId = data.getString("extra_workorder_id");
            final List keyrings = Parcels.unwrap(data.getParcelable(Extra.EXTRA_KEYRINGS));

            listener.onKeyringsReceived(workOrderId, keyrings);
        }
    }

    public static class Request
    {

    }

    public static class Extra
    {

        public static final String EXTRA_KEYRINGS                 = "extra_keyrings";
        /**
         * Read by KeyringsByWorkOrderAction. When the intent lacks it, the action uses false and
         * child work orders are left out.
         */
        public static final String EXTRA_INCLUDE_CHILD_WORKORDERS = "extra_include_children";
    }

    public interface IKeyManagement
    {
        void onKeyringsReceived(final String workOrderId, final List keyrings);
    }

}
