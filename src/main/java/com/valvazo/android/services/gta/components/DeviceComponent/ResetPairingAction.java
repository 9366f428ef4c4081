/*
 * Wipes the device's local state when pairing is reset. It reports activity, replaces the location
 * singleton, empties the configuration table and then all database tables, and clears both the
 * default shared preferences and the settings store's preferences. It then answers
 * "reset_device_pairing" with extra_success set to true. If any step throws, the answer carries
 * false instead.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.valvazo.android.App;
import com.valvazo.android.data.store.config.AppConfigurationValue;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.support.BaseManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;

public final class ResetPairingAction extends ComponentAction
{
	public final DeviceComponent component;

	public ResetPairingAction(DeviceComponent component)
	{
		super(component.handler, "reset_device_pairing");
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		DeviceComponent component;
		BaseManager deviceManager;
		App app;
		component = this.component;
		deviceManager = component.deviceManager;

		app = App.instance;
		try
		{
			ActivityManager activityManager = component.activityManager;
			activityManager.reportActivity(1);
			LocationValueManager.reset();
			AppSettings.getInstance();
			try
			{
				// The SQLException is rethrown as a RuntimeException so that the outer catch sends
				// a failure response.
				TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), AppConfigurationValue.class);
            }
            catch (SQLException err)
            {
            	throw new RuntimeException(err);
            }
			DatabaseProvider.getHelper().clearAllTables();
			Context context = component.context;
			// Default shared preferences are cleared only when the component has a context;
			// apply() writes the change asynchronously.
			if (context!=null)
			{
				PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
			}
			component.settingsStore.preferences.edit().clear().apply();
			Bundle bundle = new Bundle();
			bundle.putBoolean("extra_success", true);
			deviceManager.sendResponse(bundle, "reset_device_pairing");
		}
		catch (Exception err)
		{
			app = App.instance;
			Bundle bundle = new Bundle();
			bundle.putBoolean("extra_success", false);
			deviceManager.sendResponse(bundle, "reset_device_pairing");
		}
	}
}
