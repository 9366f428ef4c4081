/*
 * A card for a plain position rather than a client location. bind picks the title and icon from
 * kind: 0 gives the user's location, and any other value gives a picked place. The second line
 * comes from reverse geocoding the card's own position.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.R;

/**
 * Map card for a bare position: kind 0 is the user's current location, kind 1 the place picked
 * by search or a long press. It shows the kind and the address of its position.
 */
public final class LocationMarkerOverlay extends LocationListItem {
    public final int kind;

    public LocationMarkerOverlay(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final void bind() {
        setPrimaryText(getContext().getString(kind == 0 ? R.string.map_current_location : R.string.map_selected_place));
        setSecondaryText(MultiActionHandler.getGeocoderInstance(getContext()).reverseGeocode(getPosition()));
        setIconName(kind == 0 ? "user" : "position");
    }
}
