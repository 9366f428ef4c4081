/*
 * Handles talkburst_status_req by asking the component's talkburstCommands to refresh the
 * talkburst state; the intent's contents are ignored.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class TalkburstStatusRequestAction extends ComponentAction {
    public final IxteVikComponent component;

    public TalkburstStatusRequestAction(IxteVikComponent component) {
        super(component.handler, "talkburst_status_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.talkburstCommands.refreshTalkburst();
    }
}
