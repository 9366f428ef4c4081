/*
 * Keeps the app's server-supplied and session settings in one shared preference store, with typed
 * getters that turn a missing value (and, for some intervals, a zero) into a fixed default.
 * saveLoginSettings is the main writer: it copies each login-response field under its own key,
 * derives a few local flags from values it has just stored, and records the user and session ids
 * last. setActiveWorkshiftId does more than store: it also resets the panic-test flag and posts a
 * workshift-changed event. toDebugString reads the keys back, using the getters' defaults or
 * inline ones, to build a readable dump. The code in this class reaches the store through
 * getInstance.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valvazo.android.App;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;

import java.util.Date;

/**
 * Values are stored and read through the inherited typed put/get methods by string key, so a
 * writer and its reader must spell the key exactly alike. Several keys differ from the response
 * getter or accessor name, e.g. getWorkOrderEventEnabled is stored as "EnableWorkorderEvents" and
 * read back by isWorkOrderEventEnabled.
 */
public final class AppSettings extends PreferenceStore2 {
    //Singleton

    public static AppSettings instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call; the field is public and not final, so it can also be assigned directly.
     */
    public static AppSettings getInstance() {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        return AppSettings.instance;
    }

    /**
     * Re-reads the store from its file, so values written outside this process's cached copy are
     * seen by the next getter.
     */
    @SuppressWarnings("deprecation")
    public final void refresh() {
        // With MODE_MULTI_PROCESS, Android checks whether the preferences file changed on disk
        // when getSharedPreferences is called and reloads it if so; the returned object itself is
        // not used here.
        App.instance.getSharedPreferences("AppSettings", Context.MODE_MULTI_PROCESS);
    }

    // Falls back to the default when the setting is not stored
    private static <T> T valueOrDefault(T value, T defaultValue) {
        // Only null is replaced, so a stored zero, false or empty string is returned as is.
        return value == null ? defaultValue : value;
    }

    // Falls back to the default when the setting is not stored or zero
    private static Integer nonZeroOrDefault(Integer value, Integer defaultValue) {
        // Both null and zero fall back, e.g. (null, 10) gives 10, (0, 10) gives 10, and (7, 10)
        // gives 7; negative values pass through.
        return value == null || value == 0 ? defaultValue : value;
    }

    public final void setLatestWorkshiftEnded(Date date) {
        // Read back with getDate in toDebugString under the same key.
        putDate("LatestWorkshiftEnded", date);
    }

    public final String getActiveWorkshiftId() {
        // Null means no workshift is active; hasActiveWorkshiftId and isWorkshiftActive both rely
        // on this.
        return getString("ActiveWorkshiftId");
    }

    public final boolean hasActiveWorkshiftId() {
        // Same check as isWorkshiftActive; the two always agree.
        return getActiveWorkshiftId() != null;
    }

    public final boolean isWorkshiftActive() {
        return getActiveWorkshiftId() != null;
    }

    public final boolean isEnableAlarmClassTypeChange() {
        // Unlike most flags here, an unset value means enabled, so a device that never received
        // the setting allows the change.
        Boolean isEnableAlarmClassTypeChange = getBoolean("EnableAlarmClassTypeChange");
        if (isEnableAlarmClassTypeChange == null) {
            isEnableAlarmClassTypeChange = true;
        }
        return isEnableAlarmClassTypeChange;
    }

    public final String getDeviceKey() {
        return getString("DeviceKey");
    }

    /**
     * A paired device (one holding a device key) phones home on its own; an unpaired one only when
     * the request forces it.
     */
    public final boolean isPhoneHomeAllowed() {
        // Only a non-null device key counts; an empty stored key still returns true.
        return getDeviceKey() != null;
    }

    public final Integer getDelegationTimeout() {
        // A stored zero is kept here; only an unset value becomes 1.
        Integer delegationTimeout = getInteger("DelegationTimeout");
        if(delegationTimeout == null) {
            delegationTimeout = 1;
        }
        return delegationTimeout;
    }

    public final Integer getGpsIntervalNormalSeconds() {
        Integer interval = getInteger("GpsIntervalNormalSeconds");
        // Zero is treated like unset, so a response that sends 0 still yields a usable interval:
        // null or 0 gives 60, 45 gives 45.
        if (interval == null || interval == 0) {
            interval = 60;
        }
        return interval;
    }

    public final Integer getGpsIntervalPanicSeconds() {
        Integer interval = getInteger("GpsIntervalPanicSeconds");
        // Same rule as the normal interval with a shorter default: null or 0 gives 15.
        if (interval == null || interval == 0) {
            interval = 15;
        }
        return interval;
    }

