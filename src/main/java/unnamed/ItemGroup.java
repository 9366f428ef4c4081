/*
 * Pairs a name with a list of items; the list reference is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    public static final int DEFAULT_MODE = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ItemGroup(String str, List list) {
        this.name = str;
        this.items = list;
    }
}
