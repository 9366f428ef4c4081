/*
 * Holds the request and response bodies the app exchanges with its service, as Gson-mapped field
 * bags nested in one final holder class. Each private field name becomes a JSON key;
 * @SerializedName fixes the key where the Java name differs. Outgoing objects are filled through
 * setters and a few helpers that write fixed values (markSubscribed, setAndroidOs,
 * setChiefRequestedRole). Incoming objects are read through getters once Gson has filled them.
 * Change is the envelope for queued edits: a caller puts payload objects on it, ChangeSet carries
 * a list of Change objects, and ChangeSetResponse lists ChangeResult entries with an id, error
 * code and reason. No nested class declares a static field, so instances share no state.
 */
package com.valvazo.android.services;

import android.os.Build;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.requests.KeyRingFetchRequest;
import com.valvazo.android.data.requests.StopKeyRingFetchRequest;
import com.valvazo.android.data.requests.UpdateInstantMessagesRequest;
import com.valvazo.android.data.requests.keyupdate.KeyContainerCheckInRequest;
import com.valvazo.android.data.requests.keyupdate.KeyContainerUpdateRequest;
import com.valvazo.android.data.requests.keyupdate.KeyRingCheckInRequest;
import com.valvazo.android.data.requests.keyupdate.KeyRingStatusUpdateRequest;
import com.valvazo.android.data.requests.keyupdate.PhysicalKeyStatusUpdateRequest;
import com.valvazo.android.data.responses.EventReportResponse;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Outer holder only: it has no fields or methods of its own, and every DTO is a nested type
 * reached as Dto.Name.
 */
public final class Dto {
	/**
	 * Has no fields, so Gson writes it as an empty JSON object.
	 */
	public static final class GetCurrentUser {
	}

	/**
	 * Has no getters, so outside Dto its fields are reached only through Gson's reflective
	 * mapping.
	 */
	public static final class GetCurrentUserResponse {
		private String type;

		private String userId;

		private String name;

		private String username;
	}

	/**
	 * Login body filled through setters; only the username can be read back, so the password and
	 * device data are write-only once set.
	 */
	public static final class LoginRequest {
		private String username;

		private String password;

		private String deviceKey;

		/**
		 * Nested object written as its own JSON object inside the login body, built with
		 * DeviceSystemInfo's helpers.
		 */
		private DeviceSystemInfo deviceInfo;

		/**
		 * Boxed, so a login that never calls setCompliant keeps null here, distinct from an
		 * explicit false.
		 */
		private Boolean compliant;

		public final String getUsername() {
			return this.username;
		}

		public final void setDeviceInfo(DeviceSystemInfo deviceInfo) {
			this.deviceInfo = deviceInfo;
		}

		public final void setDeviceKey(String deviceKey) {
			this.deviceKey = deviceKey;
		}

		public final void setCompliant(Boolean compliant) {
			this.compliant = compliant;
		}

		public final void setPassword(String value) {
			this.password = value;
		}

		public final void setUsername(String value) {
			this.username = value;
		}
	}

	/**
	 * Second login body: it sends a refresh token with the same device key and DeviceSystemInfo
	 * that LoginRequest sends, and exposes no getters.
	 */
	public static final class MFALogin {
		private String refreshToken;

		private String deviceKey;

		private DeviceSystemInfo deviceInfo;

		public final void setDeviceInfo(DeviceSystemInfo deviceInfo) {
			this.deviceInfo = deviceInfo;
		}

		public final void setDeviceKey(String deviceKey) {
			this.deviceKey = deviceKey;
		}

		public final void setRefreshToken(String refreshToken) {
			this.refreshToken = refreshToken;
		}
	}

	/**
	 * Session settings returned at login and read only through getters. Boolean and Integer fields
	 * are null when the JSON lacks their key, and unboxing such a null into boolean or int throws
	 * NullPointerException, so callers must check before using them in conditions or arithmetic.
	 * The int fields instead read 0 when absent: a reply without pingSeconds makes
	 * getPingSeconds() return 0.
	 */
	public static final class LoginResponse {
		private String instanceName;

		private Boolean isValidDevice;

		private String displayName;

		private String firstName;

		private String lastName;

		private String userId;

		private String companyName;

		private String phoneNumber;

		private String employeeNr;

		private String sessionId;

		/**
		 * Primitive, so a missing key reads as 0 minutes rather than null.
		 */
		private int heartbeatMinutes;

		private String heartbeatNumber;

		/**
		 * Nested object whose sounds list is read through Theme.getSounds.
		 */
		private Theme theme;

		/**
		 * Primitive seconds value; 0 when the response omits it.
		 */
		private int pingSeconds;

		private int protocolVersion;

		private int onLocationTolerance;

		private String accountWebUrl;

		private String ixteVikInstanceName;

		private String ixteVikServerUrl;

		private Boolean sharingEnabled;

		private Integer inactivityMinutes;

		private Boolean alarmGenerationEnabled;

		/**
		 * The only field in this class without a getter, so nothing outside Dto reads it except by
		 * reflection.
		 */
		private Boolean showOwningOperator;

		private Boolean distressAlarmOnlyToOperators;

		private Boolean isSupervisor;

		private Boolean isDenyDelegationAllowed;

		/**
		 * Decoded by Gson into a Date, so the format must match whatever date setting the Gson
		 * instance uses.
		 */
		private Date serverTime;

		private Boolean mapEnabled;

		private Boolean alarmTypeChangeable;

		private Boolean alarmClassChangeable;

		private Boolean alarmClassTypeSenderChangeable;

		private Boolean alarmSenderChangeable;

		private Boolean onLocationSetAutomatically;

		/**
		 * Boxed minutes, unlike heartbeatMinutes, so absence is visible as null.
		 */
		private Integer onLocationTimerMinutes;

		private Integer canILeaveTimeoutMinutes;

		private Integer delegationTimeOut;

		private Boolean delegationAllowed;

		private Boolean allowGPSTracking;

		private Boolean allowSearchPatrols;

		private Boolean allowFindPatrol;

		private Boolean alarmDelegationEnabled;

		private Boolean enableTestPanicAlarm;

		private Boolean enablePushToTalk;

		private Boolean enableWorkorderNotes;

		private Boolean enableKeyManagement;

		private Boolean enablePatrolReminder;

		private Boolean enableWorkResourceList;

		private Boolean beaconsEnabled;

		private Boolean beaconLogDistance;

		private Boolean beaconProofOfPresence;

		/**
		 * This and the four gps interval fields below are primitives and read 0 when absent.
		 */
		private int beaconSampleIntervalSeconds;

		private int gpsIntervalNormalSeconds;

		private int gpsIntervalPanicSeconds;

		private int gpsIntervalTimerAlarmSeconds;

		private int gpsMeasurementIntervalSeconds;

		private Boolean workOrderEventEnabled;

		private Boolean enableEventLog;

		private Boolean enableWorkOrderLocationChange;

		private Boolean isCompanyPhone;

		private Boolean isPhoneNumberMandatory;

		private Boolean timerAlarmEnabled;

		private Boolean reportRequiredToLeave;

		private Boolean timerAlarmAutomaticallyStoppedOnCanILeave;

		private Boolean timerAlarmAskUserToStopOnCanILeave;

		private Boolean startTimerAlarmWhenOnLocation;

		private String pushNotificationProvider;

		private Boolean askUserForUnrestrictedBatteryUsage;

		private Boolean navigationEnabled;

		private Boolean generateFileForMDM;

		private Boolean nfcScanUsesIdNotData;

		private Boolean enablePropertyMap;

		private Boolean editTaskListAllowed;

		private Boolean gtaRemoveRoleButtonsFromNotification;

		private Boolean gtaConfirmWorkOfferRole;

		/**
		 * Returns the primitive, which is 0 when the key was missing.
		 */
		public final int getGpsIntervalNormalSeconds() {
			return gpsIntervalNormalSeconds;
		}

		/**
		 * Returns the boxed flag; null when omitted, so compare with Boolean.TRUE.equals rather
		 * than unboxing.
		 */
		public final Boolean getEditTaskListAllowed() {
			return editTaskListAllowed;
		}

		public final Boolean getEnablePushToTalk() {
			return enablePushToTalk;
		}

		public final Boolean getEnableWorkorderNotes() {
			return enableWorkorderNotes;
		}

		public final Boolean getEnableWorkOrderLocationChange() {
			return enableWorkOrderLocationChange;
		}

		public final int getGpsIntervalPanicSeconds() {
			return gpsIntervalPanicSeconds;
		}

		public final String getAccountWebUrl() {
			return accountWebUrl;
		}

		public final int getHeartbeatMinutes() {
			return heartbeatMinutes;
		}

		public final String getSessionId() {
			return sessionId;
		}

		public final Boolean getSharingEnabled() {
			return sharingEnabled;
		}

		public final Boolean getAlarmDelegationEnabled() {
			return alarmDelegationEnabled;
		}

		public final Boolean getDelegationAllowed() {
			return delegationAllowed;
		}

		public final Boolean getWorkOrderEventEnabled() {
			return workOrderEventEnabled;
		}

		public final Boolean getAllowGPSTracking() {
			return allowGPSTracking;
		}

		/**
		 * Returns the stored Theme reference itself, which is null when the response had no theme.
		 */
		public final Theme getTheme() {
			return theme;
		}

		public final Boolean getIsCompanyPhone() {
			return isCompanyPhone;
		}

		public final Boolean getTimerAlarmEnabled() {
			return timerAlarmEnabled;
		}

		public final Boolean getAllowSearchPatrols() {
			return allowSearchPatrols;
		}

		public final Boolean getGenerateFileForMDM() {
			return generateFileForMDM;
		}

		public final Boolean getAllowFindPatrol() {
			return allowFindPatrol;
		}

		public final String getHeartbeatNumber() {
			return heartbeatNumber;
		}

		public final Boolean getBeaconsEnabled() {
			return beaconsEnabled;
		}

		public final Boolean getTimerAlarmAutomaticallyStoppedOnCanILeave() {
			return timerAlarmAutomaticallyStoppedOnCanILeave;
		}

		/**
		 * Returns the stored Date object, not a copy, so changing it changes this response.
		 */
		public final Date getServerTime() {
			return serverTime;
		}

		public final int getOnLocationTolerance() {
			return onLocationTolerance;
		}

		/**
		 * Boxed minutes; null when absent, and unboxing null throws.
		 */
		public final Integer getInactivityMinutes() {
			return inactivityMinutes;
		}

		public final Boolean getEnablePropertyMap() {
			return enablePropertyMap;
		}

		public final Boolean getAlarmGenerationEnabled() {
			return alarmGenerationEnabled;
		}

		/**
		 * Boxed like inactivityMinutes; callers must null-check before arithmetic.
		 */
		public final Integer getCanILeaveTimeoutMinutes() {
			return canILeaveTimeoutMinutes;
		}

		public final Boolean getOnLocationSetAutomatically() {
			return onLocationSetAutomatically;
		}

		public final int getBeaconSampleIntervalSeconds() {
			return beaconSampleIntervalSeconds;
		}

		public final Boolean getMapEnabled() {
			return mapEnabled;
		}

		public final int getGpsIntervalTimerAlarmSeconds() {
			return gpsIntervalTimerAlarmSeconds;
		}

		public final Boolean getAlarmTypeChangeable() {
			return alarmTypeChangeable;
		}

		public final Boolean getIsPhoneNumberMandatory() {
			return isPhoneNumberMandatory;
		}

		public final Boolean getDistressAlarmOnlyToOperators() {
			return distressAlarmOnlyToOperators;
		}

		public final Boolean getStartTimerAlarmWhenOnLocation() {
			return startTimerAlarmWhenOnLocation;
		}

		public final Boolean getAlarmSenderChangeable() {
			return alarmSenderChangeable;
		}

		public final Boolean getIsSupervisor() {
			return isSupervisor;
		}

		public final Boolean getNfcScanUsesIdNotData() {
			return nfcScanUsesIdNotData;
		}

		public final int getGpsMeasurementIntervalSeconds() {
			return gpsMeasurementIntervalSeconds;
		}

		public final Boolean getEnablePatrolReminder() {
			return enablePatrolReminder;
		}

		public final Boolean getReportRequiredToLeave() {
			return reportRequiredToLeave;
		}

		public final Integer getOnLocationTimerMinutes() {
			return onLocationTimerMinutes;
		}

		public final Boolean getEnableTestPanicAlarm() {
			return enableTestPanicAlarm;
		}

		/**
		 * Returns 0 when the key was missing, since the field is a primitive.
		 */
		public final int getPingSeconds() {
			return pingSeconds;
		}

		public final Boolean getEnableKeyManagement() {
			return enableKeyManagement;
		}

		public final Boolean getAlarmClassChangeable() {
			return alarmClassChangeable;
		}

		public final Boolean getGtaConfirmWorkOfferRole() {
			return this.gtaConfirmWorkOfferRole;
		}

		public final Boolean getIsValidDevice() {
			return isValidDevice;
		}

		/**
		 * Boxed timeout; null when the response omits it.
		 */
		public final Integer getDelegationTimeOut() {
			return delegationTimeOut;
		}

