/*
 * Integer codes for activity types, stored in events and the saved state, with describe giving a
 * readable label. The codes run from 0 to 13. Since they are saved in preferences and written to
 * parcels as plain numbers, changing a value changes the meaning of data already saved.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

public class ActivityType {
    public static final int Unknown = 0;
    public static final int Reset = 1;
    public static final int WorkOrder = 2;
    public static final int WorkOrderTask = 3;
    public static final int EventReport = 4;
    public static final int LoggedIn = 5;
    public static final int AcknowledgedDialog = 6;
    public static final int EmergencyAlarmRequest = 7;
    public static final int UiNavigation = 8;
    public static final int Started = 9;
    public static final int Paused = 10;
    public static final int Resumed = 11;
    public static final int WorkOrderClicked = 12;
    public static final int ScannedTag = 13;

    /**
     * Labels do not always follow the names, for example WorkOrderClicked (12) gives "View
     * clicked"; any code outside 0 to 13 gives an empty string.
     */
    public static String describe(int code) {
        switch (code) {
            case Unknown:
                return "Unknown";
            case Reset:
                return "Reset";
            case WorkOrder:
                return "Workorder";
            case WorkOrderTask:
                return "Workorder task";
            case EventReport:
                return "Event report";
            case LoggedIn:
                return "Logged-in";
            case AcknowledgedDialog:
                return "Acknowledged dialog";
            case EmergencyAlarmRequest:
                return "Emergency alarm request";
            case UiNavigation:
                return "UI navigation";
            case Started:
                return "Workshift started";
            case Paused:
                return "Activity paused";
            case Resumed:
                return "Activity resumed";
            case WorkOrderClicked:
                return "View clicked";
            case ScannedTag:
                return "Scanned";
            default:
                return "";
        }
    }

}
