/*
 * A callback interface for the host activity. It has five actions that open event report screens
 * and one that opens the location picker; the picker call takes a ClientLocationListener.
 */
package unnamed;

/**
 * Marks the host activity that widgets and fragments report to; they cast it to MainActivity to
 * show their sheets and titles.
 */
public interface CheckInListener {
    /** Told which client location the user picked for an event report. */
    interface ClientLocationListener {
        void onClientLocationSelected(String clientLocationId);
    }

    void openEventReport(String eventReportId);

    void openEventActions(String eventReportId, boolean creatingEventReport);

    void showEventReportAttachments(String eventReportId);

    void showEventReportMaterials(String eventReportId);

    void showEventEditDescription(String eventReportId);

    /**
     * The listener given here is the one that receives the picked id through
     * onClientLocationSelected.
     */
    void showLocationPicker(String selectedLocationId, String rootLocationId, ClientLocationListener listener);
}
