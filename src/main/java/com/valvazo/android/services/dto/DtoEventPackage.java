/*
 * Names a package of event categories and event types, referring to each by its UUID rather than
 * holding the objects.
 */
package com.valvazo.android.services.dto;

import java.util.List;
import java.util.UUID;

public class DtoEventPackage {

    protected List<UUID> eventCategories;
    protected List<UUID> eventTypes;
    protected String name;

    public final List getEventCategories() {
        return this.eventCategories;
    }

    public final List getEventTypes() {
        return this.eventTypes;
    }

    public final String getName() {
        return this.name;
    }

}
