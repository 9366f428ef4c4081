/*
 * Carries the new active workshift id over the bus. toString starts with {WorkshiftId changed to
 * and passes the id and a closing brace to StringUtils.concat.
 */
package com.valvazo.android.services.support.event.events;

import unnamed.StringUtils;

public class ActiveWorkshiftChangedEvent {
    public final String workshiftId;

    public ActiveWorkshiftChangedEvent(String workshiftId) {
        this.workshiftId = workshiftId;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("{WorkshiftId changed to ");
        return StringUtils.concat(builder, this.workshiftId, "}");
    }
}
