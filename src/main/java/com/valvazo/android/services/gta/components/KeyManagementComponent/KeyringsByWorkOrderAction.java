/*
 * Looks up the keyrings of a work order, optionally including those of its child work orders, and
 * sends them back as the km_keyrings_by_workorder_id response together with the requested id.
 */
package com.valvazo.android.services.gta.components.KeyManagementComponent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.App;

import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcels;

import unnamed.KeyRepository;

public final class KeyringsByWorkOrderAction extends ComponentAction
{

    public KeyringsByWorkOrderAction(final Handler handler, final String action)
    {
        super(handler, action);
    }

    @Override
    public void handleIntent(final Intent intent)
    {
        final String workOrderId = intent.getStringExtra("extra_workorder_id");
        final boolean includeChildWorkOrders = intent.getBooleanExtra(KeyManagementManager.Extra.EXTRA_INCLUDE_CHILD_WORKORDERS, false);

        // A missing work order id throws NullPointerException here, before the repository is
        // queried, so no response is sent.
        Objects.requireNonNull(workOrderId);

        final KeyRepository repository = KeyRepository.getInstance();

        final List keyrings = repository.getRingsByWorkOrderId(workOrderId, includeChildWorkOrders);

        final Bundle data = new Bundle();
        data.putString("extra_workorder_id", workOrderId);
        // List.class is passed so the raw list is wrapped as a list, which KeyManagementManager
        // unwraps under the same key.
        data.putParcelable(KeyManagementManager.Extra.EXTRA_KEYRINGS, Parcels.wrap(List.class, keyrings));
        // A fresh KeyManagementManager is built on App.instance with the tag KeyManagementManager
        // just to send this response.
        new KeyManagementManager(App.instance, "KeyManagementManager").sendResponse(data, "km_keyrings_by_workorder_id");
    }
}