		public final String getCompanyName() {
			return companyName;
		}

		public final String getFirstName() {
			return firstName;
		}

		/**
		 * Primitive version; 0 if absent.
		 */
		public final int getProtocolVersion() {
			return protocolVersion;
		}

		public final String getIxteVikServerUrl() {
			return ixteVikServerUrl;
		}

		public final Boolean getEnableWorkResourceList() {
			return enableWorkResourceList;
		}

		public final Boolean getAlarmClassTypeSenderChangeable() {
			return alarmClassTypeSenderChangeable;
		}

		public final String getLastName() {
			return lastName;
		}

		public final Boolean getIsDenyDelegationAllowed() {
			return isDenyDelegationAllowed;
		}

		public final String getIxteVikInstanceName() {
			return ixteVikInstanceName;
		}

		public final String getDisplayName() {
			return displayName;
		}

		public final Boolean getAskUserForUnrestrictedBatteryUsage() {
			return askUserForUnrestrictedBatteryUsage;
		}

		public final String getPushNotificationProvider() {
			return pushNotificationProvider;
		}

		public final String getUserId() {
			return userId;
		}

		public final String getInstanceName() {
			return instanceName;
		}

		public final Boolean getGtaRemoveRoleButtonsFromNotification() {
			return this.gtaRemoveRoleButtonsFromNotification;
		}

		public final String getEmployeeNr() {
			return employeeNr;
		}

		public final String getPhoneNumber() {
			return phoneNumber;
		}

		public final Boolean getBeaconProofOfPresence() {
			return beaconProofOfPresence;
		}

		public final Boolean getEnableEventLog() {
			return enableEventLog;
		}

		public final Boolean getBeaconLogDistance() {
			return beaconLogDistance;
		}

		public final Boolean getNavigationEnabled() {
			return navigationEnabled;
		}

		public final Boolean getTimerAlarmAskUserToStopOnCanILeave() {
			return timerAlarmAskUserToStopOnCanILeave;
		}
	}

	/**
	 * Wraps the list of per-event sound entries; subclassing is allowed since it is not final.
	 */
	public static class Theme {
		private java.util.List<SoundTheme> sounds;

		/**
		 * Returns the list Gson built, not a copy, and null when the JSON had no sounds key.
		 */
		public final java.util.List<SoundTheme> getSounds() {
			return sounds;
		}
	}

	/**
	 * One sound entry; its userFile field has no getter, so only event and rawName are readable
	 * here.
	 */
	public static class SoundTheme {
		private String event;

		private String rawName;

		private UserFile userFile;

		public final String getEvent() {
			return event;
		}

		public final String getRawName() {
			return rawName;
		}
	}

	/**
	 * File metadata with no accessors; BigDecimal keeps coordinates exactly as decimal digits, and
	 * the primitive fileSize reads 0 when absent.
	 */
	public static final class UserFile {
		private String description;

		private String id;

		private String fileName;

		private String contentType;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private long fileSize;

		private String clientLocationId;
	}

	/**
	 * Request naming a culture, a timestamp string and a list of type names; no setters exist, so
	 * only reflection fills it.
	 */
	public static final class BaseData {
		private String culture;

		private String latestTimestamp;

		private java.util.List<String> types;
	}

	/**
	 * Catalog reply holding the lists of alarm, event, action, material and work flow definitions
	 * plus a timestamp string; each list is null if its key is missing.
	 */
	public static final class BaseDataResponse {
		private String timestamp;

		private java.util.List<AlarmClass> alarmClasses;

		private java.util.List<AlarmType> alarmTypes;

		private java.util.List<AlarmSender> alarmSenders;

		private java.util.List<EventCategory> eventCategories;

		private java.util.List<ActionCategory> actionCategories;

		private java.util.List<Material> materials;

		private java.util.List<WorkFlowScheme> workFlowSchemes;
	}

	/**
	 * Category entry that nests its ActionType list, one level deeper than the flat alarm lists.
	 */
	public static final class ActionCategory {
		private String status;

		private String name;

		private String id;

		private java.util.List<ActionType> actionTypes;
	}

	/**
	 * Leaf of ActionCategory with the same id, name and status strings.
	 */
	public static final class ActionType {
		private String status;

		private String name;

		private String id;
	}

	/**
	 * Client record with two address blocks, the plain address rows and the visit address rows,
	 * all as strings.
	 */
	public static final class Client {
		private String status;

		private String timestamp;

		private String type;

		private String city;

		private String country;

		private String zipCode;

		private String addressRow2;

		private String addressRow1;

		private String description;

		private String name;

		private String fax;

		private String telephone;

		private String number;

		private String id;

		private String visitAddressRow1;

		private String visitAddressRow2;

		private String visitCity;

		private String visitCountry;

		private String visitZipCode;
	}

	/**
	 * Request that names the fields to return and which related objects to embed through
	 * WorkShiftEmbedParams.
	 */
	public static final class WorkShifts {
		private java.util.List<String> fields;

		private WorkShiftEmbedParams embed;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class FindClient {
		private String clientId;
	}

	/**
	 * Attachment metadata; isDefault and isNew are boxed and read null when absent.
	 */
	public static final class ClientLocationAttachment {
		private String clientLocationId;

		private String name;

		private String filetype;

		private String filename;

		private Boolean isDefault;

		private Boolean isNew;

		private Date modifiedDate;
	}

	/**
	 * Shift reply exposing planned and actual start and end times separately; workAreaId has no
	 * getter while the embedded WorkArea entity does.
	 */
	public static final class WorkShiftResponse {
		private Date actualStartTime;

		private Date startTime;

		private Date actualEndTime;

		private Date endTime;

		private String workAreaId;

		private String id;

		private String userId;

		private String status;

		private String comment;

		private WorkArea workArea;

		public final Date getActualEndTime() {
			return actualEndTime;
		}

		public final Date getActualStartTime() {
			return actualStartTime;
		}

		public final Date getEndTime() {
			return endTime;
		}

		public final Date getStartTime() {
			return startTime;
		}

		public final String getComment() {
			return comment;
		}

		public final String getId() {
			return id;
		}

		public final String getStatus() {
			return status;
		}

		public final String getUserId() {
			return userId;
		}

		/**
		 * Returns the embedded WorkArea entity, null unless the reply embedded it.
		 */
		public final WorkArea getWorkArea() {
			return workArea;
		}
	}

	/**
	 * Position report for a work order: latitude and longitude are boxed and may stay null, while
	 * accuracy is a primitive float sent as 0.0 when setAccuracy was never called.
	 */
	public static final class ReportPositionTask {
		private String workOrderId;

		private String presentationName;

		private String clientLocationId;

		private Double latitude;

		private Double longitude;

		private float accuracy;

		private Date executedTime;

