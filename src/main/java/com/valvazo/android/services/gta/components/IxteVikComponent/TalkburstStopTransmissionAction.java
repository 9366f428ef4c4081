/*
 * Handles talkburst_stop_transmission_req by calling stopTransmission(false) on the component's
 * talkburstCommands; the intent's contents are ignored.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class TalkburstStopTransmissionAction extends ComponentAction {
    public final IxteVikComponent component;

    public TalkburstStopTransmissionAction(IxteVikComponent component) {
        super(component.handler, "talkburst_stop_transmission_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.talkburstCommands.stopTransmission(false);
    }
}
