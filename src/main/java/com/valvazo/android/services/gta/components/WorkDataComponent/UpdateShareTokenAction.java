/*
 * Stores a share token on a locally saved work order, with both values taken from intent extras.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.DatabaseProvider;

public final class UpdateShareTokenAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateShareTokenAction(WorkDataComponent component)
    {
        super(component.handler, "update_share_token");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        BaseServiceComponent baseComponent = this.component;
        String workOrderId = intent.getStringExtra("extra_workorder_id");
        String shareToken = intent.getStringExtra("extra_share_token");

        // Without a work order id nothing is written. A null token is passed through as it is.
        if (workOrderId != null)
        {
            try
            {
                DatabaseProvider.getDatabaseHelper().updateShareToken(baseComponent.context, workOrderId, shareToken);
            }
            catch (Exception e)
            {
                // A failed write is only logged through the component, so the sender of the intent
                // gets no signal of it.
                baseComponent.logError(e);
            }
        }
    }
}
