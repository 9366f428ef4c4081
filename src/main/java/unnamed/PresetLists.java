/*
 * Carries three lists in one object. The fields are final, but the lists are raw and stored as
 * given, so readers cast each element.
 */
package unnamed;

import java.util.List;

/**
 * The report issue presets with the preset types (groups) and reason codes (categories) they
 * use.
 */
public final class PresetLists {
    public final List presets;
    public final List groups;
    public final List categories;

    public PresetLists(List presets, List groups, List categories) {
        this.presets = presets;
        this.groups = groups;
        this.categories = categories;
    }
}
