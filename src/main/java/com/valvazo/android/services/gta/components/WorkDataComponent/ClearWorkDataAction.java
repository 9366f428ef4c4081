/*
 * Handles the CLEAR_WORK_DATA request by passing it straight to the owning WorkDataComponent,
 * which clears all locally stored work data; the intent's extras are never read.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ClearWorkDataAction extends ComponentAction
{
    public final WorkDataComponent component;

    // Constructors ------------------------------------------------------------------------------------

    public ClearWorkDataAction(WorkDataComponent component)
    {
        // The action is keyed to CLEAR_WORK_DATA on the component's handler, the same way the
        // other actions in this package are set up.
        super(component.handler, WorkDataManager.Request.CLEAR_WORK_DATA);

        this.component = component;
    }

    // Methods ------------------------------------------------------------------------------------

    @Override
    public final void handleIntent(Intent intent)
    {
        component.clearAllLocalData();
    }
}
