/*
 * Responds to the "app_locked" action by asking the owning panic alarm component to send its
 * app-locked state; the action is built with that component's handler.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class AppLockedAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public AppLockedAction(PanicAlarmComponent component)
    {
        super(component.handler, "app_locked");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        component.sendAppLockedState();
    }
}
