/*
 * Adapts one ServiceAPI instance to five of its command interfaces. Each override forwards to a
 * static ServiceAPI method, passing the held instance and, for goOffline, the caller's flag
 * unchanged; no other state is kept.
 */
package unnamed;

import com.ixtevik.api.ServiceAPI;

public final class DefaultCommands implements ServiceAPI.PermissionsCommands, ServiceAPI.BluetoothCommands,
		ServiceAPI.OnlineCommands, ServiceAPI.SessionCommands, ServiceAPI.USBCommands {

	public final ServiceAPI api;

	public DefaultCommands(final ServiceAPI api) {
		this.api = api;
	}

	@Override
	public final void refreshPermissions() {
		ServiceAPI.a(api);
	}

	@Override
	public final void refreshBluetooth() {
		ServiceAPI.d(api);
	}

	@Override
	public final void goOffline(final boolean goOffline) {
		ServiceAPI.b(api, goOffline);
	}

	@Override
	public final void refreshSession() {
		ServiceAPI.e(api);
	}

	@Override
	public final void refreshUSB() {
		ServiceAPI.c(api);
	}
}
