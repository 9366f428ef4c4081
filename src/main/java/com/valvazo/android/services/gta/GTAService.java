/*
 * Runs as the app's foreground service: it keeps one ongoing status notification (id 1) current
 * and starts or stops its optional components as login, workshift and settings change. The
 * managers' callbacks (authentication, work data, network, device, workshift events) all land here
 * and call the update* methods, which add or remove a component from settings and login state.
 * Network and ping results feed the connected flag and lastPingTime, which updateNotification
 * turns into an online or offline status. After each update, pingRunnable is re-posted for two
 * ping intervals later, so it fires only if no newer update arrives first. PTT state is read from
 * ixteVikComponent and sent out through serviceManager.
 */
package com.valvazo.android.services.gta;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.valvazo.android.App;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityComponent;
import com.valvazo.android.services.gta.components.AttachmentComponent.AttachmentComponent;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationComponent;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseDataComponent.BaseDataComponent;
import com.valvazo.android.services.gta.components.BluetoothComponent.BluetoothComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.EventLogComponent.EventLogComponent;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportComponent;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsComponent;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationComponent;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.services.gta.components.InstantMessagesComponent.InstantMessagesComponent;
import com.valvazo.android.services.gta.components.KeyManagementComponent.KeyManagementComponent;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmComponent;
import com.valvazo.android.services.gta.components.MessageComponent.MessageComponent;
import com.valvazo.android.services.gta.components.NetworkComponent.NetworkComponent;
import com.valvazo.android.services.gta.components.NetworkComponent.NetworkManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmComponent;
import com.valvazo.android.services.gta.components.RolesComponent.RolesComponent;
import com.valvazo.android.services.gta.components.ScanningComponent.ScanningComponent;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorComponent;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent.WorkOrderClientLocationComponent;
import com.valvazo.android.services.gta.components.WorkOrderEvent.WorkOrderEventComponent;
import com.valvazo.android.services.gta.components.WorkOrderNotesComponent.WorkOrderNotesComponent;
import com.valvazo.android.services.gta.components.WorkOrderProperty.WorkOrderPropertyComponent;
import com.valvazo.android.services.gta.components.WorkResourcesComponent.WorkResourcesComponent;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftComponent;
import com.valvazo.android.services.support.BaseService;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.services.support.event.events.ForegroundServiceInactivityWarningEvent;
import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.EventHub;
import unnamed.AppLogger;
import unnamed.AppSettings;
import unnamed.BaseForegroundService;
import unnamed.DispatchRunnable;
import unnamed.Clock;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DatabaseProvider;
import unnamed.DeadlineTicker;
import unnamed.InactivityPreferences;
import unnamed.RefreshCoroutine;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.ServiceStateHolder;
import unnamed.WorkAreaRepository;

