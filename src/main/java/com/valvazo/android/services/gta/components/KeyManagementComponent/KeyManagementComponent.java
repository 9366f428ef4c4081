package com.valvazo.android.services.gta.components.KeyManagementComponent;

import com.valvazo.android.services.gta.components.BaseServiceComponent;

/**
 * Its only action looks up keyrings by work order.
 */
public class KeyManagementComponent extends BaseServiceComponent
{

    /**
     * Constructed with null context, handler and tag.
     */
    protected KeyManagementComponent()
    {
        super(null, null, null);
    }

    @Override
    public void registerActions()
    {
        addAction(new KeyringsByWorkOrderAction(handler, "km_keyrings_by_workorder_id"));
    }
}
