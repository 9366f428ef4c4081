/*
 * Answers a LOGIN_STATE request by broadcasting the component's current LoginState without
 * changing it, so a caller can fetch the status on demand.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class LoginStateAction extends ComponentAction {

	public final AuthenticationComponent component;

	public LoginStateAction(AuthenticationComponent component) {
		super(component.handler,
				AuthenticationManager.Request.LOGIN_STATE);
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent) {
		component.sendLoginState();
	}
}
