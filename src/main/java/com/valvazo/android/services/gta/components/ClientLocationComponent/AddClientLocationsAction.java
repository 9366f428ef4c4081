/*
 * Handles the "add_client_locations" action by taking a parcel-wrapped list of client locations
 * from the intent, caching and storing it through ClientLocationComponent.storeLocations, and then
 * broadcasting a success result through the component's manager.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.List;

import org.parceler.Parcels;

public final class AddClientLocationsAction extends ComponentAction
{
    private final ClientLocationComponent component;

    public AddClientLocationsAction(ClientLocationComponent component)
    {
        super(component.handler, "add_client_locations");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        List<ClientLocation> locations = (List<ClientLocation>) Parcels.unwrap(intent.getParcelableExtra(
                "extra_client_locations"));

        // If the extra is missing or unwraps to null, nothing is stored and no result is sent.
        if (locations != null)
        {
            ClientLocationComponent.storeLocations(component.context, locations);

            // The result carries token 0, success true and no work order, work shift or location
            // id, so listeners cannot tie it to a specific request.
            component.manager.sendResult(0, true, null, null, null);
        }
    }
}
