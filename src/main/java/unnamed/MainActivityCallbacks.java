/*
 * Both calls take a client location id and open a dialog for that location.
 */
package unnamed;

/**
 * What work order screens ask of the main activity.
 */
public interface MainActivityCallbacks {
    void openDeviationReportDialog(String clientLocationId);

    void openClientLocationDialog(String clientLocationId);
}
