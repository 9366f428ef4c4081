/*
 * Each method is a one-way request with no return value. A fragment therefore learns the outcome
 * of the permission explanation only through the Runnable it passes, and openEventReportEdit takes
 * the report by id.
 */
package unnamed;

/**
 * What fragments ask of their host activity: titles, a loading indicator and the permission
 * explanation shown before the camera is requested.
 */
public interface ActivityCallbacks {
    void showTitleText(String title);

    void showActionBarTitle(String iconName, String title);

    void showLoading(String message);

    void hideLoading();

    void showPermissionsPopoverWithCallBack(Runnable callback);

    void openEventReportEdit(String eventReportId);
}
