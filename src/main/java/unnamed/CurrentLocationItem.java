/*
 * A map item that adds only the mutable state field to MarkerItem.
 */
package unnamed;

import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;

/**
 * Clustered map item for the user's own position; the state is what the marker's tag holds.
 */
public final class CurrentLocationItem extends MarkerItem {
    public CurrentLocationState state;
}