    public final Integer getGpsIntervalTimerAlarmSeconds() {
        Integer interval = getInteger("GpsIntervalTimerAlarmSeconds");
        // Null or 0 gives 30.
        if (interval == null || interval == 0) {
            interval = 30;
        }
        return interval;
    }

    public final Integer getGpsMeasurementIntervalSeconds() {
        Integer interval = getInteger("GpsMeasurementIntervalSeconds");
        // Unlike the other GPS intervals, zero is a valid stored value and also the default.
        if (interval == null) {
            interval = 0;
        }
        return interval;
    }

    public final String getHeartbeatNumber() {
        return getString("HeartbeatNumber");
    }

    public final int getOnLocationTimerMinutes() {
        // Unset gives 5; the boxed value is unboxed to the int return type.
        Integer minutes = getInteger("OnLocationTimerMinutes");
        if (minutes == null) {
            minutes = 5;
        }
        return minutes;
    }

    public final Integer getInactivityMinutes() {
        Integer inactivity = getInteger("InactivityMinutes");
        // Unset gives 0, and a stored 0 is returned unchanged.
        if (inactivity == null) {
            inactivity = 0;
        }
        return inactivity;
    }

    public final String getLoggedInSessionId() {
        return getString("LoggedInSessionId");
    }

    public final boolean isLoggedIn() {
        // Logged in means a session id is stored; saveLoginSettings writes it as its last step, so
        // a null session id from the server leaves this false.
        return getLoggedInSessionId() != null;
    }

    public final int getServiceProtocolVersion() {
        // Unset gives 100. saveLoginSettings stores null for a non-positive version, so a response
        // version of 0 also reads back as 100.
        Integer version = getInteger("ServiceProtocolVersion");
        if(version == null) {
            return 100;
        }
        return version;
    }

    public final String getServiceUrl() {
        String serviceUrl = getString("ServiceUrl");
        if (serviceUrl == null) {
            // Never returns null, which lets getDeploymentUrl call endsWith without a check.
            return "";
        }
        return serviceUrl;
    }

    /**
     * The deployment's web root: the service URL without the "/v1" API suffix that pairing
     * stores. Empty when no URL is stored.
     */
    public final String getDeploymentUrl() {
        String serviceUrl = getServiceUrl();
        // Strips the three characters of "/v1", e.g. "host/api/v1" has length 11, substring(0, 8)
        // gives "host/api"; a lone "/v1" gives "", and a URL ending in "/v1/" is returned
        // unchanged.
        if (serviceUrl.endsWith("/v1")) {
            return serviceUrl.substring(0, serviceUrl.length() - 3);
        }
        return serviceUrl;
    }

    public final boolean isEnableTimerAlarm() {
        Boolean enableTimerAlarm = getBoolean("EnableTimerAlarm");
        if (enableTimerAlarm == null) {
            enableTimerAlarm = false;
        }
        return enableTimerAlarm;
    }

    public final boolean isEnableMessages() {
        // saveLoginSettings computes this from the protocol version rather than taking it from the
        // response.
        Boolean enableMessages = getBoolean("EnableMessages");
        if (enableMessages == null) {
            enableMessages = false;
        }
        return enableMessages;
    }

    public final boolean isServiceProtocolAbove400() {
        // Strictly greater: a version of 400 gives false and 401 gives true; an unset version
        // reads as 100 and gives false.
        return getServiceProtocolVersion() > 400;
    }

    /**
     * Deviation reports go to the server as DeviationReportRequest, which protocol versions above
     * 400 accept.
     */
    public final boolean isDeviationReportingEnabled() {
        return isServiceProtocolAbove400();
    }

    public final boolean isKeyManagementEnabled() {
        Boolean keyManagementEnabled = getBoolean("KeyManagementEnabled");
        // This and the following boolean flags read an unset key as disabled; only
        // isEnableAlarmClassTypeChange and isEnableNavigation default to true.
        if (keyManagementEnabled == null) {
            return false;
        }
        return keyManagementEnabled;
    }

    public final boolean isBeaconsEnabled() {
        Boolean beaconsEnabled = getBoolean("BeaconsEnabled");
        if (beaconsEnabled == null) {
            return false;
        }
        return beaconsEnabled;
    }

    public final Integer getBeaconSampleIntervalSeconds() {
        Integer beaconSampleIntervalSeconds = getInteger("BeaconSampleIntervalSeconds");
        // Null or 0 gives 5, so a zero sample interval is never returned.
        if (beaconSampleIntervalSeconds == null || beaconSampleIntervalSeconds == 0) {
            beaconSampleIntervalSeconds = 5;
        }
        return beaconSampleIntervalSeconds;
    }

