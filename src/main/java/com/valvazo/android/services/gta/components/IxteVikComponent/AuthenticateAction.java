package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Context;
import android.content.Intent;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.DispatchRunnable;

/**
 * Handles the "authenticate" action by refreshing the IxteVik service mode, then always
 * schedules a follow-up dispatch on the component handler.
 */
public final class AuthenticateAction extends ComponentAction {
    public final IxteVikComponent component;

    public AuthenticateAction(IxteVikComponent component) {
        super(component.handler, "authenticate");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance();
        IxteVikComponent component = this.component;
        Context context = component.context;

        // The mode refresh runs only when IxteVik permissions are granted and modeCommands has
        // been set; otherwise only the delayed dispatch happens.
        if (PreferencesHelper.hasIxteVikPermissions(context)) {
            IxteVikAPI.ModeCommands modeCommands = component.modeCommands;
            if (modeCommands != null) {
                modeCommands.startServiceWithModeRefresh();
            }
        }
        // The follow-up is posted 1000 ms later on the same handler, so it runs after this action
        // returns, whatever the permission check decided.
        DispatchRunnable runnable = new DispatchRunnable(component, 17);
        component.handler.postDelayed(runnable, 1000L);
    }
}
