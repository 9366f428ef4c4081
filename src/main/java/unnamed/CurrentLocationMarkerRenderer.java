package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.valvazo.android.App;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;

public final class CurrentLocationMarkerRenderer extends LocationMarkerRenderer {

    public static MarkerIcon sharedIcon;

    public CurrentLocationMarkerRenderer(Context context, KeyRingLocationsState keyRingLocationsState, MarkerStateRepository markerStateRepository) {
        super(context, keyRingLocationsState, markerStateRepository);
    }

    @Override
    public final void onBeforeCreate(MapMarkerInfo mapMarker, MarkerOptions options) {
        // mapMarker must be a CurrentLocationState2, or the cast throws ClassCastException.
        CurrentLocationState state = ((CurrentLocationState2) mapMarker).state;
        state.getPosition().toString();
        App app = App.instance;
        // Static, so every renderer gives its markers the same icon object.
        options.o = sharedIcon;
        // Position is read again here and is not cached from the call above.
        options.position(state.getPosition());
        options.B(1000.0f);
    }

    @Override
    public final void onUpdate(MapMarkerInfo mapMarker, Marker eventMarker) {
        // The tag holds the state object itself, so a later marker event can reach it.
        eventMarker.setTag(((CurrentLocationState2)mapMarker).state);
    }

}
