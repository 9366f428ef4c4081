/*
 * Holds one message record that is stored as an ORMLite table row, parsed from JSON through Gson
 * (the "id" field maps onto _id), and parceled by Message$$Parcelable. The type string picks which
 * of many is...Type checks holds. Display helpers then use those checks in fixed branch orders to
 * choose a title, icon names, colour names and a header colour. Work offer and alarm branches may
 * query the database through DatabaseProvider to see whether an acknowledgement is still open.
 * MessageListComparator orders lists either by a fixed priority per type and state, or by creation
 * time with the newest first.
 */
package com.valvazo.android.model.entities;

import android.content.Context;

import com.valvazo.android.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import com.google.gson.annotations.SerializedName;
import unnamed.StringUtils2;
import unnamed.ThemeColors;

@Parcel
@DatabaseTable
public class Message {

    /**
     * Sorts the given list in place. PRIORITY ranks first by priorityOf and then by creation time,
     * while RECEIVED uses creation time alone.
     */
    public static void sort(List<Message> messages, SortMethod sortMethod) {
        Collections.sort(messages, new MessageListComparator(sortMethod));
    }

    @DatabaseField
    private String alarmClass;

    @DatabaseField
    private String alarmType;

    @DatabaseField
    private Boolean chiefAvailable;

    @DatabaseField
    private String clientLocationAddress;

    @DatabaseField
    private String clientLocationAddress2;

    @DatabaseField
    private String clientLocationCity;

    @DatabaseField
    private String clientLocationName;

    /**
     * Drives the RECEIVED ordering: later dates sort first, and a null date sorts after any set
     * one.
     */
    @DatabaseField
    private Date created;

    /**
     * Work offer status values. Every check against them uses equalsIgnoreCase, so "sent" matches
     * SENT, and a null status matches none of them.
     */
    public abstract static class StatusTypes {

        /**
         * Six statuses count as pending. ACKNOWLEDGED and RESPONSE_SENT are not among them,
         * although getStatusIsAnswered treats them as unanswered too.
         */
        public static boolean isPendingStatus(String status) {
            if (RECEIVED.equalsIgnoreCase(status)) {
                return true;
            }
            else if (SENT.equalsIgnoreCase(status)) {
                return true;
            }
            else if (CHIEF_DENIED.equalsIgnoreCase(status)) {
                return true;
            }
            else if (CHIEF_TAKEN.equalsIgnoreCase(status)) {
                return true;
            }
            else if (RESPONDER_TAKEN.equalsIgnoreCase(status)) {
                return true;
            }
            else if (RESPONSE_FAILED.equalsIgnoreCase(status)) {
                return true;
            }
            return false;
        }

        /**
         * Granted covers RESPONDER_GRANTED, CHIEF_GRANTED and RESOLVED. getHeaderColor uses it for
         * the green header, and getResultIcon uses it for the task icon.
         */
        public static boolean isGrantedStatus(String status) {
            if (RESPONDER_GRANTED.equalsIgnoreCase(status)) {
                return true;
            }
            else if (CHIEF_GRANTED.equalsIgnoreCase(status)) {
                return true;
            }
            else if (RESOLVED.equalsIgnoreCase(status)) {
                return true;
            }
            return false;
        }

        public static final String SENT = "SENT";

        public static final String RECEIVED = "RECEIVED";

        public static final String ACKNOWLEDGED = "ACKNOWLEDGED";

        public static final String CHIEF_DENIED = "CHIEF_DENIED";

        public static final String DENIED = "DENIED";

        public static final String RECALLED = "RECALLED";

        public static final String CHIEF_GRANTED = "CHIEF_GRANTED";

        public static final String CHIEF_TAKEN = "CHIEF_TAKEN";

        public static final String RESPONDER_GRANTED = "RESPONDER_GRANTED";

        public static final String RESPONDER_TAKEN = "RESPONDER_TAKEN";

        public static final String RESPONDER_DENIED = "RESPONDER_DENIED";

        public static final String RESPONSE_FAILED = "RESPONSE_FAILED";

        public static final String RESPONSE_SENT = "RESPONSE_SENT";

        public static final String RESOLVED = "RESOLVED";

        public static final String FILLED = "FILLED";

    }