public class GTAService extends BaseForegroundService
        implements WorkDataManager.IWorkData, EventManager.IActiveWorkshiftChanged, NetworkManager.INetwork, IGTAService, AuthenticationManager.IAuthentication, DeviceManager.IDevice{

    /**
     * Treated as "not set" for the pingSeconds setting: a stored 0 is handled like a missing value
     * and falls back to 60 seconds.
     */
    public static final int INITIAL_INT = 0;

    public AuthenticationManager authenticationManager;
    public WorkDataManager workDataManager;
    public NetworkManager networkManager;
    public DeviceManager deviceManager;
    public EventManager eventManager;
    public final EventHub eventHub = EventHub.getInstance();
    public WorkResourceRepositoryImpl workResourceRepository;
    public InactivityPreferences appPreferences;
    public ServiceStateHolder serviceStateHolder;
    public NotificationManager notificationManager;

    /**
     * Last value from onConnectionChanged; updateNotification reports online only while this is
     * true and the last ping is recent enough.
     */
    public boolean connected;
    /**
     * Wall-clock time of the last successful ping, in milliseconds; it stays 0 until the first
     * valid ping, so the status shows offline until then.
     */
    public long lastPingTime;

    /**
     * Location permission state used for the last startForeground call; onStartCommand compares
     * against it to decide whether to restart in the foreground with a new service type.
     */
    public boolean hasLocationPermission;

    /**
     * Re-posted by every full updateNotification run with a delay of two ping intervals, and
     * removed first each time, so at most one copy is pending.
     */
    public final DeadlineTicker pingRunnable;

    public GTAServiceManager serviceManager;
    public BaseDataComponent baseDataComponent;
    public NetworkComponent networkComponent;
    public ThemeComponent themeComponent;
    public ActivityComponent activityComponent;
    public AuthenticationComponent authenticationComponent;
    public BluetoothComponent bluetoothComponent;
    public WorkshiftComponent workshiftComponent;
    public GTALocationComponent locationComponent;
    public MessageComponent messageComponent;
    public GTANotificationComponent notificationComponent;
    public EventLogComponent eventLogComponent;
    public WorkDataComponent workDataComponent;
    public ChangesComponent changesComponent;
    public WorkOrderClientLocationComponent workOrderClientLocationComponent;
    public RolesComponent rolesComponent;
    public PanicAlarmComponent panicAlarmComponent;
    public LeaveAlarmComponent leaveAlarmComponent;
    public EventReportComponent eventReportComponent;
    public WorkOrderNotesComponent workOrderNotesComponent;
    public WorkResourcesComponent workResourcesComponent;
    public DeviceComponent deviceComponent;
    public ClientLocationComponent clientLocationComponent;
    public ExternalAppsComponent externalAppsComponent;
    public AttachmentComponent attachmentComponent;
    public ScanningComponent scanningComponent;
    public GTAMapComponent mapComponent;
    public InstantMessagesComponent instantMessagesComponent;
    public SupervisorComponent supervisorComponent;
    public WorkOrderEventComponent workOrderEventComponent;
    public WorkOrderPropertyComponent workOrderPropertyComponent;
    public GTABeaconComponent beaconComponent;
    public IxteVikComponent ixteVikComponent;
    public KeyManagementComponent keyManagementComponent;

    public GTAService() {
        injected = false;
        pingRunnable = new DeadlineTicker(this, 1, false);
        hasLocationPermission = false;
    }

    @Override
    public final void onCreate() {
        // The managers must be set before this runs, because it registers this service as their
        // listener right away; onDestroy clears the same registrations.
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        eventManager.subscribeActiveWorkshiftChanged(this);
        workDataManager.register(this);
        authenticationManager.setListener(this);
        networkManager.setListener(this);
        networkManager.sendRequest(null, "state_connected");
        deviceManager.setListener(this);
        // Checks once, 5000 ms after creation, that the service has come to run in the foreground.
        handler.postDelayed(new DispatchRunnable(this, 16), 5000L);
    }

    @Override
    public final void onDestroy() {
        // Undoes each registration made in onCreate, so the managers no longer call back into a
        // destroyed service.
        super.onDestroy();
        workDataManager.unregister();
        eventManager.unsubscribeActiveWorkshiftChanged();
        authenticationManager.clearListener();
        networkManager.clearListener();
        deviceManager.clearListener();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Fine or coarse permission is enough for the location service type; the result is
        // compared with the stored field further down.
        boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(App.instance, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(App.instance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasLocationPermission = hasFineLocationPermission || hasCoarseLocationPermission;

        // Below API 29 there is no separate background location permission, so the flag stays true
        // and the service always goes to the foreground.
        boolean appForegroundOrHasBackgroundLocationPermission = true;
        if (Build.VERSION.SDK_INT >= 29) {
            appForegroundOrHasBackgroundLocationPermission = ContextCompat.checkSelfPermission(App.instance, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);

        boolean isInForeground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        // The service may go to the foreground when the process is in the foreground or has
        // background location; otherwise it records a non-thrown exception to Crashlytics and
        // stops itself.
        if (isInForeground || appForegroundOrHasBackgroundLocationPermission) {

            // A service that is not yet in the foreground is treated as newly created, so the
            // notification and startForeground run again.
            boolean serviceRecreated = !isServiceForeground(getBaseContext());
            // A change in either direction forces a new startForeground so the declared service
            // type matches the current permission.
            boolean locationPermissionChanged = GTAService.this.hasLocationPermission != hasLocationPermission;

            if (serviceRecreated || locationPermissionChanged) {
                Notification notification = createNotification(AppSettings.getInstance().getServiceUrl().isEmpty() == false,
                        false,
                        R.drawable.ic_stat_notify_offline,
                        getResources().getColor(R.color.dOrange),
                        getString(R.string.GTDOMAIN_OFFLINE));

                if (Build.VERSION.SDK_INT >= 29) {
                    // Location is added to the service type only when location is granted; for
                    // example, with only coarse permission the type is DATA_SYNC | LOCATION, with
                    // none it is DATA_SYNC alone.
                    ServiceCompat.startForeground(this, 1, notification, hasLocationPermission ?
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC | ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION :
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(1, notification);
                }

                // Stored only after startForeground, so the next start compares against the type
                // that was actually declared.
                GTAService.this.hasLocationPermission = hasLocationPermission;
                // Reset entries whose upload was interrupted
                OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                try {
                    // Runs only on this start-to-foreground path, so attachments left "uploading"
                    // by a killed process go back to "not_uploaded"; database errors are logged
                    // and do not stop the service.
                    UpdateBuilder builder = helper.daoProvider.getMediaAttachmentDao().updateBuilder();
                    builder.updateColumnValue("status", "not_uploaded");
                    builder.where().eq("status", "uploading");
                    builder.update();
                } catch (SQLException | java.sql.SQLException e) {
                    AppLogger.logError("OrmLiteDatabaseHelper", e);
                }
            }
        } else {
            Log.w("GTAService", "App is in background and does not have background location permission, cannot start foreground service with location permission!");
            FirebaseCrashlytics.getInstance().recordException(new BackgroundLocationServiceNotAllowedException("App is in background and does not have background location permission, cannot start foreground service!"));
            stopSelf();
        }

        // From API 35 on, the service warns once the app has not been in the foreground for a long
        // time.
        if (Build.VERSION.SDK_INT >= 35) {
            Date lastForegroundDate = AppSettings.getInstance().getDate("LastAppForeground");
            Objects.toString(lastForegroundDate);
            if (lastForegroundDate != null) {
                long currentDateMs = Clock.now().getTime();
                Date lastAppForegroundDate = AppSettings.getInstance().getDate("LastAppForeground");
                Objects.toString(lastAppForegroundDate);
                // Example: last foreground 6 hours ago gives 360 minutes, above the 300-minute
                // limit, so a warning event with false is posted unless the flag says it was
                // already displayed.
                long currentTimeDiff = currentDateMs - lastAppForegroundDate.getTime();
                long currentTimeDiffInMins = TimeUnit.MILLISECONDS.toMinutes(currentTimeDiff);
                // 300 minutes (5 hours)
                if (appPreferences.preferences.getBoolean("HAS_DISPLAYED_INACTIVITY_NOTIFICATION", false) == false && currentTimeDiffInMins > 300) {
                    RxBusProvider.bus.post(new ForegroundServiceInactivityWarningEvent(false));
                }
            }
        }

        // START_STICKY: the system re-creates the service after it has been killed
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
    }

    /**
     * The system calls this when the foreground service's time limit runs out; the flag is cleared
     * so the warning can show again, a warning event with true is posted, and the service stops.
     */
    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        appPreferences.preferences.edit().putBoolean("HAS_DISPLAYED_INACTIVITY_NOTIFICATION", false).apply();
        RxBusProvider.bus.post(new ForegroundServiceInactivityWarningEvent(true));
        stopSelf();
    }

    /**
     * Builds the ongoing status notification; showTitle false drops the title, and
     * backToMainActivity picks whether a tap opens MainActivity or DevicePairingActivity.
     */
    public final Notification createNotification(boolean backToMainActivity, boolean showTitle, int resourcesId, int color, String statusText) {
        // The channel is created only on first use; later calls reuse it, so changes to its
        // settings here do not reach a channel that already exists.
        if (notificationManager.getNotificationChannel("GTAServiceNotificationChannel") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("GTAServiceNotificationChannel", "GTA Service notification channel", NotificationManager.IMPORTANCE_DEFAULT);

            // Disable lights, vibration and sound for the channel
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(GTAService.this, "GTAServiceNotificationChannel")
                .setSmallIcon(resourcesId)
                .setContentTitle(getString(R.string.os_notification_online_status))
                .setContentText(statusText)
                .setColor(color);

        if (showTitle == false) {
            builder.setContentTitle(null);
        }

        Intent intent;

        if (backToMainActivity) {
            intent = new Intent(GTAService.this, MainActivity.class);
        } else {
            intent = new Intent(GTAService.this, DevicePairingActivity.class);
        }

        // Work around mutable/immutable issue
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the
            // intent of the same pending intent instead of adding another.
            pendingIntent = TaskStackBuilder.create(GTAService.this)
                    .addNextIntent(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = TaskStackBuilder.create(GTAService.this)
                    .addNextIntent(intent)
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder.setContentIntent(pendingIntent);
        // Set ongoing so it cannot be dismissed
        builder.setOngoing(true);
        return builder.build();
    }

    /**
     * Starts the service again through its manager unless it is running in the foreground.
     */
    public static void ensureRunning(Context context) {
        if (!isServiceForeground(context)) {
            new GTAServiceManager(context).startGtaService();
        }
    }

    /**
     * Scans the running services for this class and returns the foreground flag of the first
     * match; false when the service is not listed at all.
     */
    public static boolean isServiceForeground(Context appContext) {
        ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GTAService.class.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }

    /**
     * Unlike onLoginState, this removes the panic alarm component and resets the shared service
     * state; the supervisor component still follows the stored login flag.
     */
    @Override
    public final void onLogout(int reasonId, boolean forced) {

        updateWorkResourcesComponent();

        updateIxteVikComponent();
        removeComponent(panicAlarmComponent);
        updateMapComponent();
        updateInstantMessagesComponent();
        if (AppSettings.getInstance().isLoggedIn()) {
            addComponent(supervisorComponent);
        } else {
            removeComponent(supervisorComponent);
        }
        serviceStateHolder.reset();
    }
    /**
     * Counterpart of onLogout: the same update calls, but the panic alarm component is added and
     * the service state is kept.
     */
    @Override
    public final void onLoginState(LoginState state) {

        updateWorkResourcesComponent();

        updateIxteVikComponent();
        addComponent(panicAlarmComponent);
        updateMapComponent();
        if (AppSettings.getInstance().isLoggedIn()) {
            addComponent(supervisorComponent);
        } else {
            removeComponent(supervisorComponent);
        }
        updateInstantMessagesComponent();
    }

    /**
     * Only a result of 1 acts; any other value leaves the components as they are.
     */
    @Override
    public final void onAuthCheck(int result) {

        if (1 == result) {
            updateIxteVikComponent();
            addComponent(panicAlarmComponent);
        }
    }

    /**
     * Work order event and property components run only while an active workshift id is stored;
     * the notification is rebuilt so the work area name shows or goes away.
     */
    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event) {
        App app = App.instance;

        updateIxteVikComponent();
        addComponent(panicAlarmComponent);
        if (AppSettings.getInstance().hasActiveWorkshiftId()) {
            // Start up app components
            addComponent(workOrderEventComponent);
            addComponent(workOrderPropertyComponent);
        } else {
            // Shut down app components
            removeComponent(workOrderEventComponent);
            removeComponent(workOrderPropertyComponent);
        }
        updateBeaconComponent();
        updateNotification();
    }
    @Override
    public final void onWorkShiftChanged(String workshiftId) {}
    @Override
    public final void onWorkOrdersLoaded(String workshiftId, boolean success) {
        // A failed load does nothing; on success a RefreshCoroutine is launched on the main
        // dispatcher in the global scope, so it outlives this callback.
        if (success) {
            RefreshCoroutine block = new RefreshCoroutine(this, 2);
            // The refresh runs on the main thread, in the process-wide scope.
            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
            CoroutineStart start = CoroutineStart.DEFAULT;
            CoroutineLauncher.launch(CoroutineScopes.global, dispatcher, block);
        }
    }
    @Override
    public final void onWorkOrderTaskChanged(String taskId) {}
    @Override
    public final void onWorkOrderCreated(boolean result, String result2, WorkOrder workOrder) {}
    @Override
    public final void onWorkOrderDelegated(WorkOrder workOrder) {}
    @Override
    public final void onWorkOrderChanged(String workOrderId) {}
    @Override
    public final void onKeyItemScanned(String workOrderId, String taskId, String type, String keyId, boolean ok, boolean check) {}
    @Override
    public final void onDataValueScanned(List valueIds) {}
    @Override
    public final void onLocationDeadlineReached(WorkOrder workOrder) {}
    @Override
    public final void onPatrolDeadlineReached(List extensions) {}
    @Override
    public final void onCloseToOnLocation(WorkOrder workOrder, double distance) {}

    @Override
    public final void onInstanceUrlResult(String serverUrl, boolean isValid) {
        if (isValid) {
            updateNotification();
        }
    }

    @Override
    public final void onWorkSpecChanged(String specId) {}

    /**
     * Only a valid ping moves lastPingTime forward, but the notification is rebuilt either way, so
     * repeated failures let the status age into offline.
     */
    @Override
    public final void onPingResult(boolean isValid, long pingTime) {
        if (isValid) {
            lastPingTime = System.currentTimeMillis();
        }
        updateNotification();
    }

    /**
     * Rebuilds the notification at once so the online or offline status follows the connection.
     */
    @Override
    public final void onConnectionChanged(boolean isConnected) {
        connected = isConnected;
        updateNotification();
    }

    @Override
    public final void onMessageReceived(String message) {}
    @Override
    public final void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask) {}
    @Override
    public final void onPairDeviceResult(String deviceKey, boolean isValid) {
        if (isValid) {
            updateNotification();
        }
    }

    @Override
    public final void onDevicePairingReset(boolean isValid) {
        if (isValid) {
            updateNotification();
        }
    }

    public final void refreshPttState() {
        broadcastPttState();
    }

    /**
     * The work resource list setting wins: when it is off the component is removed even for a
     * logged-in user.
     */
    public final void updateWorkResourcesComponent() {
        if (AppSettings.getInstance().isEnableWorkResourceList() == false) {
            removeComponent(workResourcesComponent);
            return;
        }

        if (AppSettings.getInstance().isLoggedIn()) {
            addComponent(workResourcesComponent);
        } else {
            removeComponent(workResourcesComponent);
        }
    }

    public final void updateInstantMessagesComponent() {
        if (AppSettings.getInstance().isLoggedIn()) {
            Boolean enabledSetting = AppSettings.getInstance().getBoolean("EnableInstantMessages");
            // A missing setting counts as disabled.
            boolean enabled = enabledSetting == null ? false : enabledSetting.booleanValue();
            if (enabled) {
                addComponent(instantMessagesComponent);
                return;
            }
        }

        // Reached when logged out or when instant messages are disabled.
        if (instantMessagesComponent != null) {
            removeComponent(instantMessagesComponent);
        }
    }

    public final void updateBeaconComponent() {

        // With beacons disabled nothing changes, so a beacon component that was already added
        // stays as it is.
        if (AppSettings.getInstance().isBeaconsEnabled() == false) {
            return;
        }

        // Beacons need both a login and an active workshift; losing either removes the component.
        if (AppSettings.getInstance().isLoggedIn() && AppSettings.getInstance().isWorkshiftActive()) {
            addComponent(beaconComponent);
        } else {
            removeComponent(beaconComponent);
        }
    }

    public final void updateMapComponent() {
        // With the map disabled the component is left as it is, not removed.
        if (AppSettings.getInstance().isEnableMap() == false) {
            return;
        }

        if (AppSettings.getInstance().isLoggedIn()) {
            addComponent(mapComponent);
        } else {
            removeComponent(mapComponent);
        }
    }

    /**
     * The component runs only while isIxteVikReady holds and a workshift is active.
     */
    public final void updateIxteVikComponent() {
        if (isIxteVikReady() && AppSettings.getInstance().isWorkshiftActive()) {
            addComponent(ixteVikComponent);
        } else {
            removeComponent(ixteVikComponent);
        }
    }

    /**
     * Picks one of four notification states: no service URL, URL but logged out, logged in with an
     * active workshift, or logged in without one.
     */
    public final void updateNotification() {
        // The pending copy is removed first so it cannot fire while the notification is rebuilt.
        pingRunnable.armed = true;
        BaseService service = (GTAService) pingRunnable.service;
        service.handler.removeCallbacks(pingRunnable);

        Integer pingSeconds = AppSettings.getInstance().getInteger("pingSeconds");
        if (pingSeconds == null || pingSeconds == INITIAL_INT) {
            pingSeconds = 60;
        }


        // Online while connected and the last ping is younger than two ping intervals
        long pingMaxAcceptable = (pingSeconds * 2L) * 1000;
        long pingAgeMs = System.currentTimeMillis() - lastPingTime;
        boolean canPing = pingAgeMs < pingMaxAcceptable;

        boolean statusOnline = connected && canPing;

        AppSettings.getInstance().isCompanyPhone();

        // Without a service URL the status is shown red and a tap opens device pairing; this early
        // return leaves pingRunnable unposted.
        if (AppSettings.getInstance().getServiceUrl().isEmpty()) {
            String statusText = getString(R.string.on_logged_out);
            int iconColor = getResources().getColor(R.color.state_red);
            Notification notification = createNotification(false, false, R.drawable.ic_stat_notify_offline, iconColor, statusText);
            notificationManager.notify(1, notification);
            return;
        }

        // URL set but logged out: green icon, tap opens MainActivity, and pingRunnable again stays
        // unposted.
        if (AppSettings.getInstance().getServiceUrl().isEmpty() == false && AppSettings.getInstance().isLoggedIn() == false) {
            String statusText = getString(R.string.on_logged_out);
            Notification notification = createNotification(true, false, R.drawable.ic_stat_notify_online, getResources().getColor(R.color.state_green), statusText);
            notificationManager.notify(1, notification);
            return;
        }

        if (AppSettings.getInstance().isWorkshiftActive()) {
            int iconResource;
            int iconColor;
            String statusString = "";
            // The work area name follows the online or offline prefix; it stays empty when the
            // workshift is not found, leaving just the prefix and ": ".
            Workshift workshift = WorkAreaRepository.getInstance().getWorkshift(AppSettings.getInstance().getActiveWorkshiftId());
            if (workshift != null) {
                statusString = workshift.getWorkareaName();
            }
            if (statusOnline) {
                iconResource = R.drawable.ic_stat_notify_online;
                iconColor = getResources().getColor(R.color.state_green);
                statusString = getString(R.string.on_online) + ": " + statusString;
            } else {
                iconResource = R.drawable.ic_stat_notify_offline;
                iconColor = getResources().getColor(R.color.dOrange);
                statusString = getString(R.string.GTDOMAIN_OFFLINE) + ": " + statusString;
            }

            Notification notification = createNotification(true, true, iconResource, iconColor, statusString);
            notificationManager.notify(1, notification);
        } else {
            int iconResource;
            int iconColor;
            String statusString;
            if (statusOnline) {
                iconResource = R.drawable.ic_stat_notify_online;
                iconColor = getResources().getColor(R.color.state_green);
                statusString = getString(R.string.on_online) + ": " + getString(R.string.on_logged_in);
            } else {
                iconResource = R.drawable.ic_stat_notify_offline;
                iconColor = getResources().getColor(R.color.dOrange);
                statusString = getString(R.string.GTDOMAIN_OFFLINE) + ": " + getString(R.string.on_logged_in);
            }

            Notification notification = createNotification(true, true, iconResource, iconColor, statusString);
            notificationManager.notify(1, notification);
        }

        // Only the two logged-in branches get here, so only they post a new pingRunnable.
        pingRunnable.armed = true;
        service.handler.removeCallbacks(pingRunnable);

        Handler handler = service.handler;
        pingSeconds = AppSettings.getInstance().getInteger("pingSeconds");
        if (pingSeconds == null || pingSeconds == INITIAL_INT) {
            pingSeconds = 60;
        }

        // The delay is two ping intervals, the same span used for the online check; example:
        // pingSeconds 30 gives 60000 ms.
        handler.postDelayed(pingRunnable, ((pingSeconds * 2L) * 1000));
    }

    /**
     * Sends the PTT state as a response with action "gta_ptt_state", the action that
     * GTAServiceManager.onResponse unpacks for its listener.
     */
    public final void broadcastPttState() {
        boolean pttEnabled = false;
        boolean pttConnected = false;
        boolean pttPanicAlarm = false;

        // PTT state stays all false unless the IxteVik component runs and group talk is ready.
        if (ixteVikComponent.started && isIxteVikReady()) {
            IxteVikComponent component = ixteVikComponent;
            // The "authorized" extra carries component.connected, the "connected" extra carries
            // onlineMode and the panic extra carries alarmActive.
            pttEnabled = component.connected;
            pttConnected = component.onlineMode;
            pttPanicAlarm = component.alarmActive;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_ptt_authorized", pttEnabled);
        bundle.putBoolean("extra_ptt_connected", pttConnected);
        bundle.putBoolean("extra_ptt_panic_alarm_enabled", pttPanicAlarm);
        serviceManager.sendResponse(bundle, "gta_ptt_state");
    }

    /**
     * Returns true when the package is missing or its version code is under the limit; a missing
     * package leaves versionCode at -1, which is below 532.
     */
    public static boolean isIxteVikVersionTooOld() {
        int minCompat = 532;
        int versionCode = -1;

        PackageManager packageManager = App.instance.getPackageManager();
        try {
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo("com.ixtevik.android", 0);
            versionCode = packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException error) {
            Log.w("GTAService", "ixteVikVersionTooOld() PackageManager.NameNotFoundException");
        }

        // Version codes from 10000 up are checked against 10000 plus the limit: 10531 is too old,
        // 10532 is not.
        if (versionCode >= 10000 && versionCode < (10000 + minCompat)) {
            return true;
        }

        return versionCode < minCompat;
    }

    /**
     * Any NameNotFoundException means not installed; no other outcome is checked.
     */
    public static boolean isIxteVikInstalled() {
        PackageManager packageManager = App.instance.getPackageManager();
        boolean installed = false;

        try {
            packageManager.getPackageInfo("com.ixtevik.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException error) {
        }

        return installed;
    }

    /**
     * True only when an active workshift id is stored, that workshift is found, and its token id,
     * realm and token secret are all non-null; empty strings still count.
     */
    public static boolean hasValidWorkshiftCredentials() {
        String workshiftId = AppSettings.getInstance().getActiveWorkshiftId();
        boolean result = false;

        if (workshiftId != null) {
            Workshift workshift = WorkAreaRepository.getInstance().getWorkshift(workshiftId);
            if (workshift != null) {
                String deviceId = workshift.getTokenId();
                String realm = workshift.getRealm();
                String devicePass = workshift.getTokenSecret();

                if (deviceId != null && realm != null && devicePass != null) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Returns the push-to-talk setting, not the login state.
     */
    public static boolean isLoggedIn() {
        boolean enabled = AppSettings.getInstance().isEnablePushToTalk();
        return enabled;
    }

    /**
     * Checks run in order and stop at the first false, so the package lookup and repository read
     * are skipped when push-to-talk is off.
     */
    public static boolean isIxteVikReady() {
        boolean ready = isLoggedIn() && isIxteVikInstalled() && hasValidWorkshiftCredentials();
        return ready;
    }

    /**
     * Created only to be recorded in Crashlytics when a foreground start is refused; it is not
     * thrown.
     */
    public static class BackgroundLocationServiceNotAllowedException extends Exception {
        public BackgroundLocationServiceNotAllowedException(String msg) {
            super(msg);
        }
    }
}
