/*
 * Handles the cancel request. It binds to the component's handler under the cancel request name,
 * and for each intent it cancels the notification whose id the intent carries.
 */
package com.valvazo.android.services.gta.components.GTANotificationComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class NotificationCancelAction extends ComponentAction
{

	public final GTANotificationComponent component;

	public NotificationCancelAction(GTANotificationComponent component)
	{
		super(component.handler, GTANotificationManager.Request.CANCEL);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		// A missing extra yields id 0, so cancel is then called with 0.
		int notificationId = intent.getIntExtra(GTANotificationManager.Extra.NOTIFICATION_ID, 0);
		// cancel the notification using notificationId from intent
		component.notificationManager.cancel(notificationId);
	}

}
