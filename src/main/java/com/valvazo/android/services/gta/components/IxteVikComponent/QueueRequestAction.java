/*
 * Handles queue_req by starting the component's current action label when it is a
 * PerformResultAction. Before starting, it registers a result listener, stamps the queue date and
 * clears any closed message, then sends the queue state. The two flags stop a second request from
 * starting a perform while one is running.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;
import unnamed.ActionResultListener;

public final class QueueRequestAction extends ComponentAction {
    public final IxteVikComponent component;
    /**
     * Set when a perform starts; it is not cleared anywhere in this class.
     */
    public boolean performing = false;
    /**
     * Records that a request arrived while a perform was running.
     */
    public boolean pendingRequest = false;

    public QueueRequestAction(IxteVikComponent component) {
        super(component.handler, "queue_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        IxteVikAPI.ActionLabel actionLabel = this.component.actionLabel;

        // Other action label types, and a null label, are ignored entirely.
        if (actionLabel instanceof IxteVikAPI.PerformResultAction) {
            if (performing) {
                pendingRequest = true;
                return;
            }

            pendingRequest = false;
            performing = true;

            IxteVikAPI.PerformResultAction actionLabel2 = (IxteVikAPI.PerformResultAction) actionLabel;
            IxteVikComponent component = this.component;
            component.actionLabelCommands.setActionPerformResultListener(actionLabel2, new ActionResultListener(this, actionLabel2));
            // The queue date is set and the closed message cleared before sendQueueState, so the
            // state sent shows an open queue before perform starts.
            component.queueDate = Clock.now();
            component.queueClosedMessage = null;
            component.sendQueueState();
            actionLabel2.perform(component.context);
        }
    }
}
