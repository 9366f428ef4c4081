/*
 * A preset for reporting an issue, holding a type, reason code, display text and status, stored by
 * OrmLite with _id as the primary key. String constants name the type values the class recognises.
 * The static getTitleIconName maps a type to an icon name and delegates task types, detected by
 * isWorkOrderTaskType, to WorkOrderTask.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@DatabaseTable
@Parcel
public class ReportIssuePreset {

    public static final String BEACON = "Beacon";
    public static final String KEY = "Key";
    public static final String KEYRING = "KeyRing";
    public static final String TIMER_ALARM = "TimerAlarm";

    public static final String WORKAREA = "WorkArea";
    public static final String ALARM = "Alarm";
    public static final String EMPLOYEE = "Employee";
    public static final String LOCATION = "Location";
    public static final String PATROL = "Patrol";
    public static final String STATIC = "Static";
    public static final String TASK = "Task";

    /**
     * These constants hold the same strings as PATROL and STATIC, so a type of "Patrol" or
     * "Static" matches either name.
     */
    public static final String WORKORDER_PATROL = "Patrol";
    public static final String WORKORDER_STATIC = "Static";
    public static final String WORKORDER_ONCALL = "OnCall";

    /**
     * Task type constants are upper case. Because equals is case-sensitive, "BEACON" here never
     * matches BEACON's "Beacon".
     */
    public static final String WORKORDER_TASK_TEXT = "TEXT";
    public static final String WORKORDER_TASK_BARCODE = "BARCODE";
    public static final String WORKORDER_TASK_NFC = "NFC";
    public static final String WORKORDER_TASK_CHECKPOINT = "CHECKPOINT";
    public static final String WORKORDER_TASK_YESNO = "YESNO";
    public static final String WORKORDER_TASK_SIGNATURE = "SIGNATURE";
    public static final String WORKORDER_TASK_READING = "READING";
    public static final String WORKORDER_TASK_BEACON = "BEACON";

    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String text;

    @DatabaseField
    private String reasonCode;

    @DatabaseField
    private String type;

    @DatabaseField
    private String status;

    public ReportIssuePreset() {
        //Empty OrmLite constructor
    }

    /**
     * The parameter order (id, type, status, reasonCode, text) differs from the field order, so
     * callers must follow the parameters.
     */
    public ReportIssuePreset(String id, String type, String status, String reasonCode, String text) {
        this._id = id;
        this.type = type;
        this.status = status;
        this.reasonCode = reasonCode;
        this.text = text;
    }

    /**
     * The checks run in order and the first match wins. Types not listed return null. For example,
     * "Alarm" and "Beacon" give null, while "OnCall" gives "alarm" and "Patrol" gives
     * "mobile_patrol". A null type matches nothing and also returns null.
     */
    public static String getTitleIconName(String type) {

        if(KEYRING.equals(type)) {
            return "key_ring";
        }

        if(KEY.equals(type)) {
            return "key";
        }

        if(TIMER_ALARM.equals(type)) {
            return "warning";
        }

        if(WORKORDER_ONCALL.equals(type)) {
            return "alarm";
        }

        if(WORKORDER_PATROL.equals(type)) {
            return "mobile_patrol";
        }

        if(WORKORDER_STATIC.equals(type)) {
            return "static";
        }

        if(LOCATION.equals(type)) {
            return "client_location";
        }

        if(WORKAREA.equals(type)) {
            return "work_area";
        }

        // Only the eight upper-case task types reach this call, and the same type string is passed
        // on to WorkOrderTask.
        if(isWorkOrderTaskType(type)) {
            return WorkOrderTask.getIconFromTaskType(type);
        }

        return null;
    }

    /**
     * An exact, case-sensitive match against all eight WORKORDER_TASK_ constants. Null, or any
     * other spelling such as "Text", gives false.
     */
    public static boolean isWorkOrderTaskType(String type) {
        return WORKORDER_TASK_BARCODE.equals(type)
                || WORKORDER_TASK_NFC.equals(type)
                || WORKORDER_TASK_CHECKPOINT.equals(type)
                || WORKORDER_TASK_READING.equals(type)
                || WORKORDER_TASK_TEXT.equals(type)
                || WORKORDER_TASK_YESNO.equals(type)
                || WORKORDER_TASK_SIGNATURE.equals(type)
                || WORKORDER_TASK_BEACON.equals(type);
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
