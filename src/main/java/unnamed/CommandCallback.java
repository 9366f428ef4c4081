/*
 * Mode status listener for the component. On its first callback it creates all of the component's
 * command handles through the factory; on every callback it then forwards the status to the
 * component. The null check on modeCommands limits setup to one run, because later callbacks find
 * it set. Most new handles report back to the component itself. The online handle gets no
 * listener.
 */
package unnamed;

import android.content.Context;

import com.ixtevik.api.IxteVikAPI;
import com.ixtevik.api.IxteVikAPIFactory;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;

/**
 * The mode listener the IxteVik component starts with. The first mode status shows the IxteVik
 * service is running: the component's command handles are then created with the component as
 * their status listener, the starting handle is released, the one-minute mode refresh begins,
 * and the status is passed on to the component.
 */
public final class CommandCallback implements IxteVikAPI.ModeStatus {
    public final IxteVikComponent component;
    public final int kind;

    public CommandCallback(IxteVikComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void modeStatus(IxteVikAPI.Mode mode) {
        IxteVikComponent component = this.component;
        // modeCommands is assigned first during setup, so its being null marks that setup has not
        // run yet.
        if (component.modeCommands == null) {
            Context context = component.context;
            component.modeCommands = IxteVikAPIFactory.createModeCommands(context, "com.ixtevik.android", true, component);
            component.presenceCommands = IxteVikAPIFactory.createPresenceCommands(context, component);
            component.onlineCommands = IxteVikAPIFactory.createOnlineCommands(context, null);
            component.connectingCommands = IxteVikAPIFactory.createConnectingCommands(context, component);
            component.talkburstCommands = IxteVikAPIFactory.createTalkburstCommands(context, component);
            component.actionLabelCommands = IxteVikAPIFactory.createActionLabelCommands(context, component);
            component.emergencyCommands = IxteVikAPIFactory.createEmergencyCommands(context, component);
            component.authenticationCommands = IxteVikAPIFactory.createAuthenticationCommands(context, component);
            component.sessionCommands = IxteVikAPIFactory.createSessionCommands(context, component);
            // The starting handle is released only after the new handles exist. The field is then
            // cleared, so the handle cannot be released twice.
            if (component.initialModeCommands != null) {
                component.initialModeCommands.release();
                component.initialModeCommands = null;
            }
            // The check is marked active before its first run is posted, 60000 ms later, on the
            // component's handler.
            component.serviceCheckRunnable.checking = true;
            component.handler.postDelayed(component.serviceCheckRunnable, 60000L);
        }
        // Reached on every callback, including the first, where it runs after setup.
        component.modeStatus(mode);
    }
}
