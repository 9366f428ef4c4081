/*
 * A service component that refreshes base data when the authentication manager reports an
 * authenticated login state. On start it subscribes to auth callbacks and sends a login_state
 * request to ask for the current state. On stop it unsubscribes. The component also registers the
 * action that performs the update.
 */
package com.valvazo.android.services.gta.components.BaseDataComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;

public class BaseDataComponent extends BaseServiceComponent implements AuthenticationManager.IAuthentication {

    /*
    /	FIELD
    */

    public final AuthenticationManager authManager;
    public final BaseDataManager dataManager;

    /*
    /	CTOR
    */

    public BaseDataComponent(Context context, Handler handler) {
        super(context, handler, "BaseDataComponent");
        this.dataManager = new BaseDataManager(this.context);
        this.authManager = new AuthenticationManager(this.context);
    }

    /*
    /	EVENTS , AUTHENTICATION CALLBACK
    */

    @Override
    public final void onAuthCheck(int result) {
    }

    @Override
    public final void onLoginState(LoginState state) {
        if(state.isAuthenticatedState()) {
            // A fresh BaseDataManager sends the update_base_data request, which the registered
            // UpdateBaseDataAction handles.
            new BaseDataManager(this.context).requestBaseDataUpdate();
        }
    }

    @Override
    public final void onLogout(int result, boolean terminateConnections) {
    }

    /*
    /	COMPONENT LIFECYCLE
    */

    @Override
    public final void onStart() {
        super.onStart();
        this.authManager.setListener(this);
        this.authManager.sendRequest(null, "login_state");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the listener keeps auth callbacks from reaching a stopped component.
        this.authManager.clearListener();
    }

    /*
    /	REGISTER ACTIONS
    */

    @Override
    public final void registerActions() {
        // Registers the handler for update_base_data requests.
        this.addAction2(new UpdateBaseDataAction(this));
    }
}
