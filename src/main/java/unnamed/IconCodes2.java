/*
 * Holds a fixed table from icon names to one-character strings, filled once in the static
 * initializer when the class is initialized and read through getIconCode. The table is a raw
 * HashMap exposed through a public static final field, so each lookup casts the stored value back
 * to String. The class is abstract and has only static members, so it is used without creating
 * instances.
 */
package unnamed;

import java.util.HashMap;

// Maps icon names to their glyphs in the icon font
public abstract class IconCodes2 {
    /**
     * The final modifier fixes only the reference; the HashMap it points to is a plain mutable map
     * whose keys are the exact names put below, each mapped to a string of one char.
     */
    public static final HashMap ICONS;

    static {
        // The map is filled in a local variable and assigned to ICONS only at the end, so the
        // field is set once, after every entry is in place.
        HashMap icons = new HashMap();
        // HashMap.put replaces the value on a repeated key, so a name listed twice would keep only
        // its later value; each name in this table appears once.
        icons.put("down", "\ue900");
        icons.put("up", "\ue901");
        icons.put("next", "\ue902");
        icons.put("previous", "\ue903");
        icons.put("menu", "\ue904");
        icons.put("reload", "\ue905");
        icons.put("undo", "\ue906");
        icons.put("refresh", "\ue907");
        icons.put("task", "\uea37");
        icons.put("close", "\ue909");
        icons.put("start", "\ue90a");
        icons.put("pause", "\ue90b");
        icons.put("add", "\ue90c");
        icons.put("remove", "\ue90d");
        icons.put("upload", "\ue90e");
        icons.put("upload_alt", "\ue90f");
        icons.put("download", "\ue910");
        icons.put("goto", "\ue911");
        icons.put("send", "\ue912");
        // Names that share a stem, such as task, task_list and task_free_text, are unrelated keys;
        // the map does no prefix matching, so each must be looked up in full.
        icons.put("task_free_text", "\ue913");
        icons.put("signature", "\ue914");
        // Singular and plural names such as report and reports are separate keys with different
        // values.
        icons.put("report_reports", "\ue915");
        icons.put("comment", "\ue916");
        icons.put("cancel", "\ue917");
        icons.put("state_start", "\ue918");
        icons.put("state_finished", "\ue919");
        icons.put("state_cancel", "\ue91a");
        icons.put("state_pause", "\ue91b");
        icons.put("list", "\ue91c");
        icons.put("task_options", "\ue91d");
        icons.put("task_list", "\ue91e");
        icons.put("state_not_done", "\ue91f");
        icons.put("task_meter_reading", "\ue920");
        icons.put("read", "\ue921");
        icons.put("globe", "\ue922");
        icons.put("camera", "\ue923");
        icons.put("filter", "\ue924");
        icons.put("star", "\ue925");
        icons.put("warning", "\ue926");
        icons.put("tag", "\ue927");
        icons.put("review", "\ue928");
        icons.put("patrol_car", "\ue929");
        icons.put("cash_van", "\ue92a");
        icons.put("reports", "\ue92b");
        icons.put("empty_document", "\ue92c");
        icons.put("empty_document_report", "\ue92d");
        icons.put("barcode_reports", "\ue92e");
        icons.put("alarms_response_reports", "\ue92f");
        icons.put("report_finished", "\ue930");
        icons.put("report", "\ue931");
        icons.put("todo_report", "\ue932");
        icons.put("export_word", "\ue933");
        icons.put("event_report_reports_alt", "\ue934");
        icons.put("meter_reading_reports", "\ue935");
        icons.put("review_alt", "\ue936");
        icons.put("checkpoint_reports_all", "\ue937");
        icons.put("bookmark_report", "\ue938");
        icons.put("event_report_reports", "\ue939");
        icons.put("artboard_59", "\ue93a");
        icons.put("export_pdf", "\ue93b");
        icons.put("yes_no_reports", "\ue93c");
        // Keys are matched exactly as written, so this entry is found only with compasss spelled
        // with three s.
        icons.put("compasss", "\ue93d");
        icons.put("information", "\ue93e");
        icons.put("clock", "\ue93f");
        icons.put("lock_info", "\ue940");
        icons.put("yes_no", "\ue941");
        icons.put("artboard_67", "\ue942");
        icons.put("timer", "\ue943");
        icons.put("event", "\ue944");
        icons.put("add_folder", "\ue945");
        icons.put("edit_folder", "\ue946");
        icons.put("delete_folder", "\ue947");
        icons.put("news_remove", "\ue948");
        icons.put("news_add", "\ue949");
        icons.put("news", "\ue94a");
        icons.put("news_edit", "\ue94b");
        icons.put("settings", "\ue94c");
        icons.put("save", "\ue94d");
        icons.put("hotspots", "\ue94e");
        icons.put("position", "\ue94f");
        icons.put("work_area", "\ue950");
        icons.put("direction", "\ue951");
        icons.put("mobile_patrol", "\ue952");
        icons.put("camera_roll", "\ue953");
        icons.put("mail", "\ue954");
        icons.put("locked", "\ue955");
        icons.put("unlocked", "\ue956");
        icons.put("home", "\ue957");
        icons.put("workshift", "\ue958");
        icons.put("book", "\ue959");
        icons.put("delegate", "\ue95a");
        icons.put("cart", "\ue95b");
        icons.put("chart", "\ue95c");
        icons.put("pie_chart", "\ue95d");
        icons.put("line_chart", "\ue95e");
        icons.put("map", "\ue95f");
        icons.put("box", "\ue960");
        icons.put("desktop", "\ue961");
        icons.put("mobile", "\ue962");
        icons.put("cctv", "\ue963");
        icons.put("id_card", "\ue964");
        icons.put("nfc", "\ue965");
        icons.put("attachment", "\ue966");
        icons.put("camera_alt", "\ue967");
        icons.put("client_location", "\ue968");
        icons.put("bookmark", "\ue969");
        icons.put("nfc_alt", "\ue96a");
        icons.put("sound", "\ue96b");
        icons.put("beacon", "\ue96c");
        icons.put("gps", "\ue96d");
        icons.put("alarm_alt", "\ue96e");
        icons.put("signature_alt", "\ue96f");
        icons.put("brush", "\ue970");
        icons.put("suitcase", "\ue971");
        icons.put("layout", "\ue972");
        icons.put("reception", "\ue973");
        icons.put("workdesk", "\ue974");
        icons.put("print", "\ue975");
        icons.put("logout", "\ue976");
        icons.put("parking_meter", "\ue977");
        icons.put("portfolia", "\ue978");
        icons.put("barcode", "\ue979");
        icons.put("videocamera", "\ue97a");
        icons.put("information_alt", "\ue97b");
        icons.put("media", "\ue97c");
        icons.put("audio", "\ue97d");
        // review, review_alt and review_alt2 are three independent keys; a suffix selects a
        // different entry and is not parsed or stripped by getIconCode.
        icons.put("review_alt2", "\ue97e");
        icons.put("user", "\ue97f");
        icons.put("employee", "\ue980");
        icons.put("workgroup", "\ue981");
        icons.put("finished", "\ue982");
        icons.put("operator", "\ue983");
        icons.put("delegate_alt", "\ue984");
        icons.put("exit", "\ue985");
        // As with compasss, the key must be passed as batttery, spelled exactly as here, or the
        // lookup returns null.
        icons.put("batttery", "\ue986");
        icons.put("break", "\ue987");
        icons.put("out_of_bounds", "\ue988");
        icons.put("alarm", "\ue989");
        icons.put("search", "\ue98a");
        icons.put("trash", "\ue98b");
        icons.put("dashboard_alt", "\ue98c");
        icons.put("dashboard_remove", "\ue98d");
        icons.put("dashboard", "\ue98e");
        icons.put("export_alt", "\ue98f");
        icons.put("document", "\ue990");
        icons.put("action", "\ue991");
        icons.put("event_report", "\ue992");
        icons.put("runsheet", "\ue993");
        icons.put("material", "\ue994");
        icons.put("task_nfc_rfid", "\ue995");
        icons.put("split", "\ue996");
        icons.put("folder", "\ue997");
        icons.put("folder_actions", "\ue998");
        icons.put("cash_bag", "\ue999");
        icons.put("achievement", "\ue99a");
        icons.put("key", "\ue99b");
        icons.put("column_chart", "\ue99c");
        icons.put("row_chart", "\ue99d");
        icons.put("letter", "\ue99e");
        icons.put("date", "\ue99f");
        icons.put("picture", "\ue9a0");
        icons.put("delete_file", "\ue9a1");
        icons.put("device_id", "\ue9a2");
        icons.put("report_number", "\ue9a3");
        icons.put("false_alarm", "\ue9a4");
        icons.put("no_avatar", "\ue9a5");
        icons.put("call", "\ue9a6");
        icons.put("work_resource", "\ue9a7");
        icons.put("work_resource_id", "\ue9a8");
        icons.put("client", "\ue9a9");
        icons.put("client_number", "\ue9aa");
        icons.put("external_id", "\ue9ab");
        icons.put("device_info", "\ue9ac");
        icons.put("alias", "\ue9ad");
        icons.put("direction_arrow", "\ue9ae");
        icons.put("map_direction_marker", "\ue9af");
        icons.put("alarm_finish", "\ue9b0");
        icons.put("alarm_postpone", "\ue9b1");
        icons.put("number", "\ue9b2");
        icons.put("qrweb", "\ue9b3");
        // break and break_1 are distinct keys with distinct values, just as letter and letter_1
        // are.
        icons.put("break_1", "\ue9b4");
        icons.put("listen", "\ue9b5");
        icons.put("listen_alt", "\ue9b6");
        icons.put("chief", "\ue9b7");
        icons.put("work_resource_done", "\ue9b8");
        icons.put("chief_done", "\ue9b9");
        icons.put("thief", "\ue9ba");
        icons.put("circle", "\ue9bb");
        icons.put("guard_alarm", "\ue9bc");
        icons.put("zombie", "\ue9bd");
        icons.put("mute", "\ue9be");
        icons.put("no_network", "\ue9bf");
        // A Java keyword is allowed here because it is only a string key.
        icons.put("static", "\ue9c0");
        icons.put("servers", "\ue9c1");
        icons.put("message_server", "\ue9c2");
        icons.put("data", "\ue9c3");
        icons.put("no_signal", "\ue9c4");
        icons.put("no_communication", "\ue9c5");
        icons.put("signal", "\ue9c6");
        icons.put("letter_1", "\ue9c7");
        icons.put("speech_bubble", "\ue9c8");
        icons.put("walkie_talkie", "\ue9c9");
        icons.put("zz", "\ue9ca");
        icons.put("altitude", "\ue9cb");
        icons.put("speed", "\ue9cc");
        icons.put("turn_sharp_left", "\ue9cd");
        icons.put("turn_sharp_right", "\ue9ce");
        icons.put("uturn_left", "\ue9cf");
        icons.put("uturn_right", "\ue9d0");
        icons.put("turn_slightly_left", "\ue9d1");
        icons.put("turn_slightly_right", "\ue9d2");
        icons.put("merge", "\ue9d3");
        icons.put("roundabout_left", "\ue9d4");
        icons.put("roundabout_right", "\ue9d5");
        icons.put("turn_right", "\ue9d6");
        icons.put("turn_left", "\ue9d7");
        icons.put("ramp_right", "\ue9d8");
        icons.put("ramp_left", "\ue9d9");
        icons.put("fork_right", "\ue9da");
        icons.put("fork_left", "\ue9db");
        icons.put("keycabinet", "\ue9dc");
        icons.put("keyring", "\ue9dd");
        icons.put("depot", "\ue9de");
        icons.put("wifi", "\ue9df");
        icons.put("keycard", "\ue9e0");
        icons.put("key_owner", "\ue9e1");
        icons.put("keycar", "\ue9e2");
        icons.put("keytag", "\ue9e3");
        icons.put("status", "\ue9e4");
        icons.put("no_key", "\ue9e5");
        icons.put("forward", "\ue9e6");
        icons.put("key_rotated", "\ue9e7");

        // Class initialization finishes before any other code can read ICONS, so readers see the
        // complete table and never a partly filled one.
        ICONS = icons;
    }

    /**
     * Exact, case-sensitive lookup: Down or down with a leading space finds nothing, and an
     * unknown or null name returns null rather than throwing, since HashMap.get accepts a null
     * key.
     */
    public static String getIconCode(String iconName) {
        return (String)ICONS.get(iconName);
    }

}
