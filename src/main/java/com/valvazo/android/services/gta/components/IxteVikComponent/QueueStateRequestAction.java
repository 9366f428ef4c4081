/*
 * Handles queue_state_req by resending the component's queue state, first marking the queue closed
 * when the intent asks for it.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class QueueStateRequestAction extends ComponentAction {
    public final IxteVikComponent component;

    public QueueStateRequestAction(IxteVikComponent component) {
        super(component.handler, "queue_state_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        boolean hasExtra = intent.hasExtra("extra_queue_closed");
        IxteVikComponent component = this.component;
        // With the extra, the closed message is stored and the queue date cleared; without it, the
        // current state is just resent.
        if (hasExtra) {
            component.queueClosedMessage = intent.getStringExtra("extra_queue_closed");
            component.queueDate = null;
        }
        component.sendQueueState();
    }
}
