/*
 * Connects the workshift component to one IWorkshift listener. The request methods send bundles to
 * the component, and onResponse maps the three response identifiers to the listener callbacks.
 * Every response carries extra_success and extra_message; start and end responses also carry
 * extra_workshift_id. endWorkshift asks the component to finish a shift, while sendEndWorkshift
 * broadcasts that a shift has already ended.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

/**
 * A class to work with workshifts
 *
 */

public class WorkshiftManager extends BaseManager<WorkshiftManager.IWorkshift> {

    public interface IWorkshift {
        void onWorkshiftDataLoaded(boolean success);

        void onWorkshiftStarted(String message, String workShiftIdentifier, boolean success);

        void onWorkshiftEnded(String message, boolean success);
    }

    public static class Extra {
    }

    public static class Response {
    }

    public static class Request {
    }

    public WorkshiftManager(Context context) {
        super(context, WorkshiftManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle data, String identifier) {
        // The base handling runs before the identifier is matched. Unknown identifiers get only
        // the base handling.
        super.onResponse(data, identifier);

        if ("workshift_data".equals(identifier)) {

            // Bundle.getBoolean returns false when the key is missing, so an absent flag reads as
            // a failure.
            final boolean success = data.getBoolean("extra_success");
            final String message = data.getString("extra_message");

            // The message is read, but only the success flag reaches the listener.
            listener.onWorkshiftDataLoaded(success);

        } else if ("start_workshift".equals(identifier)) {

            final boolean success = data.getBoolean("extra_success");
            final String message = data.getString("extra_message");
            final String workshiftId = data.getString("extra_workshift_id");

            listener.onWorkshiftStarted(message, workshiftId, success);

        } else if ("end_workshift".equals(identifier)) {

            final boolean success = data.getBoolean("extra_success");
            final String message = data.getString("extra_message");
            final String workshiftId = data.getString("extra_workshift_id");

            // The workshift id is parsed but not passed on, so listeners learn only the message
            // and success of the end.
            listener.onWorkshiftEnded(message, success);

        }

    }

    /**
     * Ends the workshift: its state becomes Finished (SetWorkshiftStateAction stores the change
     * and reports the end to the listeners).
     */
    public final void endWorkshift(String workshiftId) {
        // The keys match those SetWorkshiftStateAction reads, and "Finished" selects its branch
        // that clears local data.
        Bundle data = new Bundle();
        data.putString("extra_workshift_id", workshiftId);
        data.putString("extra_workshift_status", "Finished");
        sendRequest(data, "set_workshift_state");
    }

    /**
     * Broadcasts the end of a workshift with the same identifier and keys that onResponse
     * parses.
     */
    public final void sendEndWorkshift(String message, String workshiftId, boolean success) {

        Bundle data = new Bundle();

        data.putBoolean("extra_success", success);
        data.putString("extra_message", message);
        data.putString("extra_workshift_id", workshiftId);

        // Sent as a response, not a request, so onResponse in each manager routes it to
        // onWorkshiftEnded.
        sendResponse(data, "end_workshift");
    }

}
