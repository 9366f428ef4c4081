/*
 * A location list item that shows a client location as a map card. setClientLocation must run
 * before bind, because bind reads the stored location and throws NullPointerException while it is
 * null.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.model.entities.ClientLocation;

/**
 * Map card for the tapped client location: its name and description.
 */
public final class ClientLocationOverlay extends LocationListItem {
    public ClientLocation clientLocation;

    public ClientLocationOverlay(Context context) {
        super(context);
    }

    @Override
    public final void bind() {
        setPrimaryText(clientLocation.getName());
        setSecondaryText(clientLocation.getDescription());
        setIconName("client_location");
    }

    public void setClientLocation(ClientLocation clientLocation) {
        this.clientLocation = clientLocation;
        // The location's position is also handed to setPosition here, so the card's place always
        // follows the location it shows.
        setPosition(clientLocation.getPosition());
    }
}