    public final boolean isCompanyPhone() {
        Boolean isCompanyPhone = getBoolean("CompanyPhone");
        if (isCompanyPhone == null) {
            return false;
        }
        return isCompanyPhone;
    }

    public final boolean isEnableDenyDelegation() {
        // Its stored value also decides, during saveLoginSettings, whether DelegationMaxCount is
        // forced to 1.
        Boolean isEnableDenyDelegation = getBoolean("EnableDenyDelegation");
        if (isEnableDenyDelegation == null) {
            return false;
        }
        return isEnableDenyDelegation;
    }

    public final boolean isEnablePushToTalk() {
        Boolean isEnablePushToTalk = getBoolean("EnablePushToTalk");
        if (isEnablePushToTalk == null) {
            return false;
        }
        return isEnablePushToTalk;
    }

    public final boolean isEnableReportNumberMandatory() {
        // The stored value comes from the response's getIsPhoneNumberMandatory.
        Boolean isEnableReportNumberMandatory = getBoolean("EnableReportNumberMandatory");
        if (isEnableReportNumberMandatory == null) {
            return false;
        }
        return isEnableReportNumberMandatory;
    }

    public final boolean isEnableWorkResourceList() {
        Boolean enableWorkResourceList = getBoolean("EnableWorkResourceList");
        if (enableWorkResourceList == null) {
            return false;
        }
        return enableWorkResourceList;
    }

    public final boolean isWorkOrderEventEnabled() {
        // Key and method spell "Workorder" differently; the key is the one saveLoginSettings
        // writes.
        Boolean enableWorkorderEvents = getBoolean("EnableWorkorderEvents");
        if (enableWorkorderEvents == null) {
            return false;
        }
        return enableWorkorderEvents;
    }

    public final boolean isEmergencyAlarmActive() {
        Boolean emergencyAlarmActive = getBoolean("EmergencyAlarmActive");
        if (emergencyAlarmActive == null) {
            return false;
        }
        return emergencyAlarmActive;
    }

    public final boolean isEnableSupervisor() {
        Boolean enableSupervisor = getBoolean("EnableSupervisor");
        if (enableSupervisor == null) {
            return false;
        }
        return enableSupervisor;
    }

    public final boolean isEnableMap() {
        Boolean enableMap = getBoolean("EnableMap");
        if (enableMap == null) {
            return false;
        }
        return enableMap;
    }

    public final boolean isEnableTestPanicAlarm() {
        Boolean enableTestPanicAlarm = getBoolean("EnableTestPanicAlarm");
        if (enableTestPanicAlarm == null) {
            return false;
        }
        return enableTestPanicAlarm;
    }

    /**
     * A panic test counts as running from its start, which clears EmergencyAlarmTestedOnce, until
     * the test is inactivated, which sets it. A workshift change clears it too, so the test state
     * is asked for until a test of the shift has finished. An absent key means no test started.
     */
    public final boolean isPanicTestRunning() {
        // Only a stored false counts as running: absent gives false, true gives false, false gives
        // true. Boolean.FALSE.equals also tolerates a null result without unboxing.
        return Boolean.FALSE.equals(getBoolean("EmergencyAlarmTestedOnce"));
    }

    public final boolean isEnableNavigation() {
        Boolean enableNavigation = getBoolean("EnableNavigation");
        if (enableNavigation == null) {
            // Defaults to enabled when unset, unlike most flags.
            return true;
        }
        return enableNavigation;
    }

    public final String getLoggedInUserId() {
        return getString("LoggedInUserId");
    }

    public final String getLoggedInUsername() {
        return getString("LoggedInUsername");
    }

    public final String getLoggedInEmployeeDisplayName() {
        return getString("LoggedInEmployeeDisplayName");
    }

