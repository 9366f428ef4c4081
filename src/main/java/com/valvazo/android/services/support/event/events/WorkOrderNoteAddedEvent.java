package com.valvazo.android.services.support.event.events;

import com.valvazo.android.model.entities.WorkOrderNote;

/**
 * Posted when a WorkOrderNote has been added.
 */
public class WorkOrderNoteAddedEvent {
    public final WorkOrderNote note;

    public WorkOrderNoteAddedEvent(WorkOrderNote note) {
        this.note = note;
    }
}
