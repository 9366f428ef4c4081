/*
 * Saves the CHIEF role for the logged-in user on a work order. It reads the work order id and role
 * from the intent, and only a role of CHIEF, in any case, changes anything. The user's responder
 * entries then move to the matching state in the on-call work flow scheme. The work order is
 * assigned to the user, saved, announced as changed through WorkDataManager, and its role state is
 * set on RolesComponent.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Intent;
import android.database.SQLException;

import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.WorkFlowDao;

public final class SaveRoleAction extends ComponentAction
{
    public final RolesComponent component;

    public SaveRoleAction(RolesComponent component) {
        super(component.handler, "save_role");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        String woid = intent.getStringExtra("extra_workorder_id");
        String replyToChief = intent.getStringExtra("action_reply_to_chief");

        // Both extras are required, and if either is missing the call ends with nothing saved.
        if (woid == null || replyToChief == null)
            return;

        String loggedInUserId = AppSettings.getInstance().getLoggedInUserId();
        List<Responder> responderList = DatabaseProvider.getInstance().getResponders(woid);
        WorkOrder workOrder = DatabaseProvider.getInstance().getWorkOrder(woid, false, false);

        if ("CHIEF".equalsIgnoreCase(replyToChief))
        {
            // Look up the on-call work flow scheme
            WorkFlowDao workFlowDao = WorkFlowDao.getInstance();
            WorkFlowScheme onCallScheme;
            try {
                // Takes the first work flow scheme whose key is "OnCall". A query error is logged
                // and leaves the scheme null.
                QueryBuilder builder = workFlowDao.workFlowSchemeDao.queryBuilder();
                builder.where().eq("key", "OnCall");
                onCallScheme = (WorkFlowScheme) builder.queryForFirst();
            } catch (SQLException | java.sql.SQLException e) {
                Logger.error("nh", e);
                onCallScheme = null;
            }
            String onCallId = onCallScheme.getId();

            for (Responder item : responderList)
            {
                // Only the logged-in user's entries change, matched ignoring case.
                if (item.getUserId().equalsIgnoreCase(loggedInUserId))
                {
                    // The responder keeps the same state key but moves into the on-call scheme: a
                    // state keyed K in its current scheme becomes the on-call state with key K.
                    String stateKey = WorkFlowDao.getInstance().getWorkFlowState(item.getWorkFlowStateId()).getKey();
                    String stateId = WorkFlowDao.getInstance().getWorkFlowStateByKey(onCallId, stateKey).getId();
                    item.setRole("CHIEF");
                    item.setWorkFlowSchemeId(onCallId);
                    item.setWorkFlowStateId(stateId);
                    workOrder.setResponderWorkFlowStateId(stateId);
                    // The work order takes the same on-call state as the user's responder entry.
                    workOrder.setWorkFlowStateId(stateId, true);
                }
            }

            workOrder.setAssignedTo(loggedInUserId);
            workOrder.setResponders(responderList);

            // The work order is saved before the content change is sent for this work order id.
            DatabaseProvider.getInstance().saveWorkOrder(workOrder);
            WorkDataManager workDataManager = new WorkDataManager(component.context);
            workDataManager.sendContentChange(1, woid);

            if (replyToChief == "RESPONDER")
                component.setRoleState(RolesState.RESPONDED_GRANTED, woid, null);
            else
                component.setRoleState(RolesState.REQUESTED_GRANTED, woid, null);
        }
    }
}