    /***
     * Saves values from the login response to the preference store.
     *
     * @param context Context is needed for some preference operations.
     * @param username Username is saved to the preference store.
     * @param loginResponse Response of the login request.
     */
    public final void saveLoginSettings(final Context context, final String username, final Dto.LoginResponse loginResponse) {

        // If a different user logs in, a workshift left active by the previous user is cleared.
        // The user ids are compared ignoring case, and a workshift with no user id, or one the
        // repository does not return, is left active. Clearing goes through setActiveWorkshiftId,
        // so it also resets the panic-test flag and posts the change event. Any exception is
        // logged and the login save continues.
        String oldActiveWorkshiftId = getInstance().getActiveWorkshiftId();
        if (oldActiveWorkshiftId != null) {
            try {
                Workshift workshift = WorkAreaRepository.getInstance().getWorkshift(oldActiveWorkshiftId);
                if (workshift != null && workshift.getUserId() != null && !workshift.getUserId().equalsIgnoreCase(loginResponse.getUserId())) {
                    getInstance().setActiveWorkshiftId(null);
                }
            } catch (Exception e) {
                Logger.logException("nv", e);
            }
        }

        // One try wraps all the response fields: if one step throws, the keys written before it
        // stay written, those after it are skipped, and the code after the catch still stores the
        // username, user id and session id.
        try {
            // Times
            AppSettings.getInstance().putString("ServerTime", GsonHelper.toJson(loginResponse.getServerTime()));
            AppSettings.getInstance().putString("DeviceTime", GsonHelper.toJson(Clock.now()));

            // General
            AppSettings.getInstance().putInteger("ServiceProtocolVersion", loginResponse.getProtocolVersion() > 0 ? loginResponse.getProtocolVersion() : null);
            AppSettings.getInstance().putBoolean("AllowDiscoverPatrolByReading", loginResponse.getAllowFindPatrol());

            // User details
            if (loginResponse.getDisplayName() != null) {
                AppSettings.getInstance().putString("LoggedInEmployeeDisplayName", loginResponse.getDisplayName());
            } else {
                AppSettings.getInstance().putString("LoggedInEmployeeDisplayName", username);
            }
            AppSettings.getInstance().putString("LoggedInUserFirstName", loginResponse.getFirstName());
            AppSettings.getInstance().putString("LoggedInUserLastName", loginResponse.getLastName());
            AppSettings.getInstance().putString("PhoneNumber", loginResponse.getPhoneNumber());

            // Company & instance
            AppSettings.getInstance().putString("CompanyName", loginResponse.getCompanyName() != null ? loginResponse.getCompanyName() : "");
            AppSettings.getInstance().putString("InstanceName", loginResponse.getInstanceName() != null ? loginResponse.getInstanceName() : "");

            // Search
            AppSettings.getInstance().putBoolean("AllowSearchPatrols", loginResponse.getAllowSearchPatrols());

            // IxteVik
            AppSettings.getInstance().putBoolean("EnablePushToTalk", loginResponse.getEnablePushToTalk());
            AppSettings.getInstance().putBoolean("EnableWorkResourceList", loginResponse.getEnableWorkResourceList());
            AppSettings.getInstance().putString("IxteVikInstanceName", StringHelper.wrap(loginResponse.getIxteVikInstanceName()));
            AppSettings.getInstance().putString("IxteVikServerUrl", StringHelper.wrap(loginResponse.getIxteVikServerUrl()));

            // AccountWeb URL
            AppSettings.getInstance().putString("AccountWebUrl", loginResponse.getAccountWebUrl());
            AppSettings.getInstance().putBoolean("GtaConfirmWorkOfferRole", loginResponse.getGtaConfirmWorkOfferRole());
            AppSettings.getInstance().putString("LoggedInEmployeeNumber", loginResponse.getEmployeeNr());

            // Allow testing of panic alarm
            AppSettings.getInstance().putBoolean("EnableTestPanicAlarm", loginResponse.getEnableTestPanicAlarm());

            // Settings to make possible change alarm class, type and sender
            AppSettings.getInstance().putBoolean("EnableAlarmGeneration", loginResponse.getAlarmGenerationEnabled());
            // These alarm-change flags read as true when unset in isEnableAlarmClassTypeChange and
            // toDebugString, so a missing response value only disables them if it is stored as
            // false.
            AppSettings.getInstance().putBoolean("EnableAlarmClassTypeChange", loginResponse.getAlarmClassTypeSenderChangeable());
            AppSettings.getInstance().putBoolean("EnableAlarmClassChange", loginResponse.getAlarmClassChangeable());
            AppSettings.getInstance().putBoolean("EnableAlarmTypeChange", loginResponse.getAlarmTypeChangeable());
            AppSettings.getInstance().putBoolean("EnableAlarmSenderChange", loginResponse.getAlarmSenderChangeable());

            // Leave location timeout
            AppSettings.getInstance().putInteger("LeaveLocationTimeout", loginResponse.getCanILeaveTimeoutMinutes());

            // Timer alarm
            AppSettings.getInstance().putBoolean("EnableTimerAlarm", loginResponse.getTimerAlarmEnabled());
            AppSettings.getInstance().putBoolean("TimerAlarmAutomaticallyStoppedOnCanILeave", loginResponse.getTimerAlarmAutomaticallyStoppedOnCanILeave());
            AppSettings.getInstance().putBoolean("TimerAlarmAskUserToStopOnCanILeave", loginResponse.getTimerAlarmAskUserToStopOnCanILeave());

            // NFC gateway tags
            AppSettings.getInstance().putBoolean("NfcScanUsesIdNotData", loginResponse.getNfcScanUsesIdNotData());

            AppSettings.getInstance().putBoolean("GenerateFileForMDM", loginResponse.getGenerateFileForMDM());

            AppSettings.getInstance().putBoolean("GtaRemoveRoleButtonsFromNotification", loginResponse.getGtaRemoveRoleButtonsFromNotification());

            // Ask user for unrestricted battery usage
            AppSettings.getInstance().putBoolean("AskUserForUnrestrictedBatteryUsage", loginResponse.getAskUserForUnrestrictedBatteryUsage());
            AppSettings.getInstance().putBoolean("EditTaskListAllowed", loginResponse.getEditTaskListAllowed());

            // Ping
            AppSettings.getInstance().putInteger("pingSeconds", loginResponse.getPingSeconds());

            AppSettings.getInstance().putBoolean("AllowGpsTracking", loginResponse.getAllowGPSTracking());

            // The response's GPS intervals are stored as given; the getters replace a stored null
            // or 0 for the normal, panic and timer-alarm intervals.
            AppSettings.getInstance().putInteger("GpsIntervalNormalSeconds", loginResponse.getGpsIntervalNormalSeconds());
            AppSettings.getInstance().putInteger("GpsIntervalPanicSeconds", loginResponse.getGpsIntervalPanicSeconds());
            AppSettings.getInstance().putInteger("GpsIntervalTimerAlarmSeconds", loginResponse.getGpsIntervalTimerAlarmSeconds());
            AppSettings.getInstance().putInteger("GpsMeasurementIntervalSeconds", loginResponse.getGpsMeasurementIntervalSeconds());

            AppSettings.getInstance().putInteger("HeartbeatMinutes", loginResponse.getHeartbeatMinutes());
            AppSettings.getInstance().putString("HeartbeatNumber", loginResponse.getHeartbeatNumber());

            // AlarmEditPage
            AppSettings.getInstance().putBoolean("AlarmDelegationEnabled", loginResponse.getAlarmDelegationEnabled());

            // Company dialer
            AppSettings.getInstance().putBoolean("CompanyPhone", loginResponse.getIsCompanyPhone());

            // EventLog
            AppSettings.getInstance().putBoolean("EnableEventLog", loginResponse.getEnableEventLog());

            // Workorder notes
            AppSettings.getInstance().putBoolean("EnableWorkorderNotes", loginResponse.getEnableWorkorderNotes());

            // Show property maps
            AppSettings.getInstance().putBoolean("EnablePropertyMap", loginResponse.getEnablePropertyMap());

            AppSettings.getInstance().putBoolean("EnableWorkorderEvents", loginResponse.getWorkOrderEventEnabled());

            AppSettings.getInstance().putInteger("OnLocationTolerance", loginResponse.getOnLocationTolerance());

            AppSettings.getInstance().putBoolean("EnableWorkOrderLocationChange", loginResponse.getEnableWorkOrderLocationChange());

            AppSettings.getInstance().putBoolean("ShowOwningOperator", true);

            AppSettings.getInstance().putBoolean("EnablePatrolReminder", loginResponse.getEnablePatrolReminder());

            AppSettings.getInstance().putBoolean("OnLocationSetAutomatically", loginResponse.getOnLocationSetAutomatically());

            AppSettings.getInstance().putBoolean("EnableMap", loginResponse.getMapEnabled());

            AppSettings.getInstance().putBoolean("EnableNavigation", loginResponse.getNavigationEnabled());

            AppSettings.getInstance().putBoolean("BeaconsEnabled", loginResponse.getBeaconsEnabled());
            AppSettings.getInstance().putInteger("BeaconSampleIntervalSeconds", loginResponse.getBeaconSampleIntervalSeconds());
            AppSettings.getInstance().putBoolean("BeaconLogDistance", loginResponse.getBeaconLogDistance());
            AppSettings.getInstance().putBoolean("BeaconsProofOfPresence", loginResponse.getBeaconProofOfPresence());
            // These two beacon values are fixed strings written on every login, independent of the
            // response.
            AppSettings.getInstance().putString("BeaconsNameSpace", StringHelper.wrap("com.valvazo.android.beacons"));
            AppSettings.getInstance().putString("BeaconsNameSpaceId", StringHelper.wrap("0x894f5ae3a46a8cb11f80"));

            AppSettings.getInstance().putBoolean("KeyManagementEnabled", loginResponse.getEnableKeyManagement());

            AppSettings.getInstance().putInteger("InactivityMinutes", loginResponse.getInactivityMinutes());

            // The theme goes to a separate preference store through PreferencesHelper, which is
            // why this method takes a Context; it is the only use of context here.
            PreferencesHelper.getInstance().putString(context, "prefs_gta_theme", GsonHelper.toJson(loginResponse.getTheme()));

            AppSettings.getInstance().putBoolean("EnableDenyDelegation", loginResponse.getIsDenyDelegationAllowed());
            AppSettings.getInstance().putBoolean("DelegationAllowed", loginResponse.getDelegationAllowed());
            // A stored zero timeout stays zero, since getDelegationTimeout only replaces an unset
            // value.
            AppSettings.getInstance().putInteger("DelegationTimeout", loginResponse.getDelegationTimeOut());

            AppSettings.getInstance().putBoolean("EnableReportNumberMandatory", loginResponse.getIsPhoneNumberMandatory());
            AppSettings.getInstance().putBoolean("ReportRequiredToLeave", loginResponse.getReportRequiredToLeave());

            AppSettings.getInstance().putBoolean("EnableSupervisor", loginResponse.getIsSupervisor());

            AppSettings.getInstance().putBoolean("EnableSharing", loginResponse.getSharingEnabled());

            // Push notification provider
            String pushNotificationProvider = loginResponse.getPushNotificationProvider();
            // An omitted provider is stored as "Firebase", the same default toDebugString shows
            // for an unset key.
            if (pushNotificationProvider == null) {
                AppSettings.getInstance().putString("PushNotificationProvider", "Firebase");
            } else {
                AppSettings.getInstance().putString("PushNotificationProvider", pushNotificationProvider);
            }
            AppSettings.getInstance().putBoolean("DistressAlarmOnlyToOperators", loginResponse.getDistressAlarmOnlyToOperators());

            AppSettings.getInstance().putBoolean("StartTimerAlarmWhenOnLocation", loginResponse.getStartTimerAlarmWhenOnLocation());
            AppSettings.getInstance().putInteger("OnLocationTimerMinutes", loginResponse.getOnLocationTimerMinutes());

            // Depends on ServiceProtocolVersion having been stored earlier in this method; moving
            // this above that write would use the previous login's version. E.g. version 210 gives
            // false and 211 gives true.
            AppSettings.getInstance().putBoolean("EnableMessages", AppSettings.getInstance().getServiceProtocolVersion() > 210);

            // Reads EnableDenyDelegation written a few lines earlier. When deny is not allowed the
            // max count is forced to 1; otherwise the previously stored count is left untouched,
            // and toDebugString shows 1 if none was ever stored.
            if(!AppSettings.getInstance().isEnableDenyDelegation()) {
                AppSettings.getInstance().putInteger("DelegationMaxCount", 1);
            }
            // Uses >= here, unlike the > used for EnableMessages: version 300 enables instant
            // messages, 299 does not.
            AppSettings.getInstance().putBoolean("EnableInstantMessages", AppSettings.getInstance().getServiceProtocolVersion() >= 300);
        } catch (Exception e) {
            Logger.logException("nv", e);
        }

        // Read back after the try, so if the bulk save failed before CompanyName was written, the
        // previously stored name, or an empty string, is sent to Crashlytics.
        String companyName = getString("CompanyName");
        FirebaseCrashlytics.getInstance().setCustomKey("CompanyName", companyName != null ? companyName : "");

        String userId = loginResponse.getUserId();
        String sessionId = loginResponse.getSessionId();

        // The identity keys are written last and outside the try, so isLoggedIn becomes true only
        // once the session id is stored, even when some settings failed to save.
        AppSettings.getInstance().putString("LoggedInUsername", username);
        AppSettings.getInstance().putString("LoggedInUserId", userId);
        AppSettings.getInstance().putString("LoggedInSessionId", sessionId);
    }

