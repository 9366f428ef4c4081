/*
 * Maps status and domain-type codes to localized labels. Matching is case-insensitive, and any
 * code that is not recognized, null included, comes back unchanged as the label.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.R;

public abstract class WorkflowStatusText {

    public static String domainTypeLabel(androidx.fragment.app.FragmentActivity s, String domainType) {
        // equalsIgnoreCase lets barcode or Barcode match; null or unknown types fall through every
        // branch and come back as given.
        if ("BARCODE".equalsIgnoreCase(domainType)) return s.getString(R.string.GTDOMAIN_BARCODE);
        else if ("CHECKPOINT".equalsIgnoreCase(domainType)) return s.getString(R.string.GTDOMAIN_CHECKPOINT);
        else if ("READING".equalsIgnoreCase(domainType)) return s.getString(R.string.workordertask_type_reading);
        else if ("YESNO".equalsIgnoreCase(domainType)) return s.getString(R.string.workordertask_type_yesno);
        else return domainType;
    }

    /**
     * statusform true picks the status string and false the transition string, so Started gives
     * WORKFLOWSTATUS_STARTED or WORKFLOWTRANSITION_START.
     */
    public static String workflowStatusLabel(String workflowstatus, boolean statusform, Context context) {
        // Cancelled and ResponderCancelled share one label pair.
        if ("Cancelled".equalsIgnoreCase(workflowstatus) ||
                "ResponderCancelled".equalsIgnoreCase(workflowstatus)) {
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_CANCELLED);
            else return context.getString(R.string.WORKFLOWTRANSITION_CANCEL);
        } else if ("Received".equalsIgnoreCase(workflowstatus)) {
            // Received, like NotStarted and OnLocation below, returns its status string for both
            // forms.
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_RECEIVED);
                else return context.getString(R.string.WORKFLOWSTATUS_RECEIVED);
        } else if ("NotStarted".equalsIgnoreCase(workflowstatus)) {
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_NOTSTARTED);
            else return context.getString(R.string.WORKFLOWSTATUS_NOTSTARTED);
        } else if ("Started".equalsIgnoreCase(workflowstatus)) {
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_STARTED);
            else return context.getString(R.string.WORKFLOWTRANSITION_START);
        } else if ("Paused".equalsIgnoreCase(workflowstatus) ||
                "PausedStarted".equalsIgnoreCase(workflowstatus) ||
                "PausedOnLocation".equalsIgnoreCase(workflowstatus) ||
                "PausedLeftLocation".equalsIgnoreCase(workflowstatus)) {
            // Four pause codes share one label pair: PausedOnLocation with statusform false gives
            // WORKFLOWTRANSITION_PAUSE.
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_PAUSED);
            else return context.getString(R.string.WORKFLOWTRANSITION_PAUSE);
        } else if ("OnLocation".equalsIgnoreCase(workflowstatus)) {
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_ONLOCATION);
            else return context.getString(R.string.WORKFLOWSTATUS_ONLOCATION);
        } else if ("LeftLocation".equalsIgnoreCase(workflowstatus)) {
            // LeftLocation gives WORKFLOWTRANSITION_LEAVE in transition form.
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_LEFTLOCATION);
            else return context.getString(R.string.WORKFLOWTRANSITION_LEAVE);
        } else if ("Finished".equalsIgnoreCase(workflowstatus) ||
                "ResponderFinished".equalsIgnoreCase(workflowstatus)) {
            // Finished and ResponderFinished share one label pair.
            if (statusform) return context.getString(R.string.WORKFLOWSTATUS_FINISHED);
            else return context.getString(R.string.WORKFLOWTRANSITION_FINISH);
        } else {
            // Unknown codes, and null, are returned as given.
            return workflowstatus;
        }
    }
}