		public final Date getExecutedTime() {
			return executedTime;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final String getClientLocationId() {
			return clientLocationId;
		}

		/**
		 * Stores the float as given; no range check is made here.
		 */
		public final void setAccuracy(float value) {
			this.accuracy = value;
		}

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setLatitude(Double value) {
			this.latitude = value;
		}

		public final void setLongitude(Double value) {
			this.longitude = value;
		}

		public final void setPresentationName(String value) {
			this.presentationName = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Alarm closing report; alarmClosureInformation has no setter, and alarmNumber is a primitive
	 * long that reads 0 until set.
	 */
	public static final class ReportClosingAlarmTask {
		private String workOrderId;

		private long alarmNumber;

		private String alarmClosureInformation;

		public final void setAlarmNumber(long value) {
			this.alarmNumber = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Acknowledgement of a work order with the time it was executed and a display name.
	 */
	public static final class AcknowledgementTask {
		private String workOrderId;

		private Date executedTime;

		private String presentationName;

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setPresentationName(String value) {
			this.presentationName = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Read side of a work order note as returned in WorkOrder.getNotes; AddWorkOrderNote is the
	 * matching write side.
	 */
	public static final class WorkOrderNote {
		private String id;

		private String workOrderId;

		private String userId;

		private String text;

		private Date createdDate;

		private String displayName;

		public final Date getCreatedDate() {
			return createdDate;
		}

		public final String getDisplayName() {
			return displayName;
		}

		public final String getId() {
			return id;
		}

		public final String getText() {
			return text;
		}

		public final String getUserId() {
			return userId;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}
	}

	/**
	 * Task status update with both getters and setters, so a built object can be inspected before
	 * it is queued in a Change.
	 */
	public static final class UpdateWorkOrderTask {
		private String workOrderTaskId;

		private Date executedTime;

		private String status;

		private String comment;

		private String dataValue;

		public final String getComment() {
			return comment;
		}

		public final String getDataValue() {
			return dataValue;
		}

		public final Date getExecutedTime() {
			return executedTime;
		}

		public final String getStatus() {
			return status;
		}

		public final String getWorkOrderTaskId() {
			return workOrderTaskId;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setDataValue(String value) {
			this.dataValue = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setStatus(String value) {
			this.status = value;
		}

		public final void setWorkOrderTaskId(String value) {
			this.workOrderTaskId = value;
		}
	}

	/**
	 * Payload for creating a task, carried by Change.setCreateTask. status can only be set through
	 * markUnresolved and isPublic only through setPublic, so each is either null or that one
	 * value; timestamp has no setter at all.
	 */
	public static final class CreateTask {
		private String id;

		private String taskType;

		private String workOrderId;

		private String taskId;

		private String name;

		private String instruction;

		private String status;

		private Integer index;

		private String comment;

		private Date executedTime;

		private String executedBy;

		private Integer minExecutions;

		private Boolean isPublic;

		private Date fromTime;

		private Date toTime;

		private String dataValue;

		private String clientLocationId;

		private String timestamp;

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setDataValue(String value) {
			this.dataValue = value;
		}

		public final void setExecutedBy(String value) {
			this.executedBy = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setFromTime(Date value) {
			this.fromTime = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setIndex(Integer value) {
			this.index = value;
		}

		public final void setInstruction(String value) {
			this.instruction = value;
		}

		/**
		 * No method clears the flag, so isPublic is either null (never called) or true.
		 */
		public final void setPublic() {
			this.isPublic = Boolean.valueOf(true);
		}

		public final void setMinExecutions(Integer value) {
			this.minExecutions = value;
		}

		public final void setName(String value) {
			this.name = value;
		}

		/**
		 * TaskStatus.Unresolved.toString() returns the constant's name, so status becomes the
		 * string Unresolved; no other method in this class writes status.
		 */
		public final void markUnresolved() {
			this.status = TaskStatus.Unresolved.toString();
		}

		public final void setTaskId(String value) {
			this.taskId = value;
		}

		public final void setTaskType(String value) {
			this.taskType = value;
		}

		public final void setToTime(Date value) {
			this.toTime = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		/**
		 * Writes workSpecId, which is declared after the methods; Java allows a field to be used
		 * before its declaration line inside a class.
		 */
		public final void setWorkSpecId(String value) {
			this.workSpecId = value;
		}

		private String workSpecId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class EventPackages {
		private String workAreaId;
	}

	/**
	 * Task creation payload like CreateTask but with a free status setter; index is only set by
	 * resetIndex, and taskId and timestamp have no setters.
	 */
	public static final class CreateWorkOrderTask {
		private String workOrderId;

		private String name;

		private String status;

		private Date executedTime;

		private String id;

		private String taskId;

		private String taskType;

		private String comment;

		private String dataValue;

		private String clientLocationId;

		private Date fromTime;

		private Date toTime;

		private String instruction;

		private String timestamp;

		private String executedBy;

		private Boolean isPublic;

		private Integer minExecutions;

		private Integer index;

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setDataValue(String value) {
			this.dataValue = value;
		}

		public final void setExecutedBy(String value) {
			this.executedBy = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setFromTime(Date value) {
			this.fromTime = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		/**
		 * Sets index to the boxed value 0; no setter takes any other index.
		 */
		public final void resetIndex() {
			this.index = Integer.valueOf(0);
		}

		public final void setInstruction(String value) {
			this.instruction = value;
		}

		public final void setPublic() {
			this.isPublic = Boolean.valueOf(true);
		}

		public final void setMinExecutions(Integer value) {
			this.minExecutions = value;
		}

		public final void setName(String value) {
			this.name = value;
		}

		public final void setStatus(String value) {
			this.status = value;
		}

		public final void setTaskType(String value) {
			this.taskType = value;
		}

		public final void setToTime(Date value) {
			this.toTime = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Receipt of a work order with the time it was executed and a display name.
	 */
	public static final class ReceivedTask {
		private String workOrderId;

		private String presentationName;

		private Date executedTime;

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setPresentationName(String value) {
			this.presentationName = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Asks whether an alarm can be closed; alarmNumber is a primitive long and is sent as 0 if
	 * setAlarmNumber is never called.
	 */
	public static final class CheckCanCloseAlarmTask {
		private String workOrderId;

		private long alarmNumber;

		private Date executedTime;

		public final void setAlarmNumber(long value) {
			this.alarmNumber = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Reply with no accessors; workOrderId is decoded as an int, so the JSON value must be
	 * numeric, and the primitive ints read 0 when absent.
	 */
	public static final class CheckCanCloseAlarmResponse {
		private int workOrderId;

		private long alarmNumber;

		private Boolean ready;

		private int alarmCentreLocation;

		private int alarmCentreNumber;
	}

	/**
	 * Same field layout as CheckCanCloseAlarmResponse, returned for a closing report.
	 */
	public static final class ReportClosingAlarmResponse {
		private int workOrderId;

		private long alarmNumber;

		private Boolean ready;

		private int alarmCentreLocation;

		private int alarmCentreNumber;
	}

	/**
	 * Work order as the service returns it, with optional embedded lists (tasks, reports,
	 * responders, notes, event log, property map). Several fields, such as timestamp, shareToken
	 * and the isOptional, isOrdered, isCommentNeeded and needsAcknowledgement flags, have no
	 * getter.
	 */
	public static final class WorkOrder {
		private String id;

		private String name;

		private String description;

		private Integer length;

		private java.util.List<WorkOrderTask> tasks;

		private String workSpecId;

		private String assignedTo;

		private String workShiftId;

		private String comment;

		private Date fromEarliest;

		private Date fromLatest;

		private Date toEarliest;

		private Date toLatest;

		private String timestamp;

		private AlarmResponse alarmResponse;

		private String workFlowSchemeId;

		private String workFlowStateId;

		private String owningOperator;

		private Boolean isOptional;

		private Date softOnLocationDeadline;

		private Date hardOnLocationDeadline;

		private Boolean isOrdered;

		private String clientContractId;

		private Boolean isCommentNeeded;

		private Boolean needsAcknowledgement;

		private String shareToken;

		private String clientLocationId;

		/**
		 * Uses EventReportResponse from the data layer, while CreateWorkOrder uses the EventReport
		 * entity for the same key.
		 */
		private java.util.List<EventReportResponse> eventReports;

		private java.util.List<Responder> responders;

		private java.util.List<WorkOrderEvent> eventLog;

		private java.util.List<WorkOrderProperty> propertyMap;

		public final AlarmResponse getAlarmResponse() {
			return alarmResponse;
		}

		public final String getAssignedTo() {
			return assignedTo;
		}

		public final String getClientLocationId() {
			return clientLocationId;
		}

		public final String getComment() {
			return comment;
		}

		public final String getDescription() {
			return description;
		}

		/**
		 * Returns the list Gson built, or null when the reply did not contain it.
		 */
		public final java.util.List<EventReportResponse> getEventReports() {
			return eventReports;
		}

		public final Date getFromEarliest() {
			return fromEarliest;
		}

		public final Date getFromLatest() {
			return fromLatest;
		}

		public final Date getHardOnLocationDeadline() {
			return hardOnLocationDeadline;
		}

		public final String getId() {
			return id;
		}

		public final Integer getLength() {
			return length;
		}

		public final String getName() {
			return name;
		}

		public final String getOwningOperator() {
			return owningOperator;
		}

		public final Date getSoftOnLocationDeadline() {
			return softOnLocationDeadline;
		}

		/**
		 * Returns the stored task list itself; callers that sort or edit it change this object.
		 */
		public final java.util.List<WorkOrderTask> getTasks() {
			return tasks;
		}

		public final Date getToEarliest() {
			return toEarliest;
		}

		public final Date getToLatest() {
			return toLatest;
		}

		public final String getWorkFlowSchemeId() {
			return workFlowSchemeId;
		}

		public final String getWorkFlowStateId() {
			return workFlowStateId;
		}

		public final String getWorkShiftId() {
			return workShiftId;
		}

		public final String getWorkSpecId() {
			return workSpecId;
		}

		public final java.util.List<Responder> getResponders() {
			return responders;
		}

		/**
		 * Reads the notes field that is declared just below this getter.
		 */
		public final java.util.List<WorkOrderNote> getNotes() {
			return notes;
		}

		private java.util.List<WorkOrderNote> notes;
	}

	/**
	 * One person assigned to a work order with role, shift and work flow state; keyFetcher is
	 * boxed and null when absent.
	 */
	public static final class Responder {
		private String id;

		private String role;

		private Date createdDate;

		private Date modifiedDate;

		private String workOrderId;

		private String workshiftId;

		private String userId;

		private String workFlowSchemeId;

		private String workFlowStateId;

		private String workFlowStateKey;

		private String displayName;

		private Boolean keyFetcher;

		public final String getDisplayName() {
			return displayName;
		}

		public final String getId() {
			return id;
		}

		public final Boolean getKeyFetcher() {
			return keyFetcher;
		}

		public final Date getModifiedDate() {
			return modifiedDate;
		}

		public final String getRole() {
			return role;
		}

		public final String getUserId() {
			return userId;
		}

		public final String getWorkFlowSchemeId() {
			return workFlowSchemeId;
		}

		public final String getWorkFlowStateId() {
			return workFlowStateId;
		}

		public final String getWorkFlowStateKey() {
			return workFlowStateKey;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final String getWorkshiftId() {
			return workshiftId;
		}
	}

	/**
	 * Alarm details attached to a work order; reportNumber is a primitive long that reads 0 if
	 * missing. Only id and workOrderId can be changed after decoding.
	 */
	public static final class AlarmResponse {
		private String id;

		private String workOrderId;

		private long reportNumber;

		private String timestamp;

		private Date arcTime;

		private String alarmSenderId;

		private String alarmInfo;

		private String alarmTypeId;

		private String alarmClassId;

		private String activatedZone;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private Boolean readyForDistribution;

		private Boolean isFalseAlarm;

		public final String getActivatedZone() {
			return activatedZone;
		}

		public final String getAlarmClassId() {
			return alarmClassId;
		}

		public final String getAlarmInfo() {
			return alarmInfo;
		}

		public final String getAlarmSenderId() {
			return alarmSenderId;
		}

		public final String getAlarmTypeId() {
			return alarmTypeId;
		}

		public final String getId() {
			return id;
		}

		public final Boolean getIsFalseAlarm() {
			return isFalseAlarm;
		}

		public final long getReportNumber() {
			return reportNumber;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		/**
		 * Overwrites the id in place, so every holder of this object sees the new value.
		 */
		public final void setId(String value) {
			this.id = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Event log entry with no accessors; it is reached only through Gson's mapping of
	 * WorkOrder.eventLog.
	 */
	public static final class WorkOrderEvent {
		private String id;

		private String workOrderId;

		private Date eventTime;

		private String text;

		private Date createdDate;

		private Date modifiedDate;

		private String type;

		private Boolean isPublic;
	}

	/**
	 * Key and value entry of a work order's property map; datatype is a string and the editable
	 * and secret flags are boxed.
	 */
	public static final class WorkOrderProperty {
		private String id;

		private Date modifiedDate;

		private Date createdDate;

		private String workOrderId;

		private String editedBy;

		private String key;

		private String value;

		private String datatype;

		private Boolean isEditable;

		private Boolean isSecret;
	}

	/**
	 * Reply entry to a work offer with no accessors.
	 */
	public static final class WorkOfferResponse {
		private String id;

		private String userId;

		private String response;

		private Date modifiedDate;

		private Date createdDate;

		private String workOfferId;
	}

	/**
	 * Work flow definition holding its states and the transitions between them.
	 */
	public static final class WorkFlowScheme {
		private String id;

		private String name;

		private String key;

		private java.util.List<WorkFlowState> states;

		private java.util.List<WorkFlowTransition> transitions;
	}

	/**
	 * State entry; index is a primitive int that reads 0 when absent, while paused and resolved
	 * are boxed.
	 */
	public static final class WorkFlowState {
		private String id;

		private String name;

		private String key;

		private int index;

		private Boolean paused;

		private Boolean resolved;
	}

	/**
	 * Material definition; precision is boxed and null when absent.
	 */
	public static final class Material {
		private String id;

		private String name;

		private String description;

		private String status;

		private String unit;

		private Integer precision;
	}

	/**
	 * Conditions attached to one transition; timeOutSeconds is boxed, so a missing timeout is null
	 * rather than 0.
	 */
	public static final class WorkFlowTransitionCriterium {
		private String workFlowTransitionId;

		private Boolean isProximity;

		private Boolean isAutomatic;

		private Integer timeOutSeconds;

		private Boolean canTransition;
	}

	/**
	 * Transition between two states given as strings in fromState and toState, with its criterium
	 * nested.
	 */
	public static final class WorkFlowTransition {
		private String workFlowTransitionId;

		private WorkFlowTransitionCriterium workFlowTransitionCriterium;

		private String name;

		private String fromState;

		private String toState;
	}

	/**
	 * Task as it appears inside WorkOrder.tasks and CreateWorkOrder.tasks; getters only, so it is
	 * read after decoding and not built here.
	 */
	public static final class WorkOrderTask {
		private String id;

		private String taskId;

		private String comment;

		private Date executedTime;

		private String status;

		private java.util.Date fromTime;

		private java.util.Date toTime;

		private String instruction;

		private Integer minExecutions;

		private String taskType;

		private String dataValue;

		private String clientLocationId;

		private Integer index;

		private String name;

		private String executedBy;

		private Boolean isPublic;

		private String timestamp;

		public final String getClientLocationId() {
			return clientLocationId;
		}

		public final String getComment() {
			return comment;
		}

		public final String getDataValue() {
			return dataValue;
		}

		public final String getExecutedBy() {
			return executedBy;
		}

		public final Date getExecutedTime() {
			return executedTime;
		}

		public final java.util.Date getFromTime() {
			return fromTime;
		}

		public final String getId() {
			return id;
		}

		public final Integer getIndex() {
			return index;
		}

		public final String getInstruction() {
			return instruction;
		}

		public final Integer getMinExecutions() {
			return minExecutions;
		}

		public final String getName() {
			return name;
		}

		public final String getStatus() {
			return status;
		}

		public final String getTaskType() {
			return taskType;
		}

		public final java.util.Date getToTime() {
			return toTime;
		}
	}

	/**
	 * Catalog entry; AlarmType and AlarmSender below share this exact shape.
	 */
	public static final class AlarmClass {
		private String id;

		private String name;

		private String description;

		private String status;
	}

	public static final class AlarmType {
		private String id;

		private String name;

		private String description;

		private String status;
	}

	/**
	 * Per relation field selections for a work order fetch. Only five of the seven relations have
	 * setters; eventLog and propertyMap stay null unless filled by reflection.
	 */
	public static final class WorkOrderEmbedParams {
		private FieldSelection tasks;

		private FieldSelection alarmResponse;

		private FieldSelection eventReports;

		private FieldSelection responders;

		private FieldSelection notes;

		private FieldSelection eventLog;

		private FieldSelection propertyMap;

		public final void setAlarmResponse(FieldSelection value) {
			this.alarmResponse = value;
		}

		public final void setEventReports(FieldSelection value) {
			this.eventReports = value;
		}

		public final void setNotes(FieldSelection value) {
			this.notes = value;
		}

		public final void setResponders(FieldSelection value) {
			this.responders = value;
		}

		public final void setTasks(FieldSelection value) {
			this.tasks = value;
		}
	}

	/**
	 * Catalog entry with the same four strings as AlarmClass.
	 */
	public static final class AlarmSender {
		private String id;

		private String name;

		private String description;

		private String status;
	}

	/**
	 * Event category that nests its EventType list, which in turn references action types.
	 */
	public static final class EventCategory {
		private String id;

		private String name;

		private String status;

		private java.util.List<EventType> eventTypes;
	}

	/**
	 * Event type whose actionTypes entries are references rather than full ActionType objects.
	 */
	public static final class EventType {
		private String id;

		private String name;

		private String status;

		private java.util.List<ActionTypeReference> actionTypes;
	}

	/**
	 * Points at an ActionType by actionTypeId, with a boxed favorite flag.
	 */
	public static final class ActionTypeReference {
		private String id;

		private String actionTypeId;

		private Boolean isFavorite;
	}

	/**
	 * Language entry pairing a name with a culture string.
	 */
	public static final class Language {
		private String id;

		private String name;

		private String culture;
	}

	/**
	 * Request for a count of ids; count is a primitive int sent as 0 if never set.
	 */
	public static final class Guids {
		private int count;
	}

	/**
	 * Named time window whose start and end stay strings and are not parsed into dates here.
	 */
	public static final class ExecutionTime {
		private String name;

		private String start;

		private String end;

		public final String getEnd() {
			return end;
		}

		public final String getName() {
			return name;
		}

		public final String getStart() {
			return start;
		}

		/**
		 * The name, the start and the end under the names the work area views read.
		 */
		public final String getValue() {
			return name;
		}

		/**
		 * Returns the same value as getStart.
		 */
		public final String getStartTime() {
			return start;
		}

		/**
		 * Returns the same value as getEnd.
		 */
		public final String getEndTime() {
			return end;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class Experiment {
		private String userId;
	}

	/**
	 * Fetch of one work order. subscribe can only be set to true, and fields can only be cleared,
	 * so a built request carries either no field list or one filled by reflection.
	 */
	public static final class GetWorkOrder {
		private String workOrderId;

		private WorkOrderEmbedParams embed;

		private java.util.List<String> fields;

		private Boolean subscribe;

		public final void setEmbed(WorkOrderEmbedParams value) {
			this.embed = value;
		}

		/**
		 * The only method that touches fields; it sets the list to null.
		 */
		public final void clearFields() {
			this.fields = null;
		}

		/**
		 * Boolean.valueOf(true) yields the same cached object as Boolean.TRUE used in WorkOrders.
		 */
		public final void markSubscribed() {
			this.subscribe = Boolean.valueOf(true);
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Fetch of several work orders for a shift; userId, withoutWorkShift and fields have no
	 * setters.
	 */
	public static final class WorkOrders {
		private String workShiftId;

		private String userId;

		private Boolean withoutWorkShift;

		private WorkOrderEmbedParams embed;

		private List<String> fields;

		private Boolean subscribe;

		public final void setEmbed(WorkOrderEmbedParams value) {
			this.embed = value;
		}

		public final void markSubscribed() {
			this.subscribe = Boolean.TRUE;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Queue query with a type, a timestamp string and a boxed resolved flag.
	 */
	public static final class AlarmQueue {
		private String type;

		private String timestamp;

		private Boolean resolved;
	}

	/**
	 * Queue entry with no accessors; sender, workshift and alarmClass are plain strings, not
	 * nested objects.
	 */
	public static final class AlarmQueueItem {
		private String id;

		private String name;

		private String type;

		private Date createdDate;

		private String assignedTo;

		private String sender;

		private String workshift;

		private String alarmClass;

		private String timestamp;
	}

	/**
	 * Payload that Change holds in createWorkOrderBy; only workSpecId has a setter, and Change has
	 * no setter for this field.
	 */
	public static final class CreateWorkOrderBy {
		private String workSpecId;

		private String workFlowSchemeId;

		private String workShiftId;

		private String workOrderId;

		private String assignedTo;

		public final void setWorkSpecId(String value) {
			this.workSpecId = value;
		}
	}

	/**
	 * Outgoing mirror of WorkOrder used as the createWorkOrder payload of a Change. Setters cover
	 * identity, timing window, comment, assignment, shift, scheme and alarm; the lists and the
	 * remaining flags have no setters.
	 */
	public static final class CreateWorkOrder {
		private String id;

		private String name;

		private String description;

		private Integer length;

		private java.util.List<WorkOrderTask> tasks;

		private String workSpecId;

		private String assignedTo;

		private String workShiftId;

		private String comment;

		private Date fromEarliest;

		private Date fromLatest;

		private Date toEarliest;

		private Date toLatest;

		private String timestamp;

		private AlarmResponse alarmResponse;

		private String workFlowSchemeId;

		private String workFlowStateId;

		private java.util.List<EventReport> eventReports;

		private java.util.List<Responder> responders;

		private Boolean isOptional;

		private Date softOnLocationDeadline;

		private Date hardOnLocationDeadline;

		private Boolean isOrdered;

		private String clientContractId;

		private String clientLocationId;

		private Boolean isCommentNeeded;

		private Boolean needsAcknowledgement;

		private java.util.List<WorkOrderNote> notes;

		/**
		 * Stores the AlarmResponse reference, so later edits to that object show up in this
		 * payload.
		 */
		public final void setAlarmResponse(AlarmResponse value) {
			this.alarmResponse = value;
		}

		public final void setAssignedTo(String value) {
			this.assignedTo = value;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setFromEarliest(Date value) {
			this.fromEarliest = value;
		}

		public final void setFromLatest(Date value) {
			this.fromLatest = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setName(String value) {
			this.name = value;
		}

		public final void setToEarliest(Date value) {
			this.toEarliest = value;
		}

		public final void setToLatest(Date value) {
			this.toLatest = value;
		}

		public final void setWorkFlowSchemeId(String value) {
			this.workFlowSchemeId = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Note inside a written event report, with getters and setters for all four fields.
	 */
	public static final class EventReportNote {
		private String id;

		private String authorId;

		private Date createdDate;

		private String text;

		public final String getAuthorId() {
			return authorId;
		}

		public final Date getCreatedDate() {
			return createdDate;
		}

		public final String getId() {
			return id;
		}

		public final String getText() {
			return text;
		}

		public final void setAuthorId(String value) {
			this.authorId = value;
		}

		public final void setCreatedDate(Date value) {
			this.createdDate = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setText(String value) {
			this.text = value;
		}
	}

	/**
	 * Material usage line; quantity is a primitive float, so 0.0 is sent when setQuantity is never
	 * called.
	 */
	public static final class MaterialUsage {
		private String materialId;

		private float quantity;

		public final String getMaterialId() {
			return materialId;
		}

		public final float getQuantity() {
			return quantity;
		}

		public final void setMaterialId(String value) {
			this.materialId = value;
		}

		public final void setQuantity(float value) {
			this.quantity = value;
		}
	}

	/**
	 * Config values kept as strings, not parsed into booleans here.
	 */
	public static final class ConfigData {
		private String allowDuplicateWorkshifts;

		private String allowFindPatrol;
	}

	/**
	 * Named package listing event category and event type identifiers as strings.
	 */
	public static final class EventPackage {
		private String name;

		private java.util.List<String> eventCategories;

		private java.util.List<String> eventTypes;
	}

	/**
	 * Log line queued through Change.setEventLog; every field has a setter and none has a getter.
	 */
	public static final class EventLog {
		private String eventType;

		private Date eventDate;

		private String eventMessage;

		private String userId;

		private String deviceId;

		public final void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public final void setEventDate(Date eventDate) {
			this.eventDate = eventDate;
		}

		public final void setEventMessage(String eventMessage) {
			this.eventMessage = eventMessage;
		}

		public final void setEventType(String eventType) {
			this.eventType = eventType;
		}

		public final void setUserId(String userId) {
			this.userId = userId;
		}
	}

	/**
	 * Write side of a note; the caller supplies the id and created date through setters.
	 */
	public static final class AddWorkOrderNote {
		private String id;

		private String workOrderId;

		private String text;

		private Date createdDate;

		public final void setCreatedDate(Date createdDate) {
			this.createdDate = createdDate;
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final void setText(String text) {
			this.text = text;
		}

		public final void setWorkOrderId(String workOrderId) {
			this.workOrderId = workOrderId;
		}
	}

	/**
	 * Token based instance lookup with no accessors.
	 */
	public static final class FindInstance {
		private String token;
	}

	/**
	 * Lookup reply carrying either an instance URL or an error string, both read through getters.
	 */
	public static final class FindInstanceResponse {
		private String instanceUrl;

		private String error;

		public final String getError() {
			return error;
		}

		public final String getInstanceUrl() {
			return instanceUrl;
		}
	}

	/**
	 * Declared without static, unlike its siblings, so Java code that creates one needs an
	 * enclosing Dto instance.
	 */
	public class CheckServiceResponse {
		private String newServiceUrl;

		private Boolean serviceDown;

		private String serviceDownMessage;

		public final String getNewServiceUrl() {
			return newServiceUrl;
		}

		/**
		 * Returns a primitive boolean from a Boolean field. A missing value reads as false.
		 */
		public final boolean isServiceDown() {
			return Boolean.TRUE.equals(serviceDown);
		}

		public final String getServiceDownMessage() {
			return serviceDownMessage;
		}
	}

	/**
	 * Service check request with setters only.
	 */
	public static final class CheckService {
		// Capitalized field names are the names the service expects
		private String ClientName;

		private String ClientVersion;

		private String InstanceName;

		private String ServiceUrl;

		/**
		 * Writes the capitalized field, which is also the JSON key sent.
		 */
		public final void setClientName(String value) {
			this.ClientName = value;
		}

		public final void setClientVersion(String value) {
			this.ClientVersion = value;
		}

		public final void setInstanceName(String value) {
			this.InstanceName = value;
		}

		public final void setServiceUrl(String value) {
			this.ServiceUrl = value;
		}
	}

	/**
	 * Declaration order fixes the ordinal values 0, 1 and 2, so reordering the constants changes
	 * any mapping that relies on ordinal().
	 */
	public static enum VerifyPhoneNumberResponseState {
		Allowed, WorkAreaNotAllowed, NotWhiteListed
	}

	/**
	 * Holds the state as a raw int; nothing in this class converts it to
	 * VerifyPhoneNumberResponseState.
	 */
	public static final class VerifyPhoneNumberResponse {
		private int state;

		public final int getState() {
			return state;
		}
	}

	/**
	 * Phone number and work area name pair with matching getters and setters.
	 */
	public static final class VerifyPhoneNumber {
		private String phoneNumber;

		private String workAreaName;

		public final String getPhoneNumber() {
			return phoneNumber;
		}

		public final String getWorkAreaName() {
			return workAreaName;
		}

		public final void setPhoneNumber(String value) {
			this.phoneNumber = value;
		}

		public final void setWorkAreaName(String value) {
			this.workAreaName = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class WorkOrderPropertyMapRequest {
		private String workOrderId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class WorkOrderEventLogRequest {
		private String workOrderId;
	}

	/**
	 * Field selections for the relations embedded in a shift fetch.
	 */
	public static final class WorkShiftEmbedParams {
		private FieldSelection ixteVikUser;

		private FieldSelection workArea;
	}

	/**
	 * Message to a user with an expiry date; no accessors.
	 */
	public static final class MessageRequest {
		private String userId;

		private String message;

		private Date expires;
	}

	/**
	 * Single-id message request with getter and setter.
	 */
	public static final class GetMessageRequest {
		private String messageId;

		public final String getMessageId() {
			return messageId;
		}

		public final void setMessageId(String value) {
			this.messageId = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetMessagesRequest {
		private String workshiftId;
	}

	/**
	 * Single-id work offer request with getter and setter.
	 */
	public static final class GetWorkOfferMessageRequest {
		private String workOfferId;

		public final String getWorkOfferId() {
			return workOfferId;
		}

		public final void setWorkOfferId(String value) {
			this.workOfferId = value;
		}
	}

	/**
	 * One message shape covering plain text, work offers, delegation and role requests; which
	 * fields are filled depends on the message, and most have no getter. reportNumber is a
	 * primitive long that reads 0 when absent.
	 */
	public static final class Message {
		private long reportNumber;

		private Date expires;

		private Date created;

		private String workShiftId;

		private String type;

		private String messageText;

		private String id;

		private String clientLocationAddress;

		private String delegatedToWorkShiftId;

		private String from;

		private String to;

		private String workFlowSchemeKey;

		private String workOfferStatus;

		private Date workOfferExpires;

		private String workOfferId;

		private Integer maximumResponders;

		private Boolean responderAvailable;

		private Boolean chiefAvailable;

		private String workOrderId;

		private String responseResult;

		private String instruction;

		private String delegationRequestId;

		private String alarmClass;

		private String alarmType;

		private String roleRequestId;

		private String roleRequestRequestedRole;

		private String roleRequestRequester;

		private String roleRequestGranter;

		private Boolean roleRequestRepliedTo;

		private Date roleRequestExpires;

		private String roleRequestResult;

		private Boolean panicAlarmActive;

		private String clientLocationName;

		public final Date getCreated() {
			return created;
		}

		public final Date getExpires() {
			return expires;
		}

		public final String getFrom() {
			return from;
		}

		public final String getId() {
			return id;
		}

		public final String getMessageText() {
			return messageText;
		}

		public final String getTo() {
			return to;
		}
	}

	/**
	 * Reply to a role request; requestedRole can only be set through setChiefRequestedRole.
	 */
	public static final class ReplyRoleRequest {
		private String roleRequestId;
		private String requestedRole;
		private String chiefToResponder;
		private String responderToChief;
		private String from;
		private String to;
		private String presentationName;
		private String messageContent;
		private String workOrderId;
		private String result;

		public final String getResult() {
			return result;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		/**
		 * Writes the fixed string CHIEF; no method here writes any other role.
		 */
		public final void setChiefRequestedRole() {
			this.requestedRole = "CHIEF";
		}

		public final void setChiefToResponder(String value) {
			this.chiefToResponder = value;
		}

		public final void setFrom(String value) {
			this.from = value;
		}

		public final void setMessageContent(String value) {
			this.messageContent = value;
		}

		public final void setPresentationName(String value) {
			this.presentationName = value;
		}

		public final void setResponderToChief(String value) {
			this.responderToChief = value;
		}

		public final void setResult(String value) {
			this.result = value;
		}

		public final void setRoleRequestId(String value) {
			this.roleRequestId = value;
		}

		public final void setTo(String value) {
			this.to = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Role request; like ReplyRoleRequest, requestedRole is only ever CHIEF or null.
	 */
	public static final class AskForRoleRequest {
		private String chiefToResponder;
		private String requestedRole;
		private String requestMessage;
		private String responderToChief;
		private String presentationName;
		private String userId;
		private String workOrderId;

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final void setChiefToResponder(String value) {
			this.chiefToResponder = value;
		}

		public final void setPresentationName(String value) {
			this.presentationName = value;
		}

		public final void setRequestMessage(String value) {
			this.requestMessage = value;
		}

		/**
		 * Same fixed CHIEF value as ReplyRoleRequest.setChiefRequestedRole.
		 */
		public final void setChiefRequestedRole() {
			this.requestedRole = "CHIEF";
		}

		public final void setResponderToChief(String value) {
			this.responderToChief = value;
		}

		public final void setUserId(String value) {
			this.userId = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Reply to a work offer; maximumResponders is a primitive int, so 0 is sent unless
	 * setMaximumResponders is called.
	 */
	public static final class UpdateWorkOfferRequest {
		private String workOfferId;

		private int maximumResponders;

		private Date executedTime;

		private String responseResult;

		private String workShiftId;

		private String workOfferSender;

		private String workOrderId;

		public final String getWorkOfferId() {
			return workOfferId;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setMaximumResponders(int value) {
			this.maximumResponders = value;
		}

		public final void setResponseResult(String value) {
			this.responseResult = value;
		}

		public final void setWorkOfferId(String value) {
			this.workOfferId = value;
		}

		public final void setWorkOfferSender(String value) {
			this.workOfferSender = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Location query by work order, location list or shift; clientId, fields and
	 * assignedWorkOrders have no setters.
	 */
	public static final class FindClientLocations {
		private String workOrderId;

		private String clientLocationId;

		private java.util.List<String> multipleClientLocationIds;

		private String workShiftId;

		private String clientId;

		private java.util.List<String> fields;

		private Boolean assignedWorkOrders;

		public final String getClientLocationId() {
			return clientLocationId;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final String getWorkShiftId() {
			return workShiftId;
		}

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		/**
		 * Accepts only an ArrayList although the field is a List, and stores that reference
		 * without copying.
		 */
		public final void setMultipleClientLocationIds(ArrayList<String> value) {
			this.multipleClientLocationIds = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetUserFile {
		private String userFileId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class Upload {
		private String userFileId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetClientLocationAttachmentList {
		private String clientLocationId;
	}

	/**
	 * Attachment request; type is a primitive int that is sent as 0 unless set by reflection.
	 */
	public static final class GetClientLocationAttachment {
		private String clientLocationId;

		private String filename;

		private int type;
	}

	/**
	 * Request naming the session id to check; the answer comes back as AuthCheckResponse.
	 */
	public static final class AuthCheckRequest {
		private String sessionIdToCheck;

		public final void setSessionIdToCheck(String value) {
			this.sessionIdToCheck = value;
		}
	}

	/**
	 * Device status snapshot nested in notification polls, timer alarm transactions and
	 * Change.awarenessPing. Every field is a reference type, so any unset value stays null;
	 * coordinates and accuracy use BigDecimal to keep exact decimal digits.
	 */
	public static final class AwarenessPing {
		private String clientLocationId;

		private Date latestLocationTime;

		private Date latestSyncTime;

		private Date latestActivityTime;

		private Date latestPositionTime;

		private Date deviceTime;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private Double altitude;

		private Float speed;

		private Float bearing;

		private BigDecimal positionAccuracy;

		private Integer batteryLevel;

		private String userId;

		private String deviceKey;

		private String workshiftId;

		/**
		 * AwarenessCommand carries a field of the same name.
		 */
		private String ackToken;

		public final String getDeviceKey() {
			return deviceKey;
		}

		public final Date getLatestActivityTime() {
			return latestActivityTime;
		}

		public final Date getLatestPositionTime() {
			return latestPositionTime;
		}

		public final BigDecimal getLatitude() {
			return latitude;
		}

		public final BigDecimal getLongitude() {
			return longitude;
		}

		public final String getWorkshiftId() {
			return workshiftId;
		}

		/**
		 * Stores the token exactly as given.
		 */
		public final void setAckToken(String value) {
			this.ackToken = value;
		}

		public final void setAltitude(Double value) {
			this.altitude = value;
		}

		public final void setBatteryLevel(Integer value) {
			this.batteryLevel = value;
		}

		public final void setBearing(Float value) {
			this.bearing = value;
		}

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setDeviceKey(String value) {
			this.deviceKey = value;
		}

		public final void setDeviceTime(Date value) {
			this.deviceTime = value;
		}

		public final void setLatestActivityTime(Date value) {
			this.latestActivityTime = value;
		}

		public final void setLatestLocationTime(Date value) {
			this.latestLocationTime = value;
		}

		public final void setLatestPositionTime(Date value) {
			this.latestPositionTime = value;
		}

		public final void setLatestSyncTime(Date value) {
			this.latestSyncTime = value;
		}

		/**
		 * Stores the BigDecimal reference; BigDecimal is immutable, so sharing it cannot change
		 * this ping.
		 */
		public final void setLatitude(BigDecimal value) {
			this.latitude = value;
		}

		public final void setLongitude(BigDecimal value) {
			this.longitude = value;
		}

		public final void setPositionAccuracy(BigDecimal value) {
			this.positionAccuracy = value;
		}

		public final void setSpeed(Float value) {
			this.speed = value;
		}

		public final void setUserId(String value) {
			this.userId = value;
		}

		public final void setWorkshiftId(String value) {
			this.workshiftId = value;
		}
	}

	/**
	 * Compact ping form with no accessors; date is a primitive long that reads 0 when absent,
	 * while the remaining fields are boxed or strings.
	 */
	public static final class LegacyAwarenessPingEx {
		private long date;

		private Integer act;

		private Integer batt;

		private String deviceKey;

		private Integer posT;

		private String pos;

		private String ack;

		private String ws;

		private String user;

		private Integer syn;
	}

	/**
	 * Reply part that carries commands back to the device.
	 */
	public static final class AwarenessPong {
		private java.util.List<AwarenessCommand> commands;

		/**
		 * Returns the list Gson built, or null when the reply had no commands.
		 */
		public final java.util.List<AwarenessCommand> getCommands() {
			return commands;
		}
	}

	/**
	 * One command as a text with the token that belongs to it.
	 */
	public static final class AwarenessCommand {
		private String commandText;

		private String ackToken;

		public final String getAckToken() {
			return ackToken;
		}

		public final String getCommandText() {
			return commandText;
		}
	}

	/**
	 * Poll request paging by a timestamp string, with a boxed maxCount that may stay null.
	 */
	public static final class GetNotifications_old {
		private AwarenessPing awareness;

		private String latestTimestamp;

		private Integer maxCount;

		public final AwarenessPing getAwareness() {
			return awareness;
		}

		public final void setAwareness(AwarenessPing value) {
			this.awareness = value;
		}

		public final void setLatestTimestamp(String value) {
			this.latestTimestamp = value;
		}

		public final void setMaxCount(Integer value) {
			this.maxCount = value;
		}
	}

	/**
	 * Notification entry that may hold an added work order or a delegated one; either getter
	 * returns null when that part is absent.
	 */
	public static final class NotificationContainer_old {
		private WorkOrderAdded_old workOrderAdded;

		private String userId;

		private WorkOrderDelegated_old workOrderDelegated;

		public final WorkOrderAdded_old getWorkOrderAdded() {
			return workOrderAdded;
		}

		public final WorkOrderDelegated_old getWorkOrderDelegated() {
			return workOrderDelegated;
		}
	}

	/**
	 * Delegation notice; only assignedTo and workOrderId are readable.
	 */
	public static final class WorkOrderDelegated_old {
		private String workOrderId;

		private String workFlowSchemeId;

		private String workshift;

		private String name;

		private Boolean isDelegation;

		private String assignedBy;

		private String assignedTo;

		public final String getAssignedTo() {
			return assignedTo;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}
	}

	/**
	 * Added work order notice; the embedded WorkOrder has no getter here, only the id.
	 */
	public static final class WorkOrderAdded_old {
		private WorkOrder workOrder;

		private Date modified;

		private String workOrderId;

		private String userId;

		public final String getWorkOrderId() {
			return workOrderId;
		}
	}

	/**
	 * Poll request paging by a numeric sequence instead of the timestamp string used by
	 * GetNotifications_old.
	 */
	public static final class GetNotifications_v2 {
		private long latestSeq;

		private int maxCount;

		private AwarenessPing awareness;

		public final AwarenessPing getAwareness() {
			return awareness;
		}

		public final void setAwareness(AwarenessPing value) {
			this.awareness = value;
		}

		public final void setLatestSeq(long value) {
			this.latestSeq = value;
		}

		/**
		 * A new object already holds 0 in this primitive field, so the call only changes a reused
		 * request.
		 */
		public final void resetMaxCount() {
			this.maxCount = 0;
		}
	}

	/**
	 * Poll reply paired with GetNotifications_old.
	 */
	public static final class GetNotificationsResponse_old {
		private String timestamp;

		private java.util.List<NotificationContainer_old> notifications;

		private AwarenessPong awareness;

		public final AwarenessPong getAwareness() {
			return awareness;
		}

		/**
		 * Returns a raw List, so callers get Object elements and must cast them to
		 * NotificationContainer_old.
		 */
		public final java.util.List getNotifications() {
			return notifications;
		}

		public final String getTimestamp() {
			return timestamp;
		}
	}

	/**
	 * Poll reply paired with GetNotifications_v2, carrying the sequence number and awareness
	 * commands.
	 */
	public static final class GetNotificationsResponse_v2 {
		private long seq;

		private java.util.List<RemoteNotificationContainer> notifications;

		private AwarenessPong awareness;

		public final AwarenessPong getAwareness() {
			return awareness;
		}

		/**
		 * Raw List as in the old reply; the elements are RemoteNotificationContainer objects.
		 */
		public final java.util.List getNotifications() {
			return notifications;
		}

		/**
		 * Primitive long, so a reply without seq reads 0.
		 */
		public final long getSeq() {
			return seq;
		}
	}

	/**
	 * Device pairing request; make and model are read from android.os.Build when their helpers are
	 * called, and os is fixed to Android.
	 */
	public static final class PairDevice {
		private String hwid;

		private String make;

		private String model;

		private String os;

		private String firmware;

		private String imei;

		private String token;

		private String appVersion;

		public final String getToken() {
			return token;
		}

		public final void setFirmware(String value) {
			this.firmware = value;
		}

		public final void setHwid(String value) {
			this.hwid = value;
		}

		public final void setImei(String value) {
			this.imei = value;
		}

		/**
		 * Copies Build.MANUFACTURER at call time; the field stays null if this is never called.
		 */
		public final void setMakeFromDevice() {
			this.make = Build.MANUFACTURER;
		}

		public final void setModelFromDevice() {
			this.model = Build.MODEL;
		}

		/**
		 * Writes the fixed string Android; no other os value can be set here.
		 */
		public final void setAndroidOs() {
			this.os = "Android";
		}

		public final void setToken(String value) {
			this.token = value;
		}
		public final String getHwid() {
			return hwid;
		}
		public final void setAppVersion(String value) {
			this.appVersion = value;
		}
	}

	/**
	 * Declaration order gives ordinals 0 to 2, and Enum.valueOf throws IllegalArgumentException
	 * for any string other than these three names.
	 */
	public static enum PairDeviceError {
		ExpiredToken, InvalidToken, InvalidData
	}

	/**
	 * Its constant names are sent as strings, as CreateTask.markUnresolved shows.
	 */
	public static enum TaskStatus {
		Unresolved, Resolved, Cancelled
	}

	public static enum Status {
		Inactive, Active
	}

	/**
	 * Pairing reply; accountApiUrl and accessType have no getter.
	 */
	public static final class PairDeviceResponse {
		private String error;

		private String deviceKey;

		private String accountApiUrl;

		private String accountWebUrl;

		private String accessType;

		public final String getAccountWebUrl() {
			return accountWebUrl;
		}

		public final String getDeviceKey() {
			return deviceKey;
		}

		public final String getError() {
			return error;
		}
	}

	/**
	 * Batch of queued Change objects; changeSetId has no setter.
	 */
	public static final class ChangeSet {
		private String changeSetId;

		private java.util.List<Change> changes;

		/**
		 * Stores the given ArrayList reference, so adding to that list afterwards also changes
		 * this set.
		 */
		public final void setChanges(ArrayList<Change> value) {
			this.changes = value;
		}
	}

	/**
	 * Envelope for one queued edit: the id and userId fields identify it, and the payload fields
	 * each hold one kind of edit. Nothing here limits how many payloads are set at once, and
	 * createWorkOrderBy, startWorkShift, setWorkOfferState and cloneWorkOrderTask have no setter.
	 */
	public static final class Change {
		private String id;

		private KeyRingLog keyRingLog;

		private CreateUserFile createUserFile;

		private EventLog eventLog;

		private String userId;

		private CreateWorkOrder createWorkOrder;

		private CreateWorkOrderBy createWorkOrderBy;

		private UpdateResponder updateResponder;

		private UpdateWorkShift updateWorkShift;

		private WriteEventReport writeEventReport;

		/**
		 * Stores the id with which this change is sent in its ChangeSet.
		 */
		public void setId(String id) {
			this.id = id;
		}

		public void setCreateWorkOrder(CreateWorkOrder value) {
			this.createWorkOrder = value;
		}

		public void setUpdateResponder(UpdateResponder value) {
			this.updateResponder = value;
		}

		public void setEventLog(EventLog value) {
			this.eventLog = value;
		}

		public void setCreateUserFile(CreateUserFile value) {
			this.createUserFile = value;
		}

		public void setKeyRingLog(KeyRingLog value) {
			this.keyRingLog = value;
		}

		public void setWriteEventReport(WriteEventReport value) {
			this.writeEventReport = value;
		}

		public void setUpdateWorkShift(UpdateWorkShift value) {
			this.updateWorkShift = value;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		private CreateWorkOrderTask createWorkOrderTask;

		private CreateTask createTask;

		private UpdateWorkOrderTask updateWorkOrderTask;

		private ReceivedTask receivedTask;

		private SetWorkShiftState setWorkShiftState;

		private AcknowledgementTask acknowledgementTask;

		private ReportPositionTask reportPositionTask;

		private ReportClosingAlarmTask reportClosingAlarmTask;

		private AddWorkOrderNote addWorkOrderNote;

		private AddDeviationReportComment addDeviationReportComment;

		private DeviationReport deviationReport;

		private UpdateDeviationReportComment updateDeviationReportComment;

		private DeleteDeviationReportComment deleteDeviationReportComment;

		private ExceptionReport exceptionReport;

		private ReportIssue reportIssue;

		private StartWorkShift startWorkShift;

		private UpdateInstantWorkOrder updateInstantWorkOrder;

		private AwarenessPing awarenessPing;

		/**
		 * The annotation fixes the JSON key as KeyRingStatusUpdate regardless of any field naming
		 * policy on the Gson instance, which is why the setter is named after the key.
		 */
		@SerializedName("KeyRingStatusUpdate")
		private KeyRingStatusUpdateRequest keyRingStatusUpdateRequest;

		/**
		 * JSON key KeyContainerStatusUpdate, matched by setKeyContainerStatusUpdate.
		 */
		@SerializedName("KeyContainerStatusUpdate")
		private KeyContainerUpdateRequest keyContainerUpdateRequest;

		/**
		 * JSON key PhysicalKeyStatusUpdate, matched by setPhysicalKeyStatusUpdate.
		 */
		@SerializedName("PhysicalKeyStatusUpdate")
		private PhysicalKeyStatusUpdateRequest physicalKeyStatusUpdateRequest;

		/**
		 * JSON key KeyRingCheckIn, matched by setKeyRingCheckIn.
		 */
		@SerializedName("KeyRingCheckIn")
		private KeyRingCheckInRequest keyRingCheckInRequest;

		/**
		 * JSON key KeyContainerCheckIn, matched by setKeyContainerCheckIn.
		 */
		@SerializedName("KeyContainerCheckIn")
		private KeyContainerCheckInRequest keyContainerCheckInRequest;

		/**
		 * The key differs from the field name only in its capital first letter, and the annotation
		 * pins it.
		 */
		@SerializedName("KeyRingFetchRequest")
		private KeyRingFetchRequest keyRingFetchRequest;

		/**
		 * Capitalized key as for KeyRingFetchRequest above.
		 */
		@SerializedName("StopKeyRingFetchRequest")
		private StopKeyRingFetchRequest stopKeyRingFetchRequest;

		private ChangeWorkOrderLocation changeWorkOrderLocation;

		private UpdateWorkOrderProperty updateWorkOrderProperty;

		private SetWorkOfferState setWorkOfferState;

		private UpdateInstantMessageRequest updateInstantMessageRequest;

		private UpdateInstantMessagesRequest updateInstantMessagesRequest;

		private ReportBeaconEvents reportBeaconEvents;

		private UpdateWorkOrderState updateWorkOrderState;

		private CloneWorkOrderTask cloneWorkOrderTask;

		private DelegateWorkOrder delegateWorkOrder;

		private TimerAlarmTransaction timerAlarmTransaction;

		private UpdateAlarmResponse updateAlarmResponse;

		private DelegateOneToOneRequest delegateOneToOneRequest;

		private ReplyDelegateOneToOneRequest replyDelegateOneToOneRequest;

		private CancelDelegateOneToOneRequest cancelDelegateOneToOneRequest;

		private UpdateWorkOrder updateWorkOrder;

		private CheckCanCloseAlarmTask checkCanCloseAlarmTask;

		public void setReportBeaconEvents(ReportBeaconEvents reportBeaconEvents) {
			this.reportBeaconEvents = reportBeaconEvents;
		}

		public void setUpdateInstantMessageRequest(UpdateInstantMessageRequest updateInstantMessageRequest) {
			this.updateInstantMessageRequest = updateInstantMessageRequest;
		}

		public void setUpdateWorkOrderProperty(UpdateWorkOrderProperty updateWorkOrderProperty) {
			this.updateWorkOrderProperty = updateWorkOrderProperty;
		}

		public void setUpdateWorkOrderState(UpdateWorkOrderState updateWorkOrderState) {
			this.updateWorkOrderState = updateWorkOrderState;
		}

		public void setDeviationReport(DeviationReport deviationReport) {
			this.deviationReport = deviationReport;
		}

		public void setChangeWorkOrderLocation(ChangeWorkOrderLocation changeWorkOrderLocation) {
			this.changeWorkOrderLocation = changeWorkOrderLocation;
		}

		public void setUpdateDeviationReportComment(UpdateDeviationReportComment updateDeviationReportComment) {
			this.updateDeviationReportComment = updateDeviationReportComment;
		}

		public void setDeleteDeviationReportComment(DeleteDeviationReportComment deleteDeviationReportComment) {
			this.deleteDeviationReportComment = deleteDeviationReportComment;
		}

		public void setAddDeviationReportComment(AddDeviationReportComment addDeviationReportComment) {
			this.addDeviationReportComment = addDeviationReportComment;
		}

		public void setKeyRingFetchRequest(KeyRingFetchRequest keyRingFetchRequest) {
			this.keyRingFetchRequest = keyRingFetchRequest;
		}

		public void setStopKeyRingFetchRequest(StopKeyRingFetchRequest stopKeyRingFetchRequest) {
			this.stopKeyRingFetchRequest = stopKeyRingFetchRequest;
		}

		/**
		 * Named after the JSON key, not the field, like the other key setters below.
		 */
		public void setPhysicalKeyStatusUpdate(PhysicalKeyStatusUpdateRequest physicalKeyStatusUpdateRequest) {
			this.physicalKeyStatusUpdateRequest = physicalKeyStatusUpdateRequest;
		}

		public void setKeyContainerCheckIn(KeyContainerCheckInRequest keyContainerCheckInRequest) {
			this.keyContainerCheckInRequest = keyContainerCheckInRequest;
		}

		public void setKeyRingCheckIn(KeyRingCheckInRequest keyRingCheckInRequest) {
			this.keyRingCheckInRequest = keyRingCheckInRequest;
		}

		public void setKeyContainerStatusUpdate(KeyContainerUpdateRequest keyContainerUpdateRequest) {
			this.keyContainerUpdateRequest = keyContainerUpdateRequest;
		}

		public void setKeyRingStatusUpdate(KeyRingStatusUpdateRequest keyRingStatusUpdateRequest) {
			this.keyRingStatusUpdateRequest = keyRingStatusUpdateRequest;
		}

		public void setUpdateWorkOrderTask(UpdateWorkOrderTask updateWorkOrderTask) {
			this.updateWorkOrderTask = updateWorkOrderTask;
		}

		public void setReceivedTask(ReceivedTask receivedTask) {
			this.receivedTask = receivedTask;
		}

		public void setUpdateInstantWorkOrder(UpdateInstantWorkOrder updateInstantWorkOrder) {
			this.updateInstantWorkOrder = updateInstantWorkOrder;
		}

		public void setReportClosingAlarmTask(ReportClosingAlarmTask reportClosingAlarmTask) {
			this.reportClosingAlarmTask = reportClosingAlarmTask;
		}

		public void setReportIssue(ReportIssue reportIssue) {
			this.reportIssue = reportIssue;
		}

		public void setSetWorkShiftState(SetWorkShiftState setWorkShiftState) {
			this.setWorkShiftState = setWorkShiftState;
		}

		public void setAwarenessPing(AwarenessPing awarenessPing) {
			this.awarenessPing = awarenessPing;
		}

		public void setReportPositionTask(ReportPositionTask reportPositionTask) {
			this.reportPositionTask = reportPositionTask;
		}

		public void setAcknowledgementTask(AcknowledgementTask acknowledgementTask) {
			this.acknowledgementTask = acknowledgementTask;
		}

		public void setAddWorkOrderNote(AddWorkOrderNote addWorkOrderNote) {
			this.addWorkOrderNote = addWorkOrderNote;
		}

		public void setCreateTask(CreateTask createTask) {
			this.createTask = createTask;
		}

		public void setCheckCanCloseAlarmTask(CheckCanCloseAlarmTask checkCanCloseAlarmTask) {
			this.checkCanCloseAlarmTask = checkCanCloseAlarmTask;
		}

		public void setCreateWorkOrderTask(CreateWorkOrderTask createWorkOrderTask) {
			this.createWorkOrderTask = createWorkOrderTask;
		}

		public void setCancelDelegateOneToOneRequest(CancelDelegateOneToOneRequest cancelDelegateOneToOneRequest) {
			this.cancelDelegateOneToOneRequest = cancelDelegateOneToOneRequest;
		}

		public void setReplyDelegateOneToOneRequest(ReplyDelegateOneToOneRequest replyDelegateOneToOneRequest) {
			this.replyDelegateOneToOneRequest = replyDelegateOneToOneRequest;
		}

		public void setDelegateOneToOneRequest(DelegateOneToOneRequest delegateOneToOneRequest) {
			this.delegateOneToOneRequest = delegateOneToOneRequest;
		}

		public void setUpdateAlarmResponse(UpdateAlarmResponse updateAlarmResponse) {
			this.updateAlarmResponse = updateAlarmResponse;
		}

		public void setUpdateWorkOrder(UpdateWorkOrder updateWorkOrder) {
			this.updateWorkOrder = updateWorkOrder;
		}

		public void setTimerAlarmTransaction(TimerAlarmTransaction timerAlarmTransaction) {
			this.timerAlarmTransaction = timerAlarmTransaction;
		}

		public void setDelegateWorkOrder(DelegateWorkOrder delegateWorkOrder) {
			this.delegateWorkOrder = delegateWorkOrder;
		}

		public void setExceptionReport(ExceptionReport exceptionReport) {
			this.exceptionReport = exceptionReport;
		}

		public void setUpdateInstantMessagesRequest(UpdateInstantMessagesRequest updateInstantMessagesRequest) {
			this.updateInstantMessagesRequest = updateInstantMessagesRequest;
		}
	}

	/**
	 * Reply to a ChangeSet listing only the changes that failed.
	 */
	public static final class ChangeSetResponse {
		private java.util.List<ChangeResult> failedChanges;

		/**
		 * Raw List return; the elements are ChangeResult objects, and the list is null when the
		 * reply has none.
		 */
		public final java.util.List getFailedChanges() {
			return failedChanges;
		}
	}

	/**
	 * One failed change: the id it was sent with, a primitive errorCode that reads 0 when absent,
	 * and a reason text.
	 */
	public static final class ChangeResult {
		private String id;

		private int errorCode;

		private String reason;

		public final int getErrorCode() {
			return errorCode;
		}

		public final String getId() {
			return id;
		}

		public final String getReason() {
			return reason;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetChangeSetResult {
		private String changeSetId;
	}

	/**
	 * List of field names to return for one relation, used by the embed parameter classes.
	 */
	public static final class FieldSelection {
		private java.util.List<String> fields;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class KeyInformationUserRequest {
		private String keyUserId;
	}

	/**
	 * Shift update payload queued through Change.setUpdateWorkShift; active is boxed, so it can be
	 * left null instead of false.
	 */
	public static final class UpdateWorkShift {
		private Boolean active;

		private String comment;

		private String workShiftId;

		public UpdateWorkShift() {
		}

		public String getComment() {
			return comment;
		}

		public String getWorkShiftId() {
			return workShiftId;
		}

		public void setActive(Boolean value) {
			this.active = value;
		}

		public void setComment(String value) {
			this.comment = value;
		}

		public void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Event report payload that stores references to the caller's lists of events, notes,
	 * materials and attachments without copying them.
	 */
	public static final class WriteEventReport {
		private Double latitude;

		private Double longitude;

		private Date createdDate;

		private java.util.List<Event> events;

		private java.util.List<EventReportNote> notes;

		private java.util.List<MaterialUsage> materials;

		private java.util.List<Attachment> attachments;

		private String eventReportId;

		private String clientLocationId;

		private String workOrderId;

		public final void setAttachments(java.util.List<Attachment> value) {
			this.attachments = value;
		}

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setCreatedDate(Date value) {
			this.createdDate = value;
		}

		public final void setEventReportId(String value) {
			this.eventReportId = value;
		}

		public final void setEvents(java.util.List<Event> value) {
			this.events = value;
		}

		public final void setLatitude(Double value) {
			this.latitude = value;
		}

		public final void setLongitude(Double value) {
			this.longitude = value;
		}

		public final void setMaterials(java.util.List<MaterialUsage> value) {
			this.materials = value;
		}

		public final void setNotes(java.util.List<EventReportNote> value) {
			this.notes = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class DeleteEventReport {
		private String eventReportId;
	}

	/**
	 * Batch of beacon events carried in Change.setReportBeaconEvents; the list reference is stored
	 * as given.
	 */
	public static final class ReportBeaconEvents {
		private java.util.List<BeaconEvent> beaconEvents;

		public final void setBeaconEvents(java.util.List<BeaconEvent> value) {
			this.beaconEvents = value;
		}
	}

	/**
	 * Beacon definition; hidden and batteryPowered are primitive booleans that read false when
	 * absent, and txPower reads 0.
	 */
	public static final class Beacon {
		private String id;

		private String name;

		private String make;

		private String model;

		private String description;

		private String type;

		private String id1;

		private String id2;

		private String id3;

		private Double latitude;

		private Double longitude;

		private Date createdDate;

		private Date modifiedDate;

		private boolean hidden;

		private boolean batteryPowered;

		private int txPower;

		private String clientLocationId;
	}

	/**
	 * Single sighting; rssi and txPower are primitive ints, so 0 is sent for any value never set.
	 */
	public static final class BeaconEvent {
		private String id;

		private Date createdDate;

		private Date eventDate;

		private String workshiftId;

		private String beaconId;

		private String eventType;

		private int rssi;

		private int txPower;

		public final void setBeaconId(String value) {
			this.beaconId = value;
		}

		public final void setCreatedDate(Date value) {
			this.createdDate = value;
		}

		public final void setEventDate(Date value) {
			this.eventDate = value;
		}

		public final void setEventType(String value) {
			this.eventType = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setRssi(int value) {
			this.rssi = value;
		}

		public final void setTxPower(int value) {
			this.txPower = value;
		}

		public final void setWorkshiftId(String value) {
			this.workshiftId = value;
		}
	}

	/**
	 * Beacon query by location, work order or shift, with setters for all three.
	 */
	public static final class GetBeaconsRequest {
		private String clientLocationId;

		private String workOrderId;

		private String workshiftId;

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkshiftId(String value) {
			this.workshiftId = value;
		}
	}

	/**
	 * Has no fields, so Gson writes it as an empty JSON object.
	 */
	public static final class RegionsRequest {
	}

	/**
	 * Queue request with no accessors; globalRegion is boxed.
	 */
	public static final class AssignmentQueueuRequest {
		private String regionId;

		private Boolean globalRegion;

		private String workshiftId;
	}

	/**
	 * No accessors, and Change has no setter for it, so it is filled only by reflection.
	 */
	public static final class SetWorkOfferState {
		private String workOrderId;

		private String workOfferId;

		private String workOfferState;

		private Date execTime;
	}

	/**
	 * Instant message update with setters only; readDate may stay null.
	 */
	public static final class UpdateInstantMessageRequest {
		private String id;

		private String fromUserId;

		private String toUserId;

		private Date createdDate;

		private String message;

		private Date readDate;

		public final void setCreatedDate(Date value) {
			this.createdDate = value;
		}

		public final void setFromUserId(String value) {
			this.fromUserId = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setMessage(String value) {
			this.message = value;
		}

		public final void setReadDate(Date value) {
			this.readDate = value;
		}

		public final void setToUserId(String value) {
			this.toUserId = value;
		}
	}

	/**
	 * Instant message reply with no accessors.
	 */
	public static final class InstantMessageResponse {
		private String id;

		private String fromUserId;

		private String toUserId;

		private String message;

		private Date readDate;
	}

	/**
	 * Delegation request from one shift to another; delegationTime is the only readable field.
	 */
	public static final class DelegateOneToOneRequest {
		private String workOrderId;

		private String delegateFromWorkShiftId;

		private String delegateToWorkShiftId;

		private String role;

		private Date delegationTime;

		public final Date getDelegationTime() {
			return delegationTime;
		}

		public final void setDelegateFromWorkShiftId(String value) {
			this.delegateFromWorkShiftId = value;
		}

		public final void setDelegateToWorkShiftId(String value) {
			this.delegateToWorkShiftId = value;
		}

		public final void setDelegationTime(Date value) {
			this.delegationTime = value;
		}

		public final void setRole(String value) {
			this.role = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Answer to a delegation request; accepted is boxed and stays null if setAccepted is not
	 * called.
	 */
	public static final class ReplyDelegateOneToOneRequest {
		private String delegationRequestId;

		private String messageId;

		private String workOrderId;

		private Date replyTime;

		private String currentWorkShiftId;

		private Boolean accepted;

		public final void setAccepted(Boolean value) {
			this.accepted = value;
		}

		public final void setCurrentWorkShiftId(String value) {
			this.currentWorkShiftId = value;
		}

		public final void setDelegationRequestId(String value) {
			this.delegationRequestId = value;
		}

		public final void setMessageId(String value) {
			this.messageId = value;
		}

		public final void setReplyTime(Date value) {
			this.replyTime = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Cancellation with a primitive int reason that is sent as 0 unless setReason is called.
	 */
	public static final class CancelDelegateOneToOneRequest {
		private String workOrderId;

		private Date cancelTime;

		private int reason;

		public final void setCancelTime(Date value) {
			this.cancelTime = value;
		}

		public final void setReason(int value) {
			this.reason = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Work order update with a state key, comments, execution time and share token.
	 */
	public static final class UpdateWorkOrder {
		private String workOrderId;

		private Date executedTime;

		private String cancelTaskComment;

		private String comment;

		private String stateKey;

		private String shareToken;

		public final void setCancelTaskComment(String value) {
			this.cancelTaskComment = value;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setShareToken(String shareToken) {
			this.shareToken = shareToken;
		}

		public final void setStateKey(String value) {
			this.stateKey = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Clone request with no accessors; Change has no setter for it either.
	 */
	public static final class CloneWorkOrderTask {
		private String workOrderTaskId;

		private String status;

		private String comment;

		private Date executedTime;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetWorkOrderTask {
		private String workOrderTaskId;
	}

	/**
	 * Timer alarm step. alarmToken, requestToken and state are primitive ints sent as 0 until set;
	 * workOrderId has no setter and can only be cleared, and awareness nests a full AwarenessPing.
	 */
	public static final class TimerAlarmTransaction {
		private String workOrderId;

		private String workShiftId;

		private Date deviceTime;

		private int alarmToken;

		private int requestToken;

		private Date triggerTime;

		private AwarenessPing awareness;

		private int state;

		private String id;

		private String description;

		private String reasonCode;

		public final void setAlarmToken(int value) {
			this.alarmToken = value;
		}

		public final void setAwareness(AwarenessPing value) {
			this.awareness = value;
		}

		public final void setDescription(String value) {
			this.description = value;
		}

		public final void setDeviceTime(Date value) {
			this.deviceTime = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setReasonCode(String value) {
			this.reasonCode = value;
		}

		public final void setRequestToken(int value) {
			this.requestToken = value;
		}

		public final void setState(int value) {
			this.state = value;
		}

		public final void setTriggerTime(Date value) {
			this.triggerTime = value;
		}

		/**
		 * Sets workOrderId to null, its value on a new object; no method assigns another value.
		 */
		public final void clearWorkOrderId() {
			this.workOrderId = null;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Links a user file id with a description.
	 */
	public static final class Attachment {
		private String userFileId;

		private String description;

		public final void setDescription(String value) {
			this.description = value;
		}

		public final void setUserFileId(String value) {
			this.userFileId = value;
		}
	}

	/**
	 * Event entry with its actions; getters and setters cover every field.
	 */
	public static final class Event {
		private java.util.List<Action> actions;

		private String id;

		private String eventTypeId;

		private Date occurredDate;

		/**
		 * Returns the stored list, not a copy.
		 */
		public final java.util.List<Action> getActions() {
			return actions;
		}

		public final String getEventTypeId() {
			return eventTypeId;
		}

		public final String getId() {
			return id;
		}

		public final Date getOccurredDate() {
			return occurredDate;
		}

		public final void setActions(java.util.List<Action> value) {
			this.actions = value;
		}

		public final void setEventTypeId(String value) {
			this.eventTypeId = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setOccurredDate(Date value) {
			this.occurredDate = value;
		}
	}

	/**
	 * Names one action type by id.
	 */
	public static final class Action {
		private String actionTypeId;

		public final String getActionTypeId() {
			return actionTypeId;
		}

		public final void setActionTypeId(String value) {
			this.actionTypeId = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class DeleteWorkOrder {
		private String workOrderId;
	}

	/**
	 * Carries a list of work order ids with no accessors.
	 */
	public static final class DeleteWorkOrders {
		private List<String> workOrders;
	}

	/**
	 * Delegation payload; only workOrderId and workShiftId have setters, so workAreaId and
	 * assignTo stay null unless set by reflection.
	 */
	public static final class DelegateWorkOrder {
		private String workOrderId;

		private String workShiftId;

		private String workAreaId;

		private String assignTo;

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Responder lookup by responder and work order id.
	 */
	public static final class LoadResponder {
		private String responderId;

		private String workOrderId;

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final void setResponderId(String value) {
			this.responderId = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Responder update with no accessors; the boxed keyFetcher can be null.
	 */
	public static final class UpdateResponder {
		private String responderId;

		private String workOrderId;

		private Boolean keyFetcher;
	}

	/**
	 * Key ring record; hasPermanentStorage and requirePosition are primitive booleans that read
	 * false when absent.
	 */
	public static final class KeyRing {
		private String id;

		private String description;

		private String status;

		private String name;

		private String keyUserId;

		private String type;

		private String keyContainerId;

		private String position;

		private java.util.List<String> workOrderIds;

		private Date createdDate;

		private Date modifiedDate;

		private boolean hasPermanentStorage;

		private boolean requirePosition;

		private String tag;
	}

	/**
	 * Key container record; hasPermanentStorage reads false when absent.
	 */
	public static final class KeyContainer {
		private String id;

		private String description;

		private String status;

		private String name;

		private String keyUserId;

		private String type;

		private java.util.List<String> workOrderIds;

		private Date createdDate;

		private Date modifiedDate;

		private boolean hasPermanentStorage;

		private String keyDepotId;

		private String tag;
	}

	/**
	 * Key lock record linking a location, a physical key and a key ring by id.
	 */
	public static final class KeyLock {
		private String id;

		private String description;

		private String name;

		private Date createdDate;

		private Date modifiedDate;

		private String clientLocationId;

		private String physicalKeyId;

		private String tag;

		private String keyRingId;
	}

	/**
	 * Physical key record; count is a primitive int that reads 0 when absent.
	 */
	public static final class PhysicalKey {
		private String id;

		private String description;

		private String status;

		private String name;

		private String type;

		private int count;

		private Date createdDate;

		private Date modifiedDate;

		private String keyCode;

		private String tag;

		private String keyRingId;
	}

	/**
	 * Key depot record with address, coordinates as BigDecimal and a parent id.
	 */
	public static final class KeyDepot {
		private String id;

		private String description;

		private String status;

		private String name;

		private String alarmObjectNumber;

		private String alarmPanelCode;

		private String addressRow1;

		private String addressRow2;

		private String city;

		private String zipCode;

		private String country;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private String keyInfo;

		private String siteId;

		private Date createdDate;

		private Date modifiedDate;

		private String propertyRegistrationId;

		private String parentId;

		private String type;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class KeyInformationForWorkOrder {
		private String workOrderId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class KeyInformationForWorkshift {
		private String workShiftId;
	}

	/**
	 * Pairs one key ring with a list of work order ids.
	 */
	public static final class KeyRingWorkOrders {
		private KeyRing keyRing;

		private java.util.List<String> workOrderIds;
	}

	/**
	 * Status change for a key ring; subscribe is a primitive boolean, so it is sent as false
	 * unless markSubscribed is called.
	 */
	public static final class KeyRingStatusUpdate {
		private String keyRingId;

		private String status;

		private String workShiftId;

		private String newKeyUserId;

		private boolean subscribe;

		public final void setKeyRingId(String value) {
			this.keyRingId = value;
		}

		public final void setNewKeyUserId(String value) {
			this.newKeyUserId = value;
		}

		public final void setStatus(String value) {
			this.status = value;
		}

		/**
		 * Sets the flag to true; no method sets it back to false.
		 */
		public final void markSubscribed() {
			this.subscribe = true;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Status change for a key container with setters only.
	 */
	public static final class KeyContainerStatusUpdate {
		private String keyContainerId;

		private String status;

		public final void setKeyContainerId(String value) {
			this.keyContainerId = value;
		}

		public final void setStatus(String value) {
			this.status = value;
		}
	}

	/**
	 * Status change for a physical key with no accessors.
	 */
	public static final class PhysicalKeyStatusUpdate {
		private String physicalKeyId;

		private String status;
	}

	/**
	 * Key ring log entry queued through Change.setKeyRingLog; it is the one class in this group
	 * not declared final.
	 */
	public static class KeyRingLog {
		private String keyContainerId;

		private String keyRingId;

		private String physicalKeyId;

		private String type;

		private Date executedTime;

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setKeyContainerId(String value) {
			this.keyContainerId = value;
		}

		public final void setKeyRingId(String value) {
			this.keyRingId = value;
		}

		public final void setPhysicalKeyId(String value) {
			this.physicalKeyId = value;
		}

		public final void setType(String value) {
			this.type = value;
		}

		public final String getKeyRingId() {
			return keyRingId;
		}

		public final String getPhysicalKeyId() {
			return physicalKeyId;
		}

		public final String getType() {
			return type;
		}

		public final Date getExecutedTime() {
			return executedTime;
		}
	}

	/**
	 * Removal of a deviation comment by id.
	 */
	public static final class DeleteDeviationReportComment {
		private String id;

		public final void setId(String value) {
			this.id = value;
		}

		public final String getId() {
			return id;
		}
	}

	/**
	 * Edit of a deviation comment's text by id.
	 */
	public static final class UpdateDeviationReportComment {
		private String id;

		private String comment;

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final String getId() {
			return id;
		}

		public final String getComment() {
			return comment;
		}
	}

	/**
	 * New deviation comment tied to a report by deviationReportId.
	 */
	public static final class AddDeviationReportComment {
		private String id;

		private String comment;

		private String deviationReportId;

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setDeviationReportId(String value) {
			this.deviationReportId = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final String getId() {
			return id;
		}

		public final String getDeviationReportId() {
			return deviationReportId;
		}

		public final String getComment() {
			return comment;
		}
	}

	/**
	 * Deviation report with no accessors; it is set on a Change through setDeviationReport.
	 */
	public static final class DeviationReport {
		private String topic;

		private String title;

		private String text;

		private String reasonCode;

		private String workOrderId;

		private String targetId;

		private Date reportedTime;

		private String workshiftId;
	}

	/**
	 * Error report; the field is timeStamp, so that is the JSON key sent.
	 */
	public static final class ExceptionReport {
		private String stackTrace;

		private String description;

		private String stackTraceHash;

		private Date timeStamp;

		public final void setDescription(String value) {
			this.description = value;
		}

		public final void setStackTrace(String value) {
			this.stackTrace = value;
		}

		public final void setStackTraceHash(String value) {
			this.stackTraceHash = value;
		}

		public final void setTimeStamp(Date value) {
			this.timeStamp = value;
		}

		/**
		 * Writes the same timeStamp field as setTimeStamp, so calling either has the same effect.
		 */
		public final void setTimestamp(Date value) {
			this.timeStamp = value;
		}
	}

	/**
	 * Marked deprecated, so the compiler warns wherever it is used, including in Change.
	 */
	@Deprecated
	public static final class ReportIssue {
		private String workOrderId;

		private String text;

		private String reasonCode;

		private String physicalKeyId;

		private String keyRingId;

		private String workOrderTaskId;

		private Date reportedTime;

		public final void setKeyRingId(String value) {
			this.keyRingId = value;
		}

		public final void setPhysicalKeyId(String value) {
			this.physicalKeyId = value;
		}

		public final void setReasonCode(String value) {
			this.reasonCode = value;
		}

		public final void setReportedTime(Date value) {
			this.reportedTime = value;
		}

		public final void setText(String value) {
			this.text = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkOrderTaskId(String value) {
			this.workOrderTaskId = value;
		}

		public final Date getReportedTime() {
			return reportedTime;
		}

		public final String getReasonCode() {
			return reasonCode;
		}

		public final String getText() {
			return text;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final String getWorkOrderTaskId() {
			return workOrderTaskId;
		}

		public final String getPhysicalKeyId() {
			return physicalKeyId;
		}

		public final String getKeyRingId() {
			return keyRingId;
		}
	}

	/**
	 * Device data nested in LoginRequest and MFALogin.
	 */
	public static final class DeviceSystemInfo {
		private String appVersion;

		private String model;

		private String os;

		private String firmware;

		private String pushToken;

		/**
		 * Writes a version literal held in this class, not one read from the installed package.
		 */
		public final void setAppVersionFixed() {
			this.appVersion = "4.99.4.1013-e";
		}

		public final void setFirmware(String value) {
			this.firmware = value;
		}

		/**
		 * Copies Build.MODEL at call time.
		 */
		public final void setModelFromDevice() {
			this.model = Build.MODEL;
		}

		public final void setAndroidOs() {
			this.os = "Android";
		}

		public final void setPushToken(String value) {
			this.pushToken = value;
		}
	}

	/**
	 * New file record queued through Change.setCreateUserFile; fileSize is a primitive long sent
	 * as 0 unless set.
	 */
	public static final class CreateUserFile {
		private String id;

		private String fileName;

		private String contentType;

		private long fileSize;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private String description;

		private String clientLocationId;

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setContentType(String value) {
			this.contentType = value;
		}

		public final void setDescription(String value) {
			this.description = value;
		}

		public final void setFileName(String value) {
			this.fileName = value;
		}

		public final void setFileSize(long value) {
			this.fileSize = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setLatitude(BigDecimal value) {
			this.latitude = value;
		}

		public final void setLongitude(BigDecimal value) {
			this.longitude = value;
		}

		private Date createdAt;

		private String userFileId;

		private String ownerId;

		private String ownerType;

		public final void setCreatedAt(Date value) {
			this.createdAt = value;
		}

		public final void setUserFileId(String value) {
			this.userFileId = value;
		}

		public final void setOwnerId(String value) {
			this.ownerId = value;
		}

		public final void setOwnerType(String value) {
			this.ownerType = value;
		}
	}

	/**
	 * Push token update paired with a device key.
	 */
	public static final class UpdatePushToken {
		private String deviceKey;

		private String pushToken;

		public final String getDeviceKey() {
			return deviceKey;
		}

		public final String getPushToken() {
			return pushToken;
		}

		public final void setDeviceKey(String value) {
			this.deviceKey = value;
		}

		public final void setPushToken(String value) {
			this.pushToken = value;
		}
	}

	/**
	 * Location change of a work order with old and new location ids; it is not declared final.
	 */
	public static class ChangeWorkOrderLocation {
		private Date executedTime;

		private String workOrderId;

		private String newLocationId;

		private String oldLocationId;

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setNewLocationId(String value) {
			this.newLocationId = value;
		}

		public final void setOldLocationId(String value) {
			this.oldLocationId = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Property value change with a modified date.
	 */
	public static final class UpdateWorkOrderProperty {
		private String id;

		private Date modifiedDate;

		private String value;

		private String workOrderId;

		public final void setId(String value) {
			this.id = value;
		}

		public final void setModifiedDate(Date value) {
			this.modifiedDate = value;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * State change of a work order by one responder; latitude and longitude are boxed and may stay
	 * null.
	 */
	public static final class UpdateWorkOrderState {
		private String workOrderId;

		private String responderId;

		private String stateKey;

		private String comment;

		private String cancelTaskComment;

		private Date executedTime;

		private Double latitude;

		private Double longitude;

		public final void setCancelTaskComment(String value) {
			this.cancelTaskComment = value;
		}

		public final void setComment(String value) {
			this.comment = value;
		}

		public final void setExecutedTime(Date value) {
			this.executedTime = value;
		}

		public final void setLatitude(Double value) {
			this.latitude = value;
		}

		public final void setLongitude(Double value) {
			this.longitude = value;
		}

		public final void setResponderId(String value) {
			this.responderId = value;
		}

		public final void setStateKey(String value) {
			this.stateKey = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Write side of an alarm response with the same fields as AlarmResponse; reportNumber,
	 * timestamp, arcTime, alarmInfo, coordinates and readyForDistribution have no setters.
	 */
	public static final class UpdateAlarmResponse {
		private String id;

		private String workOrderId;

		private long reportNumber;

		private String timestamp;

		private Date arcTime;

		private String alarmSenderId;

		private String alarmInfo;

		private String alarmTypeId;

		private String alarmClassId;

		private String activatedZone;

		private BigDecimal latitude;

		private BigDecimal longitude;

		private Boolean isFalseAlarm;

		private Boolean readyForDistribution;

		public final String getActivatedZone() {
			return activatedZone;
		}

		public final String getAlarmClassId() {
			return alarmClassId;
		}

		public final String getAlarmSenderId() {
			return alarmSenderId;
		}

		public final String getAlarmTypeId() {
			return alarmTypeId;
		}

		public final String getId() {
			return id;
		}

		public final Boolean getIsFalseAlarm() {
			return isFalseAlarm;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final void setActivatedZone(String value) {
			this.activatedZone = value;
		}

		public final void setAlarmClassId(String value) {
			this.alarmClassId = value;
		}

		public final void setAlarmSenderId(String value) {
			this.alarmSenderId = value;
		}

		public final void setAlarmTypeId(String value) {
			this.alarmTypeId = value;
		}

		public final void setId(String value) {
			this.id = value;
		}

		public final void setIsFalseAlarm(Boolean value) {
			this.isFalseAlarm = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}
	}

	/**
	 * Instant work order update; stateKey, the comments and executedTime have no accessors.
	 */
	public static final class UpdateInstantWorkOrder {
		private String workOrderId;

		private String workSpecId;

		private String name;

		private String description;

		private String clientLocationId;

		private String stateKey;

		private String cancelTaskComment;

		private String comment;

		private Date executedTime;

		public final String getClientLocationId() {
			return clientLocationId;
		}

		public final String getName() {
			return name;
		}

		public final String getWorkOrderId() {
			return workOrderId;
		}

		public final String getWorkSpecId() {
			return workSpecId;
		}

		public final void setClientLocationId(String value) {
			this.clientLocationId = value;
		}

		public final void setDescription(String value) {
			this.description = value;
		}

		public final void setName(String value) {
			this.name = value;
		}

		public final void setWorkOrderId(String value) {
			this.workOrderId = value;
		}

		public final void setWorkSpecId(String value) {
			this.workSpecId = value;
		}
	}

	/**
	 * Shift start request; only start, end and workAreaId have setters, and Change has no setter
	 * for this payload.
	 */
	public static final class StartWorkShift {
		private String workShiftId;

		private Date start;

		private Date startLocal;

		private Date end;

		private Date endLocal;

		private String workAreaId;

		private String workGroupId;

		public final void setEnd(Date value) {
			this.end = value;
		}

		public final void setStart(Date value) {
			this.start = value;
		}

		public final void setWorkAreaId(String value) {
			this.workAreaId = value;
		}
	}

	/**
	 * Shift state change with actual start and end times.
	 */
	public static final class SetWorkShiftState {
		private String workShiftId;

		private Date actualStart;

		private Date actualEnd;

		private String workShiftState;

		private Date start;

		private Date end;

		private String workshiftOptions;

		public SetWorkShiftState() {
		}

		public final Date getActualEnd() {
			return actualEnd;
		}

		public final Date getActualStart() {
			return actualStart;
		}

		public final String getWorkShiftId() {
			return workShiftId;
		}

		public final String getWorkShiftState() {
			return workShiftState;
		}

		public final void setActualEnd(Date value) {
			this.actualEnd = value;
		}

		public final void setActualStart(Date value) {
			this.actualStart = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}

		public final void setWorkShiftState(String value) {
			this.workShiftState = value;
		}

		/**
		 * Writes a fixed literal into workshiftOptions; no other value can be set here.
		 */
		public final void setWorkshiftOptionsIgnored() {
			this.workshiftOptions = "IDontCare";
		}
	}

	/**
	 * Run sheet preview request with no accessors.
	 */
	public static final class PreviewRunSheet {
		private String workGroupId;

		private String workAreaId;

		private Date startLocal;

		private Date endLocal;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class WorkResources {
		private String workshiftId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class WorkResourceRequest {
		private String userId;
	}

	/**
	 * Test alarm request; requestTestAlarm is boxed and may stay null.
	 */
	public static final class PanicAlarmTest {
		private String workShiftId;

		private Boolean requestTestAlarm;

		public final String getWorkShiftId() {
			return workShiftId;
		}

		public final void setRequestTestAlarm(Boolean value) {
			this.requestTestAlarm = value;
		}

		public final void setWorkShiftId(String value) {
			this.workShiftId = value;
		}
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetWorkOrderNotes {
		private String workOrderId;
	}

	/**
	 * Single-id request with no accessors.
	 */
	public static final class GetAlarmResponse {
		private String workOrderId;
	}

	/**
	 * Carries a list of work order ids with no accessors.
	 */
	public static final class GetAlarmResponses {
		private java.util.List<String> workOrderIds;
	}

	/**
	 * Has no fields, so Gson writes it as an empty JSON object.
	 */
	public static final class LogoutRequest {
	}

	/**
	 * Reset request with an email and a username; no accessors.
	 */
	public static final class ResetPasswordRequest {
		private String email;

		private String username;
	}

	/**
	 * Password change with a reset token and the new password; no accessors.
	 */
	public static final class SetPasswordRequest {
		private String resetPasswordToken;

		private String newPassword;
	}

	/**
	 * Answer to AuthCheckRequest; the flag is boxed, so a missing key reads null and unboxing it
	 * throws.
	 */
	public static final class AuthCheckResponse {
		private Boolean authSessionIdValid;

		public final Boolean getAuthSessionIdValid() {
			return authSessionIdValid;
		}
	}

	/**
	 * Token reply; only realm, tokenId and tokenSecret have getters.
	 */
	public static final class IxteVikUserTokenResponse {
		private String id;

		private String firstName;

		private String lastName;

		private String realm;

		private String tokenId;

		private String tokenSecret;

		public final String getRealm() {
			return realm;
		}

		public final String getTokenId() {
			return tokenId;
		}

		public final String getTokenSecret() {
			return tokenSecret;
		}
	}
}