    /**
     * Returns true in exactly the cases where getHeaderColor picks "red_bg". Keep the two methods
     * in step when changing either.
     */
    public boolean getAnimateHeader() {
        if (isWorkOfferType()) {
            return StatusTypes.isPendingStatus(workOfferStatus) && needsWorkOfferAcknowledgement();
        }
        else if (isChiefRequestType()) {
            return !roleRequestRepliedTo;
        }
        else if (isPanicAlarmType()) {
            return panicAlarmActive;
        }
        else if (isDelegationRequestType()) {
            return !hasBeenHandled();
        }
        return false;
    }

    /**
     * The branch order decides the colour, and chat is checked first. For a work offer, RECEIVED
     * with an open acknowledgement row gives "red_bg", RECEIVED without one gives "red_pale_bg",
     * RESOLVED gives "green_bg", and RECALLED falls through to "inactive_header".
     */
    public int getHeaderColor(Context context) {
        int result;

        if (isChatType()) {
            result = ThemeColors.colorOf(context, "inactive_header");
        }
        else if (isWorkOfferType()) {
            if (StatusTypes.isPendingStatus(workOfferStatus)) {
                if (needsWorkOfferAcknowledgement()) {
                    result = ThemeColors.colorOf(context, "red_bg");
                }
                else {
                    result = ThemeColors.colorOf(context, "red_pale_bg");
                }
            }
            else if (StatusTypes.isGrantedStatus(workOfferStatus)) {
                result = ThemeColors.colorOf(context, "green_bg");
            }
            else {
                result = ThemeColors.colorOf(context, "inactive_header");
            }
        }
        else if (isChiefRequestType()) {
            if (!roleRequestRepliedTo) {
                result = ThemeColors.colorOf(context, "red_bg");
            }
            else {
                result = ThemeColors.colorOf(context, "inactive_header");
            }
        }
        else if (isPanicAlarmType()) {
            if (panicAlarmActive) {
                result = ThemeColors.colorOf(context, "red_bg");
            }
            else {
                result = ThemeColors.colorOf(context, "inactive_header");
            }
        }
        else if (isDelegationRequestType()) {
            if (!hasBeenHandled()) {
                result = ThemeColors.colorOf(context, "red_bg");
            }
            else {
                result = ThemeColors.colorOf(context, "inactive_header");
            }
        }
        else if (isDelegationAcceptedType() || isPanicAlarmTestType()) {
            result = ThemeColors.colorOf(context, "green_bg");
        }
        else if (isDelegationDeniedType()) {
            result = ThemeColors.colorOf(context, "inactive_header");
        }
        else if (isDelegationFailedType()) {
            result = ThemeColors.colorOf(context, "inactive_header");
        }
        else {
            result = ThemeColors.colorOf(context, "inactive_header");
        }
        return result;
    }

    @DatabaseField
    private String delegatedToWorkShiftId;

    @DatabaseField
    private String delegationRequestId;

    @DatabaseField
    private Date expires;

    @DatabaseField
    private String from;

    /** Message has been popped as a notification */
    @DatabaseField
    private boolean hasBeenNotified;

    /**
     * The primary key of the table, filled from the JSON field "id". getId and get_id both return
     * it.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private String _id;

    @DatabaseField
    private String instruction;

    @DatabaseField
    private String keyRingId;

    /**
     * The coordinates are not database columns, so a Message loaded from the table has none. They
     * do travel through the parcel.
     */
    private BigDecimal latitude;

    private BigDecimal longitude;

    @DatabaseField
    private int maximumResponders;

    @DatabaseField
    private String messageText;

    @DatabaseField
    private Boolean panicAlarmActive;

    @DatabaseField
    private Boolean repliedTo;

    /**
     * Not a database column either, but it is carried through the parcel.
     */
    private boolean isResolved;

    /**
     * A stored 0 is treated as no number by getReportNumber.
     */
    @DatabaseField
    private Long reportNumber;

    @DatabaseField
    private Boolean responderAvailable;

    @DatabaseField
    private String response;

    @DatabaseField
    private Date roleRequestExpires;

    @DatabaseField
    private String roleRequestGranter;

    @DatabaseField
    private String roleRequestId;

    @DatabaseField
    private Boolean roleRequestRepliedTo;

    @DatabaseField
    private String roleRequestRequestedRole;

