/*
 * Reloads the component's work data whenever a refresh intent arrives, ignoring every extra on the
 * intent.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class RefreshWorkOrderStateAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public RefreshWorkOrderStateAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "refresh_workorder_state");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        workDataComponent.reloadWorkData();
    }
}
