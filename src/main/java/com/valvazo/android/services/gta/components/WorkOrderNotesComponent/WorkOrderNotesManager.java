/*
 * Defines the action names and bundle keys shared by the note component and its actions, plus the
 * listener interface that receives loaded notes. onResponse handles only GET_WORK_ORDER_NOTES
 * responses: it unwraps the Parceler-wrapped list and passes it with the work order id to the
 * listener, while other actions reach only the base handling.
 */
package com.valvazo.android.services.gta.components.WorkOrderNotesComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;

public class WorkOrderNotesManager extends BaseManager<WorkOrderNotesManager.IWorkOrderNotes> {

    public static class Request {

        public static final String GET_WORK_ORDER_NOTES = "get_workorder_notes";

        public static final String CREATE_WORK_ORDER_NOTE = "create_workorder_note";
    }

    public static class Extra {

        public static final String WORKORDER_ID = "extra_workorder_id";

        public static final String WORKORDER_NOTE_ID = "extra_workorder_note_id";

        public static final String WORKORDER_NOTES = "extra_workorder_notes";

        public static final String WORKORDER_NOTE = "extra_workorder_note";
    }

    public interface IWorkOrderNotes {

        void onWorkOrderNotesLoaded(String workOrderId, List<WorkOrderNote> notes);
    }

    public WorkOrderNotesManager(Context context) {
        super(context, WorkOrderNotesManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle data, String action) {
        // The base handling runs first, before the listener call for a notes response.
        super.onResponse(data, action);

        if (Request.GET_WORK_ORDER_NOTES.equals(action)) {
            String workOrderId = data.getString(Extra.WORKORDER_ID);

            Parcelable extra = data.getParcelable(Extra.WORKORDER_NOTES);
            // The cast matches how senders wrap the list, with Parcels.wrap(List.class, notes).
            List<WorkOrderNote> list = (List<WorkOrderNote>) Parcels.unwrap(extra);
            
            listener.onWorkOrderNotesLoaded(workOrderId, list);
        }
    }
}
