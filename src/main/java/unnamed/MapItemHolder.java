/*
 * Pairs a map cluster item with its position, read once at construction; equality and hashing use
 * the item alone and ignore position.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MapItemHolder {
    public final com.google.maps.android.clustering.ClusterItem item;
    /**
     * Can change later without affecting equals or hashCode, so a holder stays findable in hashed
     * collections.
     */
    public LatLng position;

    public MapItemHolder(com.google.maps.android.clustering.ClusterItem clickEventWrapper) {
        this.item = clickEventWrapper;
        this.position = clickEventWrapper.getPosition();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MapItemHolder)) {
            return false;
        }
        return this.item.equals(((MapItemHolder) obj).item);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }
}
