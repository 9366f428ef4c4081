/*
 * Hosts the event-log service component, which registers one report action and follows the login
 * lifecycle through its own AuthenticationManager. On start it sets itself as listener and asks
 * for the current login state. On stop it clears that listener. The three authentication callbacks
 * have empty bodies, and ReportEventAction reads login status from AppSettings instead.
 */
package com.valvazo.android.services.gta.components.EventLogComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;

public class EventLogComponent extends BaseServiceComponent implements AuthenticationManager.IAuthentication {

    public final AuthenticationManager authenticationManager;

    public EventLogComponent(Context context, Handler handler) {
        super(context, handler, EventLogComponent.class.getSimpleName());

        // Created in the constructor so that it already exists when onStart attaches the listener
        // and sends the first request.
        this.authenticationManager = new AuthenticationManager(this.context);
    }

    @Override
    public final void registerActions() {
        addAction2(new ReportEventAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        authenticationManager.setListener(this);
        // No extras are sent; the request name alone asks for the current login state.
        authenticationManager.sendRequest(null, "login_state");
    }

    @Override
    public final void onStop() {
        super.onStop();

        authenticationManager.clearListener();
    }

    @Override
    public final void onLogout(int token, boolean isManual) {
    }

    @Override
    public final void onAuthCheck(int token) {
    }

    @Override
    public final void onLoginState(LoginState loginState) {
    }
}
