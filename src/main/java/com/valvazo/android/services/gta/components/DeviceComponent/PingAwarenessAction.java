/*
 * Handles the "start_ping_awareness" action by rescheduling the component's ping alarm and does
 * nothing else.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class PingAwarenessAction extends ComponentAction
{
	public final DeviceComponent component;

	public PingAwarenessAction(DeviceComponent component)
	{
		super(component.handler, "start_ping_awareness");
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		this.component.schedulePingAlarm(false);
	}
}
