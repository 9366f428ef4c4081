/*
 * Reverses MapPausedAction. The component becomes the location listener again, real-time tracking
 * is reactivated with an immediate update request, key-fetcher states are refreshed when a route
 * action exists, and work-resource polling restarts.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;
import android.util.Log;

import com.valvazo.android.data.repository.workresource.WorkResourcePollingRunnable;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;

public final class MapResumedAction extends ComponentAction {
    public final GTAMapComponent component;

    public MapResumedAction(GTAMapComponent component) {
        super(component.handler, "map_resumed");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Retorna a atualização da localização.
        GTALocationManager locationManager = component.locationManager;
        locationManager.setListener(component);
        locationManager.sendRequest(null, "activate_real_time_tracking");
        locationManager.requestLocationUpdate();

        // routeAction may be null, in which case no key-fetcher refresh runs.
        if (component.routeAction != null) {
            // Retorna o polling de keyfetchers.
            component.routeAction.refresh();
        }
        
        // Retorna o polling de recursos.
        WorkResourcePollingRunnable polling = component.workResourceRepository.getObserver();
        Log.v(polling.tag, "WorkResourcePollingRunnable:start()");
        // The flag guard keeps a second resume from posting the runnable twice; the first run
        // comes 5000 ms later, not at once.
        if (!polling.polling) {
            polling.handler.postDelayed(polling, 5000L);
            polling.polling = true;
        }
    }
}
