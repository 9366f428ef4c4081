package unnamed;

import android.os.Bundle;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.services.gta.components.IxteVikComponent.QueueRequestAction;

/**
 * Receives the result of the queue request that QueueRequestAction performed: it ends that
 * perform, passes the result on as "queue_result", clears the queue date when the request did not
 * succeed, and runs a request that arrived meanwhile.
 */
public final class PerformResultListener implements IxteVikAPI.PerformResultActionListener {
    public final QueueRequestAction action;
    public final IxteVikAPI.PerformResultAction performAction;

    public PerformResultListener(QueueRequestAction action, IxteVikAPI.PerformResultAction performAction) {
        this.action = action;
        this.performAction = performAction;
    }

    @Override
    public void onActionPerformResult(IxteVikAPI.ActionPerformResult performResult) {
        QueueRequestAction action = this.action;
        IxteVikComponent component = action.component;
        if (component.actionLabelCommands != null) {
            component.actionLabelCommands.setActionPerformResultListener(performAction, null);
        }
        action.performing = false;

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_queue_result", performResult);
        component.manager.sendResponse(bundle, "queue_result");

        if (performResult != IxteVikAPI.ActionPerformResult.SUCCESS) {
            component.queueDate = null;
            component.sendQueueState();
        }
        if (action.pendingRequest) {
            action.handleIntent(null);
        }
    }
}
