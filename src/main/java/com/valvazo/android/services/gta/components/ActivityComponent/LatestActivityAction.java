/*
 * Answers the latest_activity intent by publishing the component's current state to clients.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class LatestActivityAction extends ComponentAction {
    public final ActivityComponent component;

    public LatestActivityAction(ActivityComponent component) {
        super(component.handler, "latest_activity");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Reads the state without changing it, so repeated requests return the same answer until a
        // new report arrives.
        component.publishLatestActivity();
    }

}
