/*
 * Loads a work order's notes from the server and replaces the stored copy. handleIntent passes the
 * work order id and an optional note id to a REST task with key 1, and onTaskResult sends only
 * results for that key to onGetNotes. After a successful fetch, onGetNotes deletes the work
 * order's stored notes, saves the fetched ones, posts a note-added event for the note whose id was
 * requested, sorts the list and sends it as a GET_WORK_ORDER_NOTES response.
 */
package com.valvazo.android.services.gta.components.WorkOrderNotesComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkOrderNotesComponent.tasks.rest.GetWorkOrderNotesRestTask;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.WorkOrderNoteAddedEvent;
import com.valvazo.android.services.support.task.Task;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.Collections;
import java.util.List;

import unnamed.DatabaseProvider;
import unnamed.ListComparator;
import org.parceler.Parcels;

public final class GetWorkOrderNotesAction extends ComponentAction {

    public final WorkOrderNotesComponent component;

    public GetWorkOrderNotesAction(final WorkOrderNotesComponent component) {
        super(component.handler, WorkOrderNotesManager.Request.GET_WORK_ORDER_NOTES);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String woId = intent.getStringExtra(WorkOrderNotesManager.Extra.WORKORDER_ID);
        String noteId = intent.getStringExtra(WorkOrderNotesManager.Extra.WORKORDER_NOTE_ID);

        // The key 1 here is the task id that onTaskResult checks, so changing one means changing
        // the other.
        GetWorkOrderNotesRestTask task = new GetWorkOrderNotesRestTask(1, component.context, component);
        task.workOrderId = woId;
        task.workOrderNoteId = noteId;

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task) {
        if (1 == taskId) {
            onGetNotes(success, task);
        }
    }

    private void onGetNotes(boolean success, Task task) {
        // A failed fetch sends no response, so listeners hear nothing for that request.
        if (!success) {
            return;
        }

        GetWorkOrderNotesRestTask restTask = (GetWorkOrderNotesRestTask) task;
        String woId = restTask.workOrderId;
        List<WorkOrderNote> notes = restTask.notes;
        String noteId = restTask.workOrderNoteId;
        // A response without a body leaves stored notes untouched and sends nothing to listeners.
        if (notes == null) {
            return;
        }

        try {
            Dao dao = DatabaseProvider.getHelper().daoProvider.getWorkOrderNoteDao();

            // Deleting before inserting drops stored notes the server no longer returns, which
            // createOrUpdate alone would keep.
            DeleteBuilder builder = DatabaseProvider.getHelper().daoProvider.getWorkOrderNoteDao().deleteBuilder();
            builder.where().eq("workOrderId", woId);
            builder.delete();

            // A response without a body has already returned above, so notes is not null here.
            for (WorkOrderNote note : notes) {
                dao.createOrUpdate(note);

                // A request without a note id posts no event, and otherwise only the note matching
                // the requested id does.
                if (noteId != null && noteId.equals(note.getId())) {
                    new EventManager();
                    note.getId();
                    EventManager.post(new WorkOrderNoteAddedEvent(note));
                }
            }

            // Sorting happens after storage, so it only changes the order listeners receive.
            Collections.sort(notes, new ListComparator(15));

            WorkOrderNotesManager manager = new WorkOrderNotesManager(component.context);

            Bundle data = new Bundle();
            data.putString(WorkOrderNotesManager.Extra.WORKORDER_ID, woId);
            data.putParcelable(WorkOrderNotesManager.Extra.WORKORDER_NOTES, Parcels.wrap(List.class, notes));

            manager.sendResponse(data, WorkOrderNotesManager.Request.GET_WORK_ORDER_NOTES);
        } catch (Exception e) {
            component.logError(e);
        }
    }
}
