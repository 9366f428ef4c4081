/*
 * Holds a set together with an insertion-ordered copy of a map; EMPTY pairs Kotlin's empty set
 * with its empty map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class SetMapHolder {
    public final Set names;
    public final LinkedHashMap entries;
    public SetMapHolder(Set names, Map entries) {
        this.names = names;
        // Entries are copied one by one, so later changes to the passed map do not reach this
        // holder, while the set is kept as given.
        this.entries = new LinkedHashMap();
        for (Object entry : entries.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            this.entries.put(pair.getKey(), pair.getValue());
        }
    }
    public static final SetMapHolder EMPTY = new SetMapHolder(
            EmptySet.INSTANCE,
            MapsKt.emptyMap()
    );
}
