/*
 * Declares an event-log BaseManager subclass whose constructor passes null for both base
 * arguments, plus two empty nested classes.
 */
package com.valvazo.android.services.gta.components.EventLogComponent;

import com.valvazo.android.services.support.BaseManager;

public class EventLogManager extends BaseManager {

    protected EventLogManager() {
        super(null, null);
    }

    public static class Request {
    }

    public static class Extra {
    }
}
