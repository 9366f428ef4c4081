/*
 * Supplies the intent extra key and request name for cancelling a notification, on top of the
 * shared manager base that takes a context and a component tag.
 */
package com.valvazo.android.services.gta.components.GTANotificationComponent;

import android.content.Context;

import com.valvazo.android.services.support.BaseManager;

public class GTANotificationManager extends BaseManager
{

	public static class Extra
	{
		public static final String NOTIFICATION_ID = "extra_notification_id";

	}

	public static class Request
	{
		public static final String CANCEL = "cancel_notification";
	}

	public GTANotificationManager(Context context, String componentTag)
	{
		super(context, componentTag);
	}

}
