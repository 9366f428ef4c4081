/*
 * Builds one shared lookup table from short text names to single-character strings. The static
 * block fills it once, when the class is first initialized, and callers then read it through the
 * public static field with iconCodes.get(name), getting the string to show or null when the name
 * has no entry. There are no methods, and being abstract the class cannot be instantiated, so the
 * table is reached only through the static field. Because the map is a raw HashMap, get returns
 * Object and callers must cast the result to String.
 */
package unnamed;

import java.util.HashMap;

/**
 * Mapping between an icon's Name and its Unicode string.
 */
@SuppressWarnings("ALL")
public abstract class IconCodes {
    /**
     * The final modifier fixes only the reference; the map itself stays mutable, so any code can
     * put or remove entries after initialization and every reader sees the change. This
     * declaration must stay above the static block, since the block reads iconCodes and Java
     * rejects that forward reference at compile time. HashMap iteration order is unspecified, so
     * nothing may rely on entries coming back in the order they are put here.
     */
    public final static HashMap iconCodes = new HashMap<>();

    static {
        iconCodes.put("down", "\ue900");
        iconCodes.put("up", "\ue901");
        iconCodes.put("next", "\ue902");
        iconCodes.put("previous", "\ue903");
        iconCodes.put("menu", "\ue904");
        iconCodes.put("reload", "\ue905");
        iconCodes.put("undo", "\ue906");
        iconCodes.put("refresh", "\ue907");
        iconCodes.put("task", "\uea37");
        iconCodes.put("close", "\ue909");
        iconCodes.put("start", "\ue90a");
        iconCodes.put("pause", "\ue90b");
        iconCodes.put("add", "\ue90c");
        iconCodes.put("remove", "\ue90d");
        iconCodes.put("upload", "\ue90e");
        iconCodes.put("upload_alt", "\ue90f");
        iconCodes.put("download", "\ue910");
        iconCodes.put("goto", "\ue911");
        iconCodes.put("send", "\ue912");
        iconCodes.put("task_free_text", "\ue913");
        iconCodes.put("signature", "\ue914");
        iconCodes.put("report_reports", "\ue915");
        iconCodes.put("comment", "\ue916");
        iconCodes.put("cancel", "\ue917");
        iconCodes.put("state_start", "\ue918");
        iconCodes.put("state_finished", "\ue919");
        iconCodes.put("state_cancel", "\ue91a");
        iconCodes.put("state_pause", "\ue91b");
        iconCodes.put("list", "\ue91c");
        iconCodes.put("task_options", "\ue91d");
        iconCodes.put("task_list", "\ue91e");
        iconCodes.put("state_not_done", "\ue91f");
        iconCodes.put("task_meter_reading", "\ue920");
        iconCodes.put("read", "\ue921");
        iconCodes.put("globe", "\ue922");
        iconCodes.put("camera", "\ue923");
        iconCodes.put("filter", "\ue924");
        iconCodes.put("star", "\ue925");
        iconCodes.put("warning", "\ue926");
        iconCodes.put("tag", "\ue927");
        iconCodes.put("review", "\ue928");
        iconCodes.put("patrol_car", "\ue929");
        iconCodes.put("cash_van", "\ue92a");
        iconCodes.put("reports", "\ue92b");
        iconCodes.put("empty_document", "\ue92c");
        iconCodes.put("empty_document_report", "\ue92d");
        iconCodes.put("barcode_reports", "\ue92e");
        iconCodes.put("alarms_response_reports", "\ue92f");
        iconCodes.put("report_finished", "\ue930");
        iconCodes.put("report", "\ue931");
        iconCodes.put("todo_report", "\ue932");
        iconCodes.put("export_word", "\ue933");
        iconCodes.put("event_report_reports_alt", "\ue934");
        iconCodes.put("meter_reading_reports", "\ue935");
        iconCodes.put("review_alt", "\ue936");
        iconCodes.put("checkpoint_reports_all", "\ue937");
        iconCodes.put("bookmark_report", "\ue938");
        iconCodes.put("event_report_reports", "\ue939");
        iconCodes.put("list_1", "\ue93a");
        iconCodes.put("export_pdf", "\ue93b");
        iconCodes.put("yes_no_reports", "\ue93c");
        iconCodes.put("compasss", "\ue93d");
        iconCodes.put("information", "\ue93e");
        iconCodes.put("clock", "\ue93f");
        iconCodes.put("lock_info", "\ue940");
        iconCodes.put("yes_no", "\ue941");
        iconCodes.put("circle_list", "\ue942");
        iconCodes.put("timer", "\ue943");
        iconCodes.put("event", "\ue944");
        iconCodes.put("add_folder", "\ue945");
        iconCodes.put("edit_folder", "\ue946");
        iconCodes.put("delete_folder", "\ue947");
        iconCodes.put("news_remove", "\ue948");
        iconCodes.put("news_add", "\ue949");
        iconCodes.put("news", "\ue94a");
        iconCodes.put("news_edit", "\ue94b");
        iconCodes.put("settings", "\ue94c");
        iconCodes.put("save", "\ue94d");
        iconCodes.put("hotspots", "\ue94e");
        iconCodes.put("position", "\ue94f");
        iconCodes.put("work_area", "\ue950");
        iconCodes.put("direction", "\ue951");
        iconCodes.put("mobile_patrol", "\ue952");
        iconCodes.put("camera_roll", "\ue953");
        iconCodes.put("mail", "\ue954");
        iconCodes.put("locked", "\ue955");
        iconCodes.put("unlocked", "\ue956");
        iconCodes.put("home", "\ue957");
        iconCodes.put("workshift", "\ue958");
        iconCodes.put("book", "\ue959");
        iconCodes.put("delegate", "\ue95a");
        iconCodes.put("cart", "\ue95b");
        iconCodes.put("chart", "\ue95c");
        iconCodes.put("pie_chart", "\ue95d");
        iconCodes.put("line_chart", "\ue95e");
        iconCodes.put("map", "\ue95f");
        iconCodes.put("box", "\ue960");
        iconCodes.put("desktop", "\ue961");
        iconCodes.put("mobile", "\ue962");
        iconCodes.put("cctv", "\ue963");
        iconCodes.put("id_card", "\ue964");
        iconCodes.put("nfc", "\ue965");
        iconCodes.put("attachment", "\ue966");
        iconCodes.put("camera_alt", "\ue967");
        iconCodes.put("client_location", "\ue968");
        iconCodes.put("bookmark", "\ue969");
        iconCodes.put("nfc_alt", "\ue96a");
        iconCodes.put("sound", "\ue96b");
        iconCodes.put("beacon", "\ue96c");
        iconCodes.put("gps", "\ue96d");
        iconCodes.put("alarm_alt", "\ue96e");
        iconCodes.put("signature_alt", "\ue96f");
        iconCodes.put("brush", "\ue970");
        iconCodes.put("suitcase", "\ue971");
        iconCodes.put("layout", "\ue972");
        iconCodes.put("reception", "\ue973");
        iconCodes.put("workdesk", "\ue974");
        iconCodes.put("print", "\ue975");
        iconCodes.put("logout", "\ue976");
        iconCodes.put("parking_meter", "\ue977");
        iconCodes.put("portfolia", "\ue978");
        iconCodes.put("barcode", "\ue979");
        iconCodes.put("videocamera", "\ue97a");
        iconCodes.put("information_alt", "\ue97b");
        iconCodes.put("media", "\ue97c");
        iconCodes.put("audio", "\ue97d");
        iconCodes.put("review_alt2", "\ue97e");
        iconCodes.put("user", "\ue97f");
        iconCodes.put("employee", "\ue980");
        iconCodes.put("workgroup", "\ue981");
        iconCodes.put("finished", "\ue982");
        iconCodes.put("operator", "\ue983");
        iconCodes.put("delegate_alt", "\ue984");
        iconCodes.put("exit", "\ue985");
        // Keys are compared with String.equals, so they are case-sensitive and matched character
        // for character. A lookup must use the spelling stored here, such as "batttery" or
        // "compasss", and any other spelling returns null.
        iconCodes.put("batttery", "\ue986");
        iconCodes.put("break", "\ue987");
        iconCodes.put("out_of_bounds", "\ue988");
        iconCodes.put("alarm", "\ue989");
        iconCodes.put("search", "\ue98a");
        iconCodes.put("trash", "\ue98b");
        iconCodes.put("dashboard_alt", "\ue98c");
        iconCodes.put("dashboard_remove", "\ue98d");
        iconCodes.put("dashboard", "\ue98e");
        iconCodes.put("export_alt", "\ue98f");
        iconCodes.put("document", "\ue990");
        iconCodes.put("action", "\ue991");
        iconCodes.put("event_report", "\ue992");
        iconCodes.put("runsheet", "\ue993");
        iconCodes.put("material", "\ue994");
        iconCodes.put("task_nfc_rfid", "\ue995");
        iconCodes.put("split", "\ue996");
        iconCodes.put("folder", "\ue997");
        iconCodes.put("folder_actions", "\ue998");
        iconCodes.put("cash_bag", "\ue999");
        iconCodes.put("achievement", "\ue99a");
        iconCodes.put("key", "\ue99b");
        iconCodes.put("column_chart", "\ue99c");
        iconCodes.put("row_chart", "\ue99d");
        iconCodes.put("letter", "\ue99e");
        iconCodes.put("date", "\ue99f");
        iconCodes.put("picture", "\ue9a0");
        iconCodes.put("delete_file", "\ue9a1");
        iconCodes.put("device_id", "\ue9a2");
        iconCodes.put("report_number", "\ue9a3");
        iconCodes.put("false_alarm", "\ue9a4");
        iconCodes.put("no_avatar", "\ue9a5");
        iconCodes.put("call", "\ue9a6");
        iconCodes.put("work_resource", "\ue9a7");
        iconCodes.put("work_resource_id", "\ue9a8");
        iconCodes.put("client", "\ue9a9");
        iconCodes.put("client_number", "\ue9aa");
        iconCodes.put("external_id", "\ue9ab");
        iconCodes.put("device_info", "\ue9ac");
        iconCodes.put("alias", "\ue9ad");
        iconCodes.put("direction_arrow", "\ue9ae");
        iconCodes.put("map_direction_marker", "\ue9af");
        iconCodes.put("alarm_finish", "\ue9b0");
        iconCodes.put("alarm_postpone", "\ue9b1");
        iconCodes.put("number", "\ue9b2");
        iconCodes.put("qrweb", "\ue9b3");
        iconCodes.put("break_1", "\ue9b4");
        iconCodes.put("listen", "\ue9b5");
        iconCodes.put("listen_alt", "\ue9b6");
        iconCodes.put("chief", "\ue9b7");
        iconCodes.put("work_resource_done", "\ue9b8");
        iconCodes.put("chief_done", "\ue9b9");
        iconCodes.put("thief", "\ue9ba");
        iconCodes.put("circle", "\ue9bb");
        iconCodes.put("guard_alarm", "\ue9bc");
        iconCodes.put("zombie", "\ue9bd");
        iconCodes.put("mute", "\ue9be");
        iconCodes.put("no_network", "\ue9bf");
        // Keys are plain strings, so Java keywords such as "static" and "break" are ordinary names
        // here.
        iconCodes.put("static", "\ue9c0");
        iconCodes.put("servers", "\ue9c1");
        iconCodes.put("message_server", "\ue9c2");
        iconCodes.put("data", "\ue9c3");
        iconCodes.put("no_signal", "\ue9c4");
        iconCodes.put("no_communication", "\ue9c5");
        iconCodes.put("signal", "\ue9c6");
        iconCodes.put("letter_1", "\ue9c7");
        iconCodes.put("speech_bubble", "\ue9c8");
        iconCodes.put("walkie_talkie", "\ue9c9");
        iconCodes.put("zz", "\ue9ca");
        iconCodes.put("altitude", "\ue9cb");
        iconCodes.put("speed", "\ue9cc");
        iconCodes.put("turn_sharp_left", "\ue9cd");
        iconCodes.put("turn_sharp_right", "\ue9ce");
        iconCodes.put("uturn_left", "\ue9cf");
        iconCodes.put("uturn_right", "\ue9d0");
        iconCodes.put("turn_slightly_left", "\ue9d1");
        iconCodes.put("turn_slightly_right", "\ue9d2");
        iconCodes.put("merge", "\ue9d3");
        iconCodes.put("roundabout_left", "\ue9d4");
        iconCodes.put("roundabout_right", "\ue9d5");
        iconCodes.put("turn_right", "\ue9d6");
        iconCodes.put("turn_left", "\ue9d7");
        iconCodes.put("ramp_right", "\ue9d8");
        iconCodes.put("ramp_left", "\ue9d9");
        iconCodes.put("fork_right", "\ue9da");
        iconCodes.put("fork_left", "\ue9db");
        iconCodes.put("keycabinet", "\ue9dc");
        iconCodes.put("keyring", "\ue9dd");
        iconCodes.put("depot", "\ue9de");
        iconCodes.put("wifi", "\ue9df");
        iconCodes.put("keycard", "\ue9e0");
        iconCodes.put("keybag", "\ue9e1");
        iconCodes.put("keycar", "\ue9e2");
        iconCodes.put("keytag", "\ue9e3");
        iconCodes.put("status", "\ue9e4");
        iconCodes.put("no_key", "\ue9e5");
        iconCodes.put("forward", "\ue9e6");
        iconCodes.put("key_rotated", "\ue9e7");
        iconCodes.put("bluetooth", "\ue9e8");
        iconCodes.put("document_audio", "\ue9e9");
        iconCodes.put("document_video", "\ue9ea");
        iconCodes.put("text", "\ue9eb");
        iconCodes.put("rotate", "\ue9ec");
        iconCodes.put("direction_alt", "\ue9ed");
        iconCodes.put("skull", "\ue9ee");
        iconCodes.put("angry", "\ue9ef");
        iconCodes.put("bomb", "\ue9f0");
        iconCodes.put("panels_a", "\ue9f1");
        iconCodes.put("panels_b", "\ue9f2");
        iconCodes.put("panels_c", "\ue9f3");
        iconCodes.put("exclamation", "\ue9f4");
        iconCodes.put("godzilla", "\ue9f5");
        iconCodes.put("build", "\ue9f6");
        iconCodes.put("add_floor", "\ue9f7");
        iconCodes.put("floor", "\ue9f8");
        iconCodes.put("add_room", "\ue9f9");
        iconCodes.put("room", "\ue9fa");
        iconCodes.put("add_area", "\ue9fb");
        iconCodes.put("area", "\ue9fc");
        iconCodes.put("document_pdf", "\ue9fd");
        iconCodes.put("barcode_1", "\ue9fe");
        iconCodes.put("task_done", "\ue9ff");
        iconCodes.put("work_area_details", "\uea00");
        iconCodes.put("phone_alt", "\uea01");
        iconCodes.put("join", "\uea02");
        iconCodes.put("dunno_1", "\uea03");
        iconCodes.put("dunno_2", "\uea04");
        iconCodes.put("pause_alt", "\uea05");
        iconCodes.put("eye", "\uea06");
        iconCodes.put("pause_alt_2", "\uea07");
        iconCodes.put("win_minimize", "\uea08");
        iconCodes.put("win_maximize", "\uea09");
        iconCodes.put("win_close", "\uea0a");
        iconCodes.put("win_demaximize", "\uea0b");
        iconCodes.put("check_out", "\uea0c");
        iconCodes.put("check_in", "\uea0d");
        iconCodes.put("key_ring", "\uea0e");
        iconCodes.put("key_ring_alt", "\uea10");
        iconCodes.put("safe", "\uea33");
        // Only values repeat in this table. A repeated key would make HashMap.put silently replace
        // the earlier entry, and the last put in the block would win.
        iconCodes.put("single_key", "\uea10");
        iconCodes.put("logo", "\uea11");
        iconCodes.put("send_1", "\uea12");
        iconCodes.put("keyhole", "\uea13");
        iconCodes.put("fob", "\uea14");
        iconCodes.put("icon_pictogram_mobile", "\uea3e");
        // The static block ends here, and once it completes every later read sees all entries put
        // above. A name that is not put here, and not added later by other code, makes get return
        // null, which a caller must handle before casting to String and rendering it.
        iconCodes.put("timer_alarm", "\ue9b1");
    }
}
