/*
 * Registers the key-management component's single action, KeyringsByWorkOrderAction, which answers
 * km_keyrings_by_workorder_id on the component's handler. That string must equal the one
 * KeyManagementManager checks in onResponse.
 */
package com.valvazo.android.services.gta.components.KeyManagementComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.services.gta.components.BaseServiceComponent;

public class KeyManagementComponent extends BaseServiceComponent
{

    public KeyManagementComponent(Context context, Handler handler, String name)
    {
        super(context, handler, name);
    }

    @Override
    public void registerActions()
    {
        addAction2(new KeyringsByWorkOrderAction(handler, "km_keyrings_by_workorder_id"));
    }
}
