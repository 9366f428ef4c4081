/*
 * Handles the map-paused request by detaching the location listener, asking the location manager
 * to deactivate real-time tracking, and stopping the work-resource polling runnable.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;
import android.util.Log;

import com.valvazo.android.data.repository.workresource.WorkResourcePollingRunnable;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;

public final class MapPausedAction extends ComponentAction {
    public final GTAMapComponent component;

    public MapPausedAction(GTAMapComponent component) {
        super(component.handler, "map_paused");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        BaseManager locationManager = component.locationManager;

        // Pausa a localização
        locationManager.clearListener();
        locationManager.sendRequest(null, "deactivate_real_time_tracking");

        // Pausa a polling de recursos.
        WorkResourcePollingRunnable polling = component.workResourceRepository.getObserver();
        Log.v(polling.tag, "WorkResourcePollingRunnable:stop()");
        // The pending post is removed only while polling is running, so a second pause finds the
        // flag false and does nothing more; MapResumedAction starts polling again.
        if (polling.polling) {
            polling.handler.removeCallbacks(polling);
            polling.polling = false;
        }
    }
}
