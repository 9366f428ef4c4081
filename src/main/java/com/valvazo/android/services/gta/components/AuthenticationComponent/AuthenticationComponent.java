/*
 * Service component that owns the shared login state, registers the authentication actions, and
 * reacts to login notifications and to connectivity. On start it subscribes to network changes and
 * checks the stored session, and it checks again each time the connection comes back; onStop
 * unsubscribes. A UserLoggedIn notification carrying another device key triggers a logout in mode
 * 3. Actions report results through updateLoginState, which changes loginState and broadcasts it
 * as a LOGIN_STATE response.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.UserLoggedIn;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.NetworkComponent.NetworkManager;

import unnamed.AppSettings;
import org.parceler.Parcels;

public class AuthenticationComponent extends BaseServiceComponent implements NetworkManager.INetwork {

	/**
	 * A single instance is shared by all the actions. It starts as NOT_REQUESTED and is changed in
	 * place, so every broadcast carries its current values.
	 */
	public final LoginState loginState = new LoginState();

	public final ActivityManager activityManager;
	public final NetworkManager networkManager;
	public final AuthenticationManager authenticationManager;

	public AuthenticationComponent(Context context, Handler handler, ActivityManager activityManager) {
		super(context, handler, "AuthenticationComponent");
		this.authenticationManager = new AuthenticationManager(context);
		this.activityManager = activityManager;
		this.networkManager = new NetworkManager(context);
	}


	/**
	 * Only notifications with a UserLoggedIn payload are accepted, which is the one case
	 * onNotification handles.
	 */
	@Override
	public final boolean accepts(RemoteNotificationContainer notification) {
		return ((notification.getUserLoggedIn() != null) ? true : false);
	}

	@Override
	public final void registerActions() {
		addAction2(new LoginAction(this));
		addAction2(new MfaLoginAction(this));
		addAction2(new LogoutAction(this));
		addAction2(new LoginStateAction(this));
		addAction2(new CheckAuthAction(this));
	}



	@Override
	public final void onStart() {
		super.onStart();
		networkManager.setListener(this);
		checkSession();
	}

	@Override
	public final void onStop() {
		super.onStop();
		networkManager.clearListener();
	}

	@Override
	public final void onNotification(RemoteNotificationContainer notification) {
		if (notification.getUserLoggedIn() != null) {
			UserLoggedIn userLoggedIn = notification.getUserLoggedIn();
			String deviceKeyFromNotification = userLoggedIn.getDeviceKey();
			String deviceKeyFromSettings = AppSettings.getInstance().getDeviceKey();
			// A null key in the notification is ignored. A null stored key counts as different, so
			// any non-null notification key then forces a logout. Case is ignored, so 'AB' and
			// 'ab' match.
			if (deviceKeyFromNotification != null && !deviceKeyFromNotification.equalsIgnoreCase(deviceKeyFromSettings)) {
				// Force to go logged in otherwhere
				authenticationManager.sendLogout(3);
			}
		}
	}

	/**
	 * The check runs only with a non-empty service URL, the logged-in flag set, and a protocol
	 * version above 210 (211 checks, 210 skips). It sends the stored session id as an AUTH_CHECK
	 * request, the name CheckAuthAction is registered under.
	 */
	public final void checkSession() {
		if (!AppSettings.getInstance().getServiceUrl().isEmpty() &&
				AppSettings.getInstance().isLoggedIn() &&
				AppSettings.getInstance().getServiceProtocolVersion() > 210) {
			String sessionId = AppSettings.getInstance().getLoggedInSessionId();
			Bundle bundle = new Bundle();
			bundle.putString(AuthenticationManager.Extra.STRING_SESSION_ID_TO_CHECK, sessionId);
			authenticationManager.sendRequest(bundle, AuthenticationManager.Request.AUTH_CHECK);
		}
	}

	@Override
	public final void onConnectionChanged(boolean on) {
		if (on) {
			checkSession();
		}
	}

	/**
	 * updateState also stamps the current time before the broadcast. LoginAction and
	 * MfaLoginAction report every login outcome through here.
	 */
	public final void updateLoginState(int loginStateVar, String message) {
		loginState.updateState(loginStateVar, message);
		sendLoginState();
	}

	public final void sendLoginState() {
		LoginState loginState = this.loginState;
		if (loginState == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable(AuthenticationManager.Extra.PARCELABLE_LOGIN_STATE, Parcels.wrap(LoginState.class, loginState));
		authenticationManager.sendResponse(bundle, AuthenticationManager.Request.LOGIN_STATE);
	}

}
