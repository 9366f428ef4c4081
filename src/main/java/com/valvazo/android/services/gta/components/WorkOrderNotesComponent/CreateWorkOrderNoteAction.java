/*
 * Handles a create-note request by unwrapping the note from the intent, saving it to the local
 * database, asking for a sync, then re-reading that work order's notes and sending them to
 * listeners through the component. A SQLException from the save is logged, and then neither the
 * sync nor the refresh happens.
 */
package com.valvazo.android.services.gta.components.WorkOrderNotesComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.sql.SQLException;

import unnamed.DatabaseProvider;
import org.parceler.Parcels;

public final class CreateWorkOrderNoteAction extends ComponentAction {

    public final WorkOrderNotesComponent component;

    public CreateWorkOrderNoteAction(final WorkOrderNotesComponent component) {
        super(component.handler, WorkOrderNotesManager.Request.CREATE_WORK_ORDER_NOTE);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        Context context = component.context;

        App app = App.instance;
        Parcelable extra = intent.getParcelableExtra(WorkOrderNotesManager.Extra.WORKORDER_NOTE);
        WorkOrderNote workOrderNote = (WorkOrderNote) Parcels.unwrap(extra);

        try {
            DatabaseProvider.getHelper().saveWorkOrderNote(context, workOrderNote);

            new ChangesManager(context).requestSync();

            // The refresh queries the database, so it runs after the save to include the new note.
            component.refreshWorkOrderNotes(workOrderNote.getWorkOrderId());
        } catch (SQLException e) {
            component.logError(e);
        }
        app = App.instance;
    }
}
