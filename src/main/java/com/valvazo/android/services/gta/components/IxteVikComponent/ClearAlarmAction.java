/*
 * Handles clear_alarm by calling clearAlarm on the component's emergencyCommands. There is no null
 * check here, so emergencyCommands must be set before this action runs.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ClearAlarmAction extends ComponentAction {
    public final IxteVikComponent component;

    public ClearAlarmAction(IxteVikComponent component) {
        super(component.handler, "clear_alarm");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.emergencyCommands.clearAlarm();
    }
}
