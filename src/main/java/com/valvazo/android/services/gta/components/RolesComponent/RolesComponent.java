/*
 * Holds the role state of each work order and shares it with listeners. Every registered action
 * receives this component and changes states through setRoleState. setRoleState finds or creates
 * the entry for a work order, stamps the new state and message, and then broadcasts the whole
 * list.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl;
import com.valvazo.android.services.gta.components.BaseServiceComponent;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RolesComponent extends BaseServiceComponent {

	public final RolesManager rolesManager;
	/**
	 * Holds at most one entry per work order id, because setRoleState looks for an existing entry
	 * before adding one.
	 */
	public final ArrayList<RolesState> states;
	public final EventReportForWorkOrderRepositoryImpl eventReportRepository;
	
	public RolesComponent(Context context, Handler handler, EventReportForWorkOrderRepositoryImpl eventReportRepository) {
        super(context, handler, "RolesComponent");
		this.rolesManager = new RolesManager(context);
        this.states = new ArrayList<>();
        this.eventReportRepository = eventReportRepository;
    }

	public final void setRoleState(int state, String woid, String message) {
        RolesState rolesState = RolesState.findRolesState(this.states, woid);

	    if (rolesState == null) {
            rolesState = new RolesState(woid);
            this.states.add(rolesState);
        }

        // updateState also refreshes the entry's timestamp.
        rolesState.updateState(state);
        rolesState.setMessage(message);

        rolesState.toString();

        // The whole list is sent, not just the entry that changed.
        broadcastStates();
    }

	@Override
	public final void registerActions() {
		addAction2(new AskForChiefAction(this));
		addAction2(new ReplyToChiefAction(this));
		addAction2(new SaveRoleAction(this));
		addAction2(new StateAction(this));
		addAction2(new ReportGrantedAction(this));
	}

	public final void broadcastStates() {

        Bundle extras = new Bundle();

        // Wrapped as a List so RolesManager can unwrap it into a List of RolesState.
        Parcelable rolesStates = Parcels.wrap(List.class, this.states);
        extras.putParcelable("extra_states", rolesStates);

        rolesManager.sendResponse(extras, "state");
    }
}
