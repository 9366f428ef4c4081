/*
 * Handles talkburst_start_transmission_req by calling startTransmission(false) on the component's
 * talkburstCommands; the intent's contents are ignored.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class TalkburstStartTransmissionAction extends ComponentAction {
    public final IxteVikComponent component;

    public TalkburstStartTransmissionAction(IxteVikComponent component) {
        super(component.handler, "talkburst_start_transmission_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.talkburstCommands.startTransmission(false);
    }
}
