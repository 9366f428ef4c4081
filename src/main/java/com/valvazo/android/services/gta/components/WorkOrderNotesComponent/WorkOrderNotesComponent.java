/*
 * Service component for work order notes that registers the get and create actions and reacts to
 * push notifications reporting an added note. For such a notification about a work order already
 * in the local database, it sends a GET_WORK_ORDER_NOTES request carrying the work order id and,
 * when present, the note id, which GetWorkOrderNotesAction turns into a server fetch.
 * refreshWorkOrderNotes instead reads the stored notes and sends them as a GET_WORK_ORDER_NOTES
 * response, so both paths reach listeners through onWorkOrderNotesLoaded.
 */
package com.valvazo.android.services.gta.components.WorkOrderNotesComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.App;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkOrderNoteAdded;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import unnamed.DatabaseProvider;
import unnamed.ListComparator;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.StringUtils2;

public class WorkOrderNotesComponent extends BaseServiceComponent {

    public WorkOrderNotesComponent(Context context, Handler handler, String processId) {
        super(context, handler, processId);
    }

    /**
     * This Component is interested in receiving
     * Push notifications by itself
     *
     * @param notification Notification Object
     * @return Should the Notification be sent /
     * will be relevant to the Component
     */
    @Override
    public final boolean accepts(RemoteNotificationContainer notification) {
        return notification.getWorkOrderNoteAdded() != null;
    }

    @Override
    public final void registerActions() {
        addAction2(new GetWorkOrderNotesAction(this));
        addAction2(new CreateWorkOrderNoteAction(this));
    }

    @Override
    public final void onNotification(RemoteNotificationContainer notification) {
        if (notification.getWorkOrderNoteAdded() != null) {
            // The notification's root id is used as the work order id.
            String woId = notification.getRootId();

            WorkOrderNoteAdded woNoteAdded = notification.getWorkOrderNoteAdded();
            String woNoteId = woNoteAdded.getWorkOrderNoteId();

            // Notifications for work orders that are not stored locally are dropped without a
            // request.
            if (DatabaseProvider.getHelper().getWorkOrder(woId, false, false) != null) {
                WorkOrderNotesManager manager = new WorkOrderNotesManager(context);

                Bundle bundle = StringUtils2.createBundle(WorkOrderNotesManager.Extra.WORKORDER_ID, woId);
                // The note id is what lets GetWorkOrderNotesAction post a note-added event for
                // that note after the fetch.
                if (woNoteId != null) {
                    bundle.putString(WorkOrderNotesManager.Extra.WORKORDER_NOTE_ID, woNoteId);
                }

                manager.sendRequest(bundle, WorkOrderNotesManager.Request.GET_WORK_ORDER_NOTES);
            }
        }
    }

    public final void refreshWorkOrderNotes(String workOrderId) {
        App app = App.instance;
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        List<WorkOrderNote> notes;
        try {
            QueryBuilder builder = helper.daoProvider.getWorkOrderNoteDao().queryBuilder();
            builder.where().eq("workOrderId", workOrderId);
            // The ascending createdDate order from the query is overridden by the ListComparator
            // sort below, which decides the order listeners see; ties keep the createdDate order
            // because Collections.sort is stable.
            builder.orderBy("createdDate", true);
            notes = builder.query();
        } catch (SQLException e) {
            Logger.error("OrmLiteDatabaseHelper", e);
            // On a query failure notes stays null and is sent on unsorted.
            notes = null;
        }

        if (notes != null) {
            Collections.sort(notes, new ListComparator(14));
        }

        WorkOrderNotesManager manager = new WorkOrderNotesManager(context);

        app = App.instance;
        Bundle bundle = StringUtils2.createBundle(WorkOrderNotesManager.Extra.WORKORDER_ID, workOrderId);
        bundle.putParcelable(WorkOrderNotesManager.Extra.WORKORDER_NOTES, Parcels.wrap(List.class, notes));

        // The response uses the same action as a server fetch, so listeners cannot tell a local
        // refresh from a fetched result.
        manager.sendResponse(bundle, WorkOrderNotesManager.Request.GET_WORK_ORDER_NOTES);
    }
}
