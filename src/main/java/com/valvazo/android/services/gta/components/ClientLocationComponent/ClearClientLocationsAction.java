/*
 * Handles a clear action by emptying the shared in-memory location map; rows already written to
 * the database are left as they are.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent;

import android.content.Intent;
import android.os.Handler;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ClearClientLocationsAction extends ComponentAction
{
    public ClearClientLocationsAction(Handler handler, String action)
    {
        super(handler, action);
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        ClientLocationComponent.locationCache.clear();
    }
}
