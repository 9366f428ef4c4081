/*
 * Client side of the roles component: it sends requests to the component and passes its "state"
 * broadcasts to the listener. onResponse unwraps the states list and hands it to onRolesUpdated.
 * sendSaveRole asks for the save_role action.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;
import unnamed.StringUtils;

public class RolesManager extends BaseManager<RolesManager.IRoles> {

	public static class Request {}

	public static class Extra {}

	public interface IRoles {
		void onRolesUpdated(List<RolesState> states);
	}
	
	public RolesManager(Context context) {
        super(context, "RolesManager");
    }
	
	@Override
    public final void onResponse(Bundle data, String event) {
        super.onResponse(data, event);
        if (event.equals("state")) {

			Parcelable params = data.getParcelable("extra_states");
			// Reverses the Parcels.wrap done in RolesComponent.broadcastStates.
			List<RolesState> states = (List<RolesState>)Parcels.unwrap(params);

	        listener.onRolesUpdated(states);
        }
    }
	
	public final void sendSaveRole(String workOrderId, String responderToChief) {

        // The role goes under "action_reply_to_chief", which is the key SaveRoleAction reads.
        Bundle data = StringUtils.toBundle("extra_workorder_id", workOrderId, "action_reply_to_chief", responderToChief);
		sendRequest(data, "save_role");
	}
}