    @DatabaseField
    private String roleRequestRequester;

    @DatabaseField
    private String roleRequestResult;

    public String getRoleRequestResult() {
        return roleRequestResult;
    }

    @DatabaseField
    private String to;

    @DatabaseField
    private String type;

    @DatabaseField
    private String workFlowSchemeKey;

    @DatabaseField
    private Date workOfferExpires;

    @DatabaseField
    private String workOfferId;

    @DatabaseField
    private String workOfferStatus;

    /** Not a database column; loaded lazily from workOrderId. */
    private WorkOrder workOrder;

    @DatabaseField
    private String workOrderId;

    @DatabaseField
    private String workShiftId;

    public String getAlarmClass() {
        return alarmClass;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public Boolean getChiefAvailable() {
        return chiefAvailable;
    }

    public String getClientLocationAddress() {
        return clientLocationAddress;
    }

    public String getClientLocationName() {
        return clientLocationName;
    }

    public Date getCreated() {
        return created;
    }

    public String getCreatedString() {
        return Clock.format(getCreated());
    }

    public String getDelegatedToWorkShiftId() {
        return delegatedToWorkShiftId;
    }

    public String getDelegationRequestId() {
        return delegationRequestId;
    }

    public Date getExpires() {
        return expires;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Turns each literal backslash-n pair into a real newline, and puts a blank line between the
     * instruction and the text. getMessageText never returns null, so a present instruction is
     * always followed by "\n\n". For example, instruction "Go" with null text gives "Go\n\n".
     */
    public String getGenericMessageText() {
        StringBuilder text = new StringBuilder();
        String instruction = getInstruction();
        String messageText = getMessageText();
        if (instruction != null) {
            text.append(instruction.replace("\\n", "\n"));
            if (messageText != null) {
                text.append("\n\n");
            }
        }
        if (messageText != null) {
            text.append(messageText.replace("\\n", "\n"));
        }
        return text.toString();
    }

    /**
     * Appends " #" and the report number when there is one. For example, title "T" with report
     * number 42 gives "T #42", and a report number of 0 leaves the title alone.
     */
    public String getGenericMessageTitle(Context context) {
        String title = getMessageTitle(context);
        if (getReportNumber() != null) {
            return StringUtils2.builderOf(title, " #").append(getReportNumber()).toString();
        }
        return title;
    }

    /**
     * Returns an icon name chosen by type, or null for a type not listed. Several type checks here
     * compare case-sensitively, so "alarm_added" gets null while "chat" still matches CHAT.
     */
    public String getIconName() {
        if (isChatType()) {
            return "message_server";
        }
        else if (isWorkOfferType()) {
            return "alarm";
        }
        else if (isChiefRequestType()) {
            return "delegate_alt";
        }
        else if (isPanicAlarmType()) {
            return "alarm";
        }
        else if (isPanicAlarmTestType()) {
            return "alarm";
        }
        else if (isDelegationRequestType()) {
            return "delegate_alt";
        }
        else if (isDelegationAcceptedType()) {
            return "delegate_alt";
        }
        else if (isDelegationDeniedType()) {
            return "delegate_alt";
        }
        else if (isDelegationFailedType()) {
            return "delegate_alt";
        }
        else if (isKeyClaimType() || isKeyFetcherType() || isStopKeyFetchingType()) {
            return "key_ring_alt";
        }
        else if (isAlarmCancelledType() || isAlarmAddedType()) {
            return "alarm";
        }
        else if (isPatrolCancelledType() || isPatrolAddedType() || isPatrolDeadlineType()) {
            return "mobile_patrol";
        }
        else if (isLocationDeadlineType()) {
            return "client_location";
        }
        else if (isTimerAlarmType()) {
            return "alarm";
        }
        else if (isCloseToClientLocationType()) {
            return "client_location";
        }
        else if (isQueueResponseType()) {
            return "walkie_talkie";
        }
        return null;
    }

    public String getId() {
        return _id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getKeyRingId() {
        return keyRingId;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public int getMaximumResponders() {
        return maximumResponders;
    }

    public String getMessageText() {
        // Never returns null. A missing text reads as "".
        return messageText == null ? "" : messageText;
    }

    /**
     * Returns null when context is null. The branch order matters: the panic alarm test is checked
     * before the panic alarm. For a type not listed, the title is the work order's name, and
     * getWorkOrder returns null when workOrderId is null or no work order is found, in which case
     * the title is null.
     */
    public String getMessageTitle(Context context) {
        if (context == null) {
            return null;
        }

        // -1 marks that no type branch matched, and the title then comes from the work order's
        // name.
        int stringId = -1;
        if (isChatType()) {
            stringId = R.string.message_title_chat;
        }
        else if (isWorkOfferType()) {
            stringId = R.string.message_title_workoffer;
        }
        else if (isChiefRequestType()) {
            stringId = R.string.message_title_chief_request;
        }
        else if (isPanicAlarmTestType()) {
            stringId = R.string.message_title_panic_alarm_test;
        }
        else if (isPanicAlarmType()) {
            stringId = R.string.message_title_panic_alarm;
        }
        else if (isDelegationRequestType()) {
            stringId = R.string.message_title_delegation_request;
        }
        else if (isDelegationAcceptedType()) {
            stringId = R.string.message_title_delegation_accepted;
        }
        else if (isDelegationDeniedType()) {
            stringId = R.string.message_title_delegation_denied;
        }
        else if (isDelegationFailedType()) {
            stringId = R.string.message_title_delegation_failed;
        }
        else if (isKeyClaimType()) {
            stringId = R.string.GTDOMAIN_CLAIM;
        }
        else if (isKeyFetcherType() || isStopKeyFetchingType()) {
            stringId = R.string.KEYMGMT_FETCHING;
        }
        else if (isPatrolCancelledType()) {
            stringId = R.string.os_notification_patrol_removed_title;
        }
        else if (isAlarmCancelledType()) {
            stringId = R.string.os_notification_alarm_removed_title;
        }
        else if (isPatrolAddedType()) {
            stringId = R.string.os_notification_new_patrol_added_singular;
        }
        else if (isAlarmAddedType()) {
            stringId = R.string.os_notification_new_alarm_added_singular;
        }
        else if (isLocationDeadlineType()) {
            stringId = R.string.time_limit;
        }
        else if (isPatrolDeadlineType()) {
            stringId = R.string.onPatrolDeadline;
        }
        else if (isTimerAlarmType()) {
            stringId = R.string.GTDOMAIN_TIMER_ALARM;
        }
        else if (isCloseToClientLocationType()) {
            stringId = R.string.onCloseToOnLocation_title;
        }
        else if (isQueueResponseType()) {
            stringId = R.string.os_notification_queue_response;
        }

        if (stringId != -1) {
            return context.getString(stringId);
        }
        WorkOrder order = getWorkOrder();
        return order != null ? order.getName() : null;
    }

    public Boolean getPanicAlarmActive() {
        return panicAlarmActive;
    }

    public Boolean getRepliedTo() {
        return repliedTo;
    }

    /**
     * Treats 0 like null, so callers only ever see a non-zero number or null.
     */
    public Long getReportNumber() {
        return reportNumber != null && reportNumber != 0
                ? reportNumber
                : null;
    }

    public Boolean getResponderAvailable() {
        return responderAvailable;
    }

    public String getResponse() {
        return response;
    }

    /**
     * For a work offer, granted beats FILLED, RESPONDER_DENIED and RECALLED, which beat an open
     * acknowledgement. For example, RECALLED gives "cancel", while SENT with an open
     * acknowledgement gives "exclamation" and SENT without one gives "eye".
     * needsWorkOfferAcknowledgement queries the database on each call.
     */
    public String getResultIcon() {
        if (isChatType()) {
            return "message_server";
        }
        else if (isWorkOfferType()) {
            if (StatusTypes.isGrantedStatus(workOfferStatus)) {
                return "task";
            }
            else if (StatusTypes.FILLED.equalsIgnoreCase(workOfferStatus)
                    || StatusTypes.RESPONDER_DENIED.equalsIgnoreCase(workOfferStatus)
                    || StatusTypes.RECALLED.equalsIgnoreCase(workOfferStatus)) {
                return "cancel";
            }
            else if (needsWorkOfferAcknowledgement()) {
                return "exclamation";
            }
            return "eye";
        }
        else if (isChiefRequestType()) {
            return "exclamation";
        }
        else if (isPanicAlarmType()) {
            return "exclamation";
        }
        else if (isDelegationRequestType()) {
            return "exclamation";
        }
        else if (isAlarmAddedType()) {
            if (needsWorkOrderAcknowledgement()) {
                return "information_alt";
            }
            return "eye";
        }
        else if (isDelegationAcceptedType() || isPanicAlarmTestType()) {
            return "task";
        }
        else if (isDelegationDeniedType()) {
            return "cancel";
        }
        else if (isDelegationFailedType()) {
            return "angry";
        }
        return "information_alt";
    }

    /**
     * Returns a colour name rather than a resolved colour, and context is not read. Only granted
     * or acknowledgement-pending work offers, accepted delegations and panic alarm tests leave the
     * default "text".
     */
    public String getResultIconBackgroundColor(Context context) {
        String result;

        if (isChatType()) {
            result = "text";
        }
        else if (isWorkOfferType()) {
            if (StatusTypes.isGrantedStatus(workOfferStatus)) {
                result = "green_fg";
            }
            else if (needsWorkOfferAcknowledgement()) {
                result = "red_fg";
            }
            else {
                result = "text";
            }
        }
        else if (isChiefRequestType()) {
            result = "text";
        }
        else if (isPanicAlarmType()) {
            result = "text";
        }
        else if (isDelegationRequestType()) {
            result = "text";
        }
        else if (isDelegationAcceptedType() || isPanicAlarmTestType()) {
            result = "green_fg";
        }
        else if (isDelegationDeniedType()) {
            result = "text";
        }
        else if (isDelegationFailedType()) {
            result = "text";
        }
        else {
            result = "text";
        }
        return result;
    }

    /**
     * Returns a colour name without reading context. The seven listed types before the
     * denied-delegation branch give "white", and every other type gives "content".
     */
    public String getResultIconColor(Context context) {
        String result;

        if (isChatType()) {
            result = "white";
        }
        else if (isWorkOfferType()) {
            result = "white";
        }
        else if (isChiefRequestType()) {
            result = "white";
        }
        else if (isPanicAlarmType()) {
            result = "white";
        }
        else if (isDelegationRequestType()) {
            result = "white";
        }
        else if (isDelegationAcceptedType() || isPanicAlarmTestType()) {
            result = "white";
        }
        else if (isDelegationDeniedType()) {
            result = "content";
        }
        else if (isDelegationFailedType()) {
            result = "content";
        }
        else {
            result = "content";
        }
        return result;
    }

    public Date getRoleRequestExpires() {
        return roleRequestExpires;
    }

    public String getRoleRequestGranter() {
        return roleRequestGranter;
    }

    public String getRoleRequestId() {
        return roleRequestId;
    }

    public Boolean getRoleRequestRepliedTo() {
        return roleRequestRepliedTo;
    }

    public String getRoleRequestRequestedRole() {
        return roleRequestRequestedRole;
    }

    public String getRoleRequestRequester() {
        return roleRequestRequester;
    }

    /**
     * A work offer counts as answered only when its status is none of the eight listed. For
     * example, RESOLVED or RECALLED give true, ACKNOWLEDGED gives false, and a null status gives
     * true because every comparison fails. A panic alarm is answered once it is inactive, and any
     * other type gives false.
     */
    public boolean getStatusIsAnswered() {
        if (type.equalsIgnoreCase("WORKOFFER")) {
            if (StatusTypes.SENT.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.RECEIVED.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.ACKNOWLEDGED.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.CHIEF_DENIED.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.CHIEF_TAKEN.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.RESPONDER_TAKEN.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.RESPONSE_FAILED.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            else if (StatusTypes.RESPONSE_SENT.equalsIgnoreCase(workOfferStatus)) {
                return false;
            }
            return true;
        }
        else if (isPanicAlarmType()) {
            return !panicAlarmActive;
        }
        return false;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getWorkFlowSchemeKey() {
        return workFlowSchemeKey;
    }

    public Date getWorkOfferExpires() {
        return workOfferExpires;
    }

    public String getWorkOfferId() {
        return workOfferId;
    }

    /**
     * Builds up to four lines: location name, address, second address line and city. Each present
     * part after the first is joined through StringUtils2.concatWithLine with "\n".
     */
    public String getWorkOfferNotificationMessage() {
        String message = "";
        if (clientLocationName != null) {
            message += clientLocationName;
        }
        if (clientLocationAddress != null) {
            message = StringUtils2.concatWithLine(message, "\n")
                    .append(clientLocationAddress).toString();
        }
        if (clientLocationAddress2 != null) {
            // only append the second address line if it is not blank
            for (int i = 0, length = clientLocationAddress2.length(); i < length; ) {
                int codepoint = clientLocationAddress2.codePointAt(i);
                if (!Character.isWhitespace(codepoint)) {
                    message = StringUtils2.concatWithLine(message, "\n")
                            .append(clientLocationAddress2).toString();
                    break;
                }
                i += Character.charCount(codepoint);
            }
        }
        if (clientLocationCity != null) {
            return StringUtils2.concatWithLine(message, "\n")
                    .append(clientLocationCity).toString();
        }
        return message;
    }

    /**
     * Joins type and class with " / ". For example, alarmType "Fire" and alarmClass "Smoke" give
     * "Fire / Smoke", class alone gives "Smoke", and neither gives "".
     */
    public String getWorkOfferNotificationTitle() {
        String title = alarmType != null ? alarmType : "";
        if (alarmClass != null) {
            title += (alarmType != null ? " / " : "")
                    + alarmClass;
        }
        return title;
    }

    public String getWorkOfferStatus() {
        return workOfferStatus;
    }

    /**
     * The work order is looked up once and cached in workOrder. If the lookup finds nothing, the
     * field stays null and the query runs again on the next call.
     */
    public WorkOrder getWorkOrder() {
        if (workOrder == null && workOrderId != null) {
            workOrder = DatabaseProvider.get().getWorkOrder(workOrderId, false, false);
        }

        return workOrder;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getWorkShiftId() {
        return workShiftId;
    }

    public String get_id() {
        return _id;
    }

    /**
     * A delegation request is handled only when repliedTo is TRUE, and a null counts as not
     * handled. Any other type is handled when getStatusIsAnswered is true and panicAlarmActive is
     * not TRUE. For example, an inactive panic alarm is handled and an active one is not.
     */
    public boolean hasBeenHandled() {
        if (isDelegationRequestType()) {
            return getRepliedTo() != null && getRepliedTo();
        }
        return Boolean.TRUE.equals(getStatusIsAnswered()) && !Boolean.TRUE.equals(getPanicAlarmActive());
    }

    public boolean hasBeenNotified() {
        return hasBeenNotified;
    }

    /**
     * Both coordinates must be set. Neither is a database column, so a Message loaded from the
     * table without them gives false.
     */
    public boolean hasNavigationCoordinates() {
        return getLongitude() != null && getLatitude() != null;
    }

    /**
     * Matched case-sensitively, like the other checks in this block that use equals. The chat,
     * work offer, chief request, delegation and panic checks ignore case instead.
     */
    public boolean isAlarmAddedType() {
        return "ALARM_ADDED".equals(type);
    }

    public boolean isAlarmCancelledType() {
        return "ALARM_CANCELLED".equals(type);
    }

    public boolean isChatType() {
        return "CHAT".equalsIgnoreCase(type);
    }

    public boolean isChiefRequestType() {
        return "CHIEF_REQUEST".equalsIgnoreCase(type);
    }

    public boolean isCloseToClientLocationType() {
        return "CLOSE_TO_LOCATION".equals(type);
    }

    public boolean isDelegationAcceptedType() {
        return "DELEGATION_ACCEPTED".equalsIgnoreCase(type);
    }

    public boolean isDelegationDeniedType() {
        return "DELEGATION_DENIED".equalsIgnoreCase(type);
    }

    public boolean isDelegationFailedType() {
        return "DELEGATION_FAILED".equalsIgnoreCase(type);
    }

    public boolean isDelegationRequestType() {
        return "DELEGATION_REQUEST".equalsIgnoreCase(type);
    }

    public boolean isKeyClaimType() {
        return "KEY_CLAIM".equals(type);
    }

    public boolean isKeyFetcherType() {
        return "KEY_FETCHER".equals(type);
    }

    public boolean isLocationDeadlineType() {
        return "LOCATION_DEADLINE".equals(type);
    }

    public boolean isPanicAlarmTestType() {
        return "PANIC_ALARM_TEST".equalsIgnoreCase(type);
    }

    public boolean isPanicAlarmType() {
        return "PANICALARM".equalsIgnoreCase(type);
    }

    public boolean isPatrolAddedType() {
        return "PATROL_ADDED".equals(type);
    }

    public boolean isPatrolCancelledType() {
        return "PATROL_CANCELLED".equals(type);
    }

    public boolean isPatrolDeadlineType() {
        return "PATROL_DEADLINE".equals(type);
    }

    public boolean isQueueResponseType() {
        // The string matched here is "QUEUE_REQUEST", and getIconName and getMessageTitle rely on
        // this check.
        return "QUEUE_REQUEST".equals(type);
    }

    public boolean isResolved() {
        return isResolved;
    }

    public boolean isStopKeyFetchingType() {
        return "STOP_KEY_FETCH".equals(type);
    }

    public boolean isTimerAlarmType() {
        return "TIMER_ALARM_REMINDER".equals(type);
    }

    public boolean isWorkOfferType() {
        return "WORKOFFER".equalsIgnoreCase(type);
    }

    /**
     * True when the acknowledgement table has a row whose id equals workOfferId and whose
     * acknowledgedAt is null. Both JDBC and Android SQL exceptions go to
     * FcmTokenHandler.throwRuntimeException. If that call returns, the result is false.
     */
    public boolean needsWorkOfferAcknowledgement() {
        if (!isWorkOfferType() || workOfferId == null) {
            return false;
        }
        try {
            if (DatabaseProvider.get().daoProvider.getWorkOfferAcknowledgementDao()
                        .queryBuilder()
                        .where()
                        .idEq(workOfferId)
                        .and()
                        .isNull("acknowledgedAt")
                        .queryForFirst() != null) {
                return true;
            }
        }
        catch (SQLException | android.database.SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
        return false;
    }

    /**
     * Only ALARM_ADDED messages that have a workOrderId can need this, and then only while
     * DatabaseProvider reports an open alarm acknowledgement for that work order.
     */
    public boolean needsWorkOrderAcknowledgement() {
        return isAlarmAddedType()
                && workOrderId != null
                && DatabaseProvider.get().getOpenAlarmAcknowledgement(workOrderId) != null;
    }

    public void setAlarmClass(String alarmClass) {
        this.alarmClass = alarmClass;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setChiefAvailable(Boolean chiefAvailable) {
        this.chiefAvailable = chiefAvailable;
    }

    public void setClientLocationAddress(String clientLocationAddress) {
        this.clientLocationAddress = clientLocationAddress;
    }

    public void setClientLocationName(String clientLocationName) {
        this.clientLocationName = clientLocationName;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDelegatedToWorkShiftId(String delegatedToWorkShiftId) {
        this.delegatedToWorkShiftId = delegatedToWorkShiftId;
    }

    public void setDelegationRequestId(String delegationRequestId) {
        this.delegationRequestId = delegationRequestId;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHasBeenNotified(boolean hasBeenNotified) {
        this.hasBeenNotified = hasBeenNotified;
    }

    public void setId(String id) {
        _id = id;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setKeyRingId(String keyRingId) {
        this.keyRingId = keyRingId;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setMaximumResponders(int maximumResponders) {
        this.maximumResponders = maximumResponders;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setPanicAlarmActive(Boolean panicAlarmActive) {
        this.panicAlarmActive = panicAlarmActive;
    }

    public void setRepliedTo(Boolean repliedTo) {
        this.repliedTo = repliedTo;
    }

    public void setReportNumber(Long reportNumber) {
        this.reportNumber = reportNumber;
    }

    public void setResolved(boolean resolved) {
        isResolved = resolved;
    }

    public void setResponderAvailable(Boolean responderAvailable) {
        this.responderAvailable = responderAvailable;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setRoleRequestExpires(Date roleRequestExpires) {
        this.roleRequestExpires = roleRequestExpires;
    }

    public void setRoleRequestGranter(String roleRequestGranter) {
        this.roleRequestGranter = roleRequestGranter;
    }

    public void setRoleRequestId(String roleRequestId) {
        this.roleRequestId = roleRequestId;
    }

    public void setRoleRequestRepliedTo(Boolean roleRequestRepliedTo) {
        this.roleRequestRepliedTo = roleRequestRepliedTo;
    }

    public void setRoleRequestRequestedRole(String roleRequestRequestedRole) {
        this.roleRequestRequestedRole = roleRequestRequestedRole;
    }

    public void setRoleRequestRequester(String roleRequestRequester) {
        this.roleRequestRequester = roleRequestRequester;
    }

    public void setRoleRequestResult(String roleRequestResult) {
        this.roleRequestResult = roleRequestResult;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkFlowSchemeKey(String workFlowSchemeKey) {
        this.workFlowSchemeKey = workFlowSchemeKey;
    }

    public void setWorkOfferExpires(Date workOfferExpires) {
        this.workOfferExpires = workOfferExpires;
    }

    public void setWorkOfferId(String workOfferId) {
        this.workOfferId = workOfferId;
    }

    public void setWorkOfferStatus(String workOfferStatus) {
        this.workOfferStatus = workOfferStatus;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkShiftId(String workShiftId) {
        this.workShiftId = workShiftId;
    }

    public void set_id(String id) {
        this._id = id;
    }

    /**
     * The no-argument constructor lets Message$$Parcelable.read create an empty instance before
     * filling it, and ORMLite also needs one to build rows.
     */
    public Message() {
    }

    public enum SortMethod {

        PRIORITY,

        RECEIVED

    }

    /**
     * Sets only the id. Every other field keeps its default.
     */
    public Message(String id) {
        _id = id;
    }

    /**
     * A raw Comparator that casts both arguments to Message. Any other element type makes compare
     * throw ClassCastException.
     */
    public static class MessageListComparator implements Comparator {

        private SortMethod sortMethod;

        public MessageListComparator(SortMethod sortMethod) {
            this.sortMethod = sortMethod;
        }

        /**
         * Newest first, with null dates last. For example, if ms1 is later than ms2, compareTo is
         * positive and the result is -1, so ms1 comes first. Two null dates compare equal.
         */
        public static int compareByCreated(Message ms1, Message ms2) {
            if (ms1.getCreated() == null && ms2.getCreated() == null) {
                return 0;
            }
            else if (ms1.getCreated() != null) {
                if (ms2.getCreated() != null) {
                    int result = ms1.getCreated().compareTo(ms2.getCreated());
                    if (result > 0) {
                        return -1;
                    }
                    if (result < 0) {
                        return 1;
                    }
                    return 0;
                }
                return -1;
            }
            else {
                //ms1.created == null && ms2.created != null
                return 1;
            }
        }

        /**
         * The ranks are: active panic alarm 100001, inactive 100000; pending work offer 10001,
         * other work offers 10000; unreplied chief request 1001, replied 1000; delegation request
         * 100; panic alarm test -10. Every other type gets 0, so a panic alarm test sorts below
         * chat messages.
         */
        public static int priorityOf(Message ms) {
            int result = 0;
            if (ms.isPanicAlarmType()) {
                result = ms.panicAlarmActive ? 100001 : 100000;
            }
            else if (ms.isWorkOfferType()) {
                result = StatusTypes.isPendingStatus(ms.getWorkOfferStatus()) ? 10001 : 10000;
            }
            else if (ms.isChiefRequestType()) {
                result = !ms.roleRequestRepliedTo ? 1001 : 1000;
            }
            else if (ms.isDelegationRequestType()) {
                result = 100;
            }
            else if (ms.isPanicAlarmTestType()) {
                result = -10;
            }
            return result;
        }

        /**
         * Under PRIORITY, the higher rank comes first and equal ranks fall back to newest first.
         * For example, a pending work offer (10001) against a chat (0) returns -1, so the work
         * offer sorts first.
         */
        @Override
        public final int compare(Object m1, Object m2) {
            Message ms1 = (Message) m1;
            Message ms2 = (Message) m2;

            if (sortMethod == Message.SortMethod.PRIORITY) {
                int p1 = priorityOf(ms1);
                int p2 = priorityOf(ms2);
                if (p1 == p2) {
                    return compareByCreated(ms1, ms2);
                }
                else if (p1 > p2) {
                    return -1;
                }
                return 1;
            }

            return compareByCreated(ms1, ms2);
        }

    }

}