    public final void setActiveWorkshiftId(String workshiftId) {
        // The id is stored through StringHelper.wrap, while the event carries the unwrapped
        // workshiftId.
        putString("ActiveWorkshiftId", StringHelper.wrap(workshiftId));
        // Resetting to false makes isPanicTestRunning return true afterwards, including when the
        // workshift is cleared with null.
        putBoolean("EmergencyAlarmTestedOnce", false);

        EventManager eventManager = new EventManager();
        eventManager.post(new ActiveWorkshiftChangedEvent(workshiftId));
    }

    public final String toDebugString() {
        // Each line shows the value a reader would get: the getter when one exists, otherwise
        // valueOrDefault or nonZeroOrDefault with an inline default. EmergencyAlarmStart is stored
        // as a string and parsed with Long.parseLong, so an unset key shows 0 and a non-numeric
        // value throws NumberFormatException. EnableMessages and DelegationMaxCount are printed in
        // both sections.
        return "ServiceUrl: " + getServiceUrl()
                + "\nDeviceKey: " + getDeviceKey()
                + "\nPhoneNumber: " +
                getString("PhoneNumber")
                + "\nLoggedInUsername: " + getLoggedInUsername()
                + "\nLoggedInEmployeeNumber: " +
                getString("LoggedInEmployeeNumber")
                + "\nLoggedInEmployeeDisplayName: " + getLoggedInEmployeeDisplayName()
                + "\nLoggedInUserFirstName: " +
                getString("LoggedInUserFirstName")
                + "\nLoggedInUserLastName: " +
                getString("LoggedInUserLastName")
                + "\nLoggedInUserId: " + getLoggedInUserId()
                + "\nLoggedInSessionId: " + getLoggedInSessionId()
                + "\nActiveWorkshiftId: " + getActiveWorkshiftId()
                + "\nLatestWorkArea: " +
                getString("LatestWorkArea")
                + "\nLatestWorkshiftStarted: " +
                getDate("LatestWorkshiftStarted")
                + "\nLatestWorkshiftEnded: " +
                getDate("LatestWorkshiftEnded")
                + "\nAllowDiscoverPatrolByReading: " +
                valueOrDefault(getBoolean("AllowDiscoverPatrolByReading"), false)
                + "\nAllowGpsTracking: " +
                valueOrDefault(getBoolean("AllowGpsTracking"), false)
                + "\nAllowSearchPatrols: " +
                valueOrDefault(getBoolean("AllowSearchPatrols"), false)
                + "\nServiceProtocolVersion: " +
                getServiceProtocolVersion()
                + "\nEnablePushToTalk: " + isEnablePushToTalk()
                + "\nEnableWorkResourceList: " + isEnableWorkResourceList()
                + "\nEmergencyAlarmActive: " + isEmergencyAlarmActive()
                + "\nEmergencyAlarmStart: " +
                Long.parseLong(valueOrDefault(getString("EmergencyAlarmStart"), "0"))
                + "\nIxteVikInstanceName: " +
                getString("IxteVikInstanceName")
                + "\nIxteVikServerUrl: " + getString("IxteVikServerUrl")
                + "\nEmergencyAlarmTestedOnce: " +
                valueOrDefault(getBoolean("EmergencyAlarmTestedOnce"), false)
                + "\nHeartbeatNumber: " + getHeartbeatNumber()
                + "\nHeartbeatMinutes: " + nonZeroOrDefault(getInteger("HeartbeatMinutes"), 10)
                + "\nGpsIntervalNormalSeconds: " + getGpsIntervalNormalSeconds()
                + "\nGpsIntervalPanicSeconds: " + getGpsIntervalPanicSeconds()
                + "\nGpsIntervalTimerAlarmSeconds: " + getGpsIntervalTimerAlarmSeconds()
                + "\nGpsMeasurementIntervalSeconds: " + getGpsMeasurementIntervalSeconds()
                + "\npingSeconds: " +
                nonZeroOrDefault(getInteger("pingSeconds"), 60)
                + "\nEnableTestPanicAlarm: " + isEnableTestPanicAlarm()
                + "\nEnableAlarmGeneration: " +
                valueOrDefault(getBoolean("EnableAlarmGeneration"), true)
                + "\nEnableAlarmClassTypeChange: " + isEnableAlarmClassTypeChange()
                + "\nEnableAlarmClassChange: " +
                valueOrDefault(getBoolean("EnableAlarmClassChange"), true)
                + "\nEnableAlarmTypeChange: " +
                valueOrDefault(getBoolean("EnableAlarmTypeChange"), true)
                + "\nEnableAlarmSenderChange: " +
                valueOrDefault(getBoolean("EnableAlarmSenderChange"), true)
                + "\nLeaveLocationTimeout: " + valueOrDefault(getInteger("LeaveLocationTimeout"), 2)
                + "\nOnLocationSetAutomatically: " +
                valueOrDefault(getBoolean("OnLocationSetAutomatically"), false)
                + "\nEnableTimerAlarm: " + isEnableTimerAlarm()
                + "\nTimerAlarmAutomaticallyStoppedOnCanILeave: " +
                valueOrDefault(getBoolean("TimerAlarmAutomaticallyStoppedOnCanILeave"), false)
                + "\nTimerAlarmAskUserToStopOnCanILeave: " +
                valueOrDefault(getBoolean("TimerAlarmAskUserToStopOnCanILeave"), false)
                + "\nEnablePropertyMap: " +
                valueOrDefault(getBoolean("EnablePropertyMap"), false)
                + "\nAlarmDelegationEnabled: " +
                valueOrDefault(getBoolean("AlarmDelegationEnabled"), true)
                + "\nEnableEventLog: " +
                valueOrDefault(getBoolean("EnableEventLog"), false)
                + "\nCompanyPhone: " + isCompanyPhone()
                + "\nEnableWorkorderNotes: " +
                valueOrDefault(getBoolean("EnableWorkorderNotes"), false)
                + "\nEnableWorkorderEvents: " +
                valueOrDefault(getBoolean("EnableWorkorderEvents"), false)
                + "\nInactivityMinutes: " + getInactivityMinutes()
                + "\nNfcScanUsesIdNotData: " +
                valueOrDefault(getBoolean("NfcScanUsesIdNotData"), false)
                + "\nGenerateFileForMDM: " +
                valueOrDefault(getBoolean("GenerateFileForMDM"), false)
                + "\nGtaRemoveRoleButtonsFromNotification: " +
                valueOrDefault(getBoolean("GtaRemoveRoleButtonsFromNotification"), false)
                + "\nEnableMessages: " + isEnableMessages()
                + "\nCompanyName: " +
                getString("CompanyName")
                + "\nInstanceName: " + getString("InstanceName")
                + "\nOnLocationTolerance: " + valueOrDefault(getInteger("OnLocationTolerance"), 0)
                + "\nEnablePatrolReminder: " +
                valueOrDefault(getBoolean("EnablePatrolReminder"), false)
                + "\nEnableWorkOrderLocationChange: " +
                valueOrDefault(getBoolean("EnableWorkOrderLocationChange"), false)
                + "\nShowOwningOperator: " +
                valueOrDefault(getBoolean("ShowOwningOperator"), false)
                + "\nAskUserForUnrestrictedBatteryUsage: " +
                valueOrDefault(getBoolean("AskUserForUnrestrictedBatteryUsage"), false)
                + "\nEditTaskListAllowed: " +
                valueOrDefault(getBoolean("EditTaskListAllowed"), false)
                + "\nBeaconsEnabled: " + isBeaconsEnabled()
                + "\nBeaconLogDistance: " +
                valueOrDefault(getBoolean("BeaconLogDistance"), false)
                + "\nBeaconsProofOfPresence: " +
                valueOrDefault(getBoolean("BeaconsProofOfPresence"), false)
                + "\nBeaconSampleIntervalSeconds: " + getBeaconSampleIntervalSeconds()
                + "\nBeaconsNameSpace: " + getString("BeaconsNameSpace")
                + "\nBeaconsNameSpaceId: " + getString("BeaconsNameSpaceId")
                + "\nEnableMap: " + isEnableMap()
                + "\nEnableNavigation: " + isEnableNavigation()
                + "\nEnableSupervisor: " + isEnableSupervisor()
                + "\nDelegationMaxCount: " + valueOrDefault(getInteger("DelegationMaxCount"), 1)
                + "\nEnableDenyDelegation: " + isEnableDenyDelegation()
                + "\nDelegationTimeout: " + getDelegationTimeout()
                + "\nDelegationAllowed: " + valueOrDefault(getBoolean("DelegationAllowed"), true)
                + "\nReportRequiredToLeave: " + valueOrDefault(getBoolean("ReportRequiredToLeave"), false)
                + "\n\nLocal configuration values: \n" +
                "\nEnableMessages: " + isEnableMessages()
                + "\nEnableInstantMessages: " + valueOrDefault(getBoolean("EnableInstantMessages"), false)
                + "\nDelegationMaxCount: " + valueOrDefault(getInteger("DelegationMaxCount"), 1)
                + "\nEnableSharing: " + valueOrDefault(getBoolean("EnableSharing"), false)
                + "\nPushNotificationProvider: " + valueOrDefault(getString("PushNotificationProvider"), "Firebase")
                + "\nDistressAlarmOnlyToOperators: " + valueOrDefault(getBoolean("DistressAlarmOnlyToOperators"), false)
                + "\nStartTimerAlarmWhenOnLocation: " + valueOrDefault(getBoolean("StartTimerAlarmWhenOnLocation"), false)
                + "\nLastAppForeground: " + getDate("LastAppForeground")
                + "\nOnLocationTimerMinutes: " + getOnLocationTimerMinutes();
    }
}
