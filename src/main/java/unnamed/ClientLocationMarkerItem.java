/*
 * A marker item that carries one public, mutable ClientLocation reference.
 */
package unnamed;

import com.valvazo.android.model.entities.ClientLocation;

/**
 * Clustered map item for one client location.
 */
public final class ClientLocationMarkerItem extends MarkerItem {
    public ClientLocation clientLocation;
}
