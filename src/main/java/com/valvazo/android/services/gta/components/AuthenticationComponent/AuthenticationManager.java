/*
 * Client-side messenger for authentication. The Request names and Extra keys define the Bundle
 * protocol shared with the actions. The send methods pack their arguments under those keys, and
 * onResponse unpacks finished responses for the IAuthentication listener. Responses with any other
 * request name get only the base class handling.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;
import unnamed.StringUtils;

public class AuthenticationManager extends BaseManager<AuthenticationManager.IAuthentication> {

	public static class Request {

		public static final String LOGIN		= "login";
		public static final String LOGOUT		= "logout";
		public static final String LOGIN_STATE	= "login_state";
		public static final String AUTH_CHECK	= "auth_check";

	}

	public static class Extra {

		public static final String STRING_USERNAME	= "extra_username";
		public static final String STRING_PASSWORD	= "extra_password";
		public static final String STRING_DEVICEKEY	= "extra_devicekey";

		public static final String BOOLEAN_COMPLIANT = "extra_compliant";

		public static final String INT_LOGOUT_MODE = "extra_logout_mode";

		public static final String BOOLEAN_SUCCESS = "extra_success";

		public static final String PARCELABLE_LOGIN_STATE = "extra_login_state";

		public static final String INT_AUTH_STATE = "extra_auth_state";

		public static final String STRING_SESSION_ID_TO_CHECK = "extra_session_id_to_check";
	}

	public interface IAuthentication {
		void onLogout(int logoutMode, boolean success);
		void onLoginState(LoginState state);
		void onAuthCheck(int authState);
	}

	public AuthenticationManager(Context context) {
		super(context, "AuthenticationManager");
	}

	@Override
	public final void onResponse(Bundle resultBundle, String requestFinished) {
		// The base handling runs first; then the request name picks which listener callback fires.
		super.onResponse(resultBundle, requestFinished);
		if (requestFinished.equals(Request.LOGOUT)) {
			// A missing success flag reads as false, and a missing mode reads as 0.
			boolean success = resultBundle.getBoolean(Extra.BOOLEAN_SUCCESS, false);
			int logoutMode = resultBundle.getInt(Extra.INT_LOGOUT_MODE, 0);
			listener.onLogout(logoutMode, success);
		}
		else if (requestFinished.equals(Request.LOGIN_STATE)) {
			Parcelable parcelable = resultBundle.getParcelable(Extra.PARCELABLE_LOGIN_STATE);
			// This reverses the Parcels.wrap done in AuthenticationComponent.sendLoginState and
			// gives back a LoginState.
			LoginState loginState = (LoginState)Parcels.unwrap(parcelable);
			listener.onLoginState(loginState);
		}
		else if (requestFinished.equals(Request.AUTH_CHECK)) {
			// No default is given, so an absent value reads as 0, the same code CheckAuthAction
			// sends when its task fails.
			int authState = resultBundle.getInt(Extra.INT_AUTH_STATE);
			listener.onAuthCheck(authState);
		}
	}

	/**
	 * Username and password go in through StringUtils.bundleOf. The device key and the compliance
	 * flag are added afterwards, under the Extra keys that LoginAction reads.
	 */
	public void sendLogin(String username, String password, String deviceKey, boolean iAmCompliant) {
		Bundle bundle = StringUtils.bundleOf(Extra.STRING_USERNAME, username, Extra.STRING_PASSWORD, password);
		bundle.putString(Extra.STRING_DEVICEKEY, deviceKey);
		bundle.putBoolean(Extra.BOOLEAN_COMPLIANT, iAmCompliant);
		sendRequest(bundle, Request.LOGIN);
	}

	public void sendLogout(int logoutMode) {
		Bundle bundle = new Bundle();
		bundle.putInt(Extra.INT_LOGOUT_MODE, logoutMode);
		sendRequest(bundle, Request.LOGOUT);
	}

	/**
	 * This goes out as a response, not a request, so listeners receive it in onResponse as an
	 * AUTH_CHECK result.
	 */
	public void sendAuthCheck(int authState) {
		Bundle bundle = new Bundle();
		bundle.putInt(Extra.INT_AUTH_STATE, authState);
		sendResponse(bundle, Request.AUTH_CHECK);
	}
}
