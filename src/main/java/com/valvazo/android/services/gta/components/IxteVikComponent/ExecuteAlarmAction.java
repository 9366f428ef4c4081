/*
 * Handles execute_alarm by calling raiseAlarm on the component's emergencyCommands. There is no
 * null check, so emergencyCommands must be set before this action runs.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ExecuteAlarmAction extends ComponentAction {
    public final IxteVikComponent component;

    public ExecuteAlarmAction(IxteVikComponent component) {
        super(component.handler, "execute_alarm");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.emergencyCommands.raiseAlarm();
    }
}
