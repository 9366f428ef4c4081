/*
 * Handles the gta_ptt_state intent by calling broadcastPttState on the owning GTAService; the
 * intent's contents are not read.
 */
package com.valvazo.android.services.gta;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class PttStateAction extends ComponentAction {
	public final GTAService service;

	public PttStateAction(GTAService service) {
		super(service.handler, "gta_ptt_state");

		this.service = service;
	}

	@Override
	public final void handleIntent(Intent intent) {
		service.broadcastPttState();
	}

}
