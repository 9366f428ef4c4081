/*
 * Mutable login status record holding a state code, an optional message and the time it last
 * changed; it is annotated for Parceler so it can travel in Bundles. updateState is the usual way
 * to change it and stamps the current time. The plain setters leave the timestamp alone, which
 * lets LoginState$$Parcelable restore a written copy exactly.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import org.parceler.Parcel;

@Parcel
public class LoginState {

	private static final String TAG = "LoginState";

	public static final int NOT_REQUESTED = 0;
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_FAILED = 2;
	public static final int LOGGED_IN_ON_OTHER_DEVICES = 3;

	private long mTimeStamp;

	private int mLoginState;

	private String mMessage;

	/**
	 * A new object is NOT_REQUESTED, with a null message and the creation time as its timestamp.
	 */
	public LoginState() {
		String msg = null;
		updateState(NOT_REQUESTED, msg);
	}

	public long getTimeStamp() {
		return mTimeStamp;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setTimeStamp(long timeStamp) {
		this.mTimeStamp = timeStamp;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	private void updateTimeStamp() {
		mTimeStamp = System.currentTimeMillis();
	}

	public int getLoginState() {
		return mLoginState;
	}

	public void setLoginState(int loginState) {
		this.mLoginState = loginState;
	}

	public void updateState(int loginStateVar, String message) {
		this.mLoginState = loginStateVar;
		this.mMessage = message;
		updateTimeStamp();
	}

	/**
	 * Each state test compares against one constant, so NOT_REQUESTED and unknown codes make all
	 * three return false.
	 */
	public boolean isAuthenticatedState() {
		return (mLoginState == LoginState.LOGIN_SUCCESS) ? true : false;
	}

	public boolean isAuthenticationFailedState() {
		return (mLoginState == LoginState.LOGIN_FAILED) ? true : false;
	}

	public boolean isLoggedInOnOtherDevicesState() {
		return (mLoginState == LoginState.LOGGED_IN_ON_OTHER_DEVICES) ? true : false;
	}

	/**
	 * Codes outside 0 to 3 print as '-'.
	 */
	public String toString() {
		switch (this.mLoginState) {
			case NOT_REQUESTED:
				return "Not_requested";
			case LOGIN_SUCCESS:
				return "Login_success";
			case LOGIN_FAILED:
				return "Login_failed";
			case LOGGED_IN_ON_OTHER_DEVICES:
				return "Logged_in_on_other_devices";
			default:
				return "-";
		}
	}
}
