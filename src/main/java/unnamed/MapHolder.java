/*
 * Wraps a map in a MapConfig: the no-argument constructor uses MapsKt.y(), and the other uses the
 * given builder.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;

public final class MapHolder {
    public final MapConfig map;

    public MapHolder() {
        new LinkedHashMap();
        this.map = new MapConfig(MapsKt.y());
    }

    public MapHolder(MapBuilder builder) {
        new LinkedHashMap();
        this.map = new MapConfig(builder);
    }
}
