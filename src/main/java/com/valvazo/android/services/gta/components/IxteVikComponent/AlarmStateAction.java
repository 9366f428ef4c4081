package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

/**
 * Answers the alarm state request by asking IxteVik to refresh emergency state; the result comes
 * back through emergencyUpdated.
 */
public final class AlarmStateAction extends ComponentAction
{
	public final IxteVikComponent component;

	public AlarmStateAction(IxteVikComponent component)
	{
		super(component.handler, IxteVikManager.Request.ALARM_STATE);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		// Before the emergency commands exist, or after onStop releases them, the request is
		// ignored.
		if (component.emergencyCommands != null)
		{
			component.emergencyCommands.refreshEmergency();
		}
	}
}
