/*
 * Handles the result of an action that a queued request started: it detaches itself from the
 * action, sends the result to the manager as a "queue_result" response and clears the performing
 * flag. If another request arrived while the action ran, it then issues one "queue_req" request.
 */
package unnamed;

import android.os.Bundle;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.services.gta.components.IxteVikComponent.QueueRequestAction;
import com.valvazo.android.services.support.BaseManager;

public final class ActionResultListener implements IxteVikAPI.PerformResultActionListener {
   public final QueueRequestAction component;
   public final IxteVikAPI.PerformResultAction action;

   public ActionResultListener(QueueRequestAction component, IxteVikAPI.PerformResultAction action) {
      this.component = component;
      this.action = action;
   }

   @Override
   public final void onActionPerformResult(IxteVikAPI.ActionPerformResult result) {
      QueueRequestAction queueAction = this.component;
      IxteVikComponent ixteVik = queueAction.component;
      // Clears the listener registered for this action before reporting, so this listener is
      // detached once it has fired.
      ixteVik.actionLabelCommands.setActionPerformResultListener(this.action, null);
      BaseManager manager = ixteVik.manager;
      Bundle bundle = new Bundle();
      bundle.putSerializable("extra_queue_result", result);
      manager.sendResponse(bundle, "queue_result");
      queueAction.performing = false;
      // Requests that arrived during the action collapse into this single follow-up request.
      if (queueAction.pendingRequest) {
         manager.sendRequest(null, "queue_req");
         queueAction.pendingRequest = false;
      }
   }
}
