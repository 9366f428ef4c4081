package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.GTADialogActivity;
import com.valvazo.android.ui.activities.LoginActivity;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderMoreFragment;
import com.valvazo.android.ui.fragments.MessageListFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.DashboardFragment;
import unnamed.DatabaseProvider;
import unnamed.DeviceItemView;
import unnamed.GTAMapFragment;
import unnamed.LocalBroadcaster;
import unnamed.MessageDetailView;
import unnamed.MessageStore;
import unnamed.WorkOrderTaskDetailsFragment;
import unnamed.WorkOrderTaskDialog;
import unnamed.WorkOrderTaskItemView;
import unnamed.WorkOrderTasksFragment;
import unnamed.WorkshiftListFragment;

/** Setup that the job tests share. */
final class JobsTestSupport {

    private JobsTestSupport() {
    }

    /**
     * Robolectric's networks carry no type name, which a device's always have and which the
     * service's network component reads: name them as a device does.
     */
    static void nameNetworks() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Puts the device on a connected Wi-Fi network, named as a device's is. */
    static void onWifi() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        nameNetworks();
    }

    /** The service of the test's login: each test's app runs one. */
    private static GTAService service;

    /**
     * Starts the stand-in server unless the test has started it (to give it data first), points
     * the device's pairing and service-check hosts at it and pairs the device on the pairing
     * screen with the server's token, GTAService handling the requests.
     */
    static void pairDevice() throws IOException {
        String host = "http://127.0.0.1:" + (RestStubServer.port() != 0 ? RestStubServer.port() : RestStubServer.start(0));
        System.setProperty("gta.pairingHost", host);
        System.setProperty("gta.serviceCheckHost", host);
        standInFirebase();
        // The crash reporter ends the JVM on any uncaught background exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Each test's app starts in a new process: nothing of an earlier test's app runs on, and
        // the database they shared is a new install's.
        endApp();
        DatabaseProvider.getHelper().clearAllTables();
        nameNetworks();
        service = null;
        ActivityController<DevicePairingActivity> pairing = Robolectric.buildActivity(DevicePairingActivity.class).setup();
        pairing.get().tokenEdit.setText("PAIRDEMO");
        pairing.get().connectButton.performClick();
        awaitService(startService(), pairing.get()::isFinishing);
        pairing.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Ends the test's app as its process ends, before Robolectric clears the main looper: the
     * receivers of its screens leave the static broadcaster, and its service threads stop, so that
     * no answer of theirs reaches the next test. The framework's shared-preferences writer stays:
     * a service thread may be waiting on it.
     */
    static void endApp() {
        ReflectionHelpers.setStaticField(LocalBroadcaster.class, "instance", null);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && !"queued-work-looper".equals(thread.getName())
                    && ((HandlerThread) thread).quit()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    throw new AssertionError("interrupted", e);
                }
            }
        }
    }

    /**
     * Pairs the device as pairDevice does and logs the user in on the login screen. Returns the
     * login answer as the server gave it.
     */
    static JsonObject logIn(String username, String password) throws IOException {
        pairDevice();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("isApplicationStart", true)).setup();
        login.get().usernameField.setText(username);
        login.get().passwordField.setText(password);
        login.get().loginButton.performClick();
        awaitService(service, login.get()::isFinishing);
        login.pause().stop().destroy();
        settle();
        shadowOf(app).clearNextStartedActivities();
        JsonObject answer = RestStubServer.data().db.getAsJsonObject("loginSettings").deepCopy();
        answer.addProperty("sessionId", AppSettings.getInstance().getLoggedInSessionId());
        answer.addProperty("userId", AppSettings.getInstance().getLoggedInUserId());
        return answer;
    }

    /**
     * Logs the user in as logIn does, grants background location (the screens ask the service
     * from a process Robolectric doesn't rank foreground) and selects the shift in the workshift
     * list, which brings its orders down and makes it the active one. Returns the login answer.
     */
    static JsonObject logInOnShift(String username, String password, String shift) throws IOException {
        JsonObject login = logIn(username, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        selectShift(main.get(), shift);
        main.pause().stop().destroy();
        return login;
    }

    /** Picks the shift in the workshift list and confirms it, as the user does, until it is the active one. */
    static void selectShift(MainActivity activity, String shift) throws IOException {
        WorkshiftListFragment list = (WorkshiftListFragment) openFromDrawer(activity, R.id.navigation_workshift);
        int[] at = {-1};
        awaitService(service, () -> {
            for (int i = 0; i < list.adapter.getCount(); i++) if (shift.equals(((Workshift) list.adapter.getItem(i)).getId())) at[0] = i;
            return at[0] >= 0;
        });
        ListView rows = list.getListView();
        rows.performItemClick(rows.getAdapter().getView(at[0], null, rows), at[0], at[0]);
        idle();
        shown(activity).requireView().findViewById(R.id.workshiftActionButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitService(service, () -> shift.equals(AppSettings.getInstance().getActiveWorkshiftId()));
        settle();
    }

    /** Runs the service until the app has sent all it will for now (the follow-ups of a login or a shift change). */
    private static void settle() throws IOException {
        awaitService(service, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null);
    }

    /** runServiceUntil for the login helpers, which throw only IOException. */
    private static void awaitService(GTAService service, BooleanSupplier done) throws IOException {
        try {
            runServiceUntil(service, done);
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }

    /** GET (body null) or POST to the stand-in server under "ServiceUrl", with the session if given. */
    static JsonElement call(String path, String session, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppSettings.getInstance().getServiceUrl() + path).openConnection();
        c.setRequestMethod(body == null ? "GET" : "POST");
        if (session != null) c.setRequestProperty("Authority", session);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The service the test's login used; without a login in this test, creates GTAService as the system does. */
    static GTAService startService() {
        if (service == null || service.getApplication() != RuntimeEnvironment.getApplication()) {
            service = Robolectric.buildService(GTAService.class).create().get();
        }
        return service;
    }

    /** Hands every request the app sent to the service, as the system would, until the condition holds. */
    static void runServiceUntil(GTAService service, BooleanSupplier done) throws InterruptedException {
        runServiceUntil(service, null, done);
    }

    /**
     * As runServiceUntil, also running the looper of a service thread if given; steps once at least,
     * so that a request the app should not have sent is handled before the test looks.
     */
    static void runServiceUntil(GTAService service, Looper worker, BooleanSupplier done) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Intent request;
            while ((request = app.getNextStartedService()) != null) {
                // The device scanner's bind request names no component.
                if (request.getComponent() != null && GTAService.class.getName().equals(request.getComponent().getClassName())) {
                    service.onStartCommand(request, 0, 1);
                }
            }
            if (worker != null) shadowOf(worker).idle();
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the drawer item, as the user does, and returns the screen it opens. */
    static Fragment openFromDrawer(MainActivity activity, int item) {
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(item));
        idle();
        return shown(activity);
    }

    /** The screen MainActivity shows. */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the order from its row of the run sheet, as the user taps it, and taps the tab at the index given. */
    static WorkOrderFragment openOrder(MainActivity activity, String order, int tab) {
        ListView rows = openFromDrawer(activity, R.id.navigation_runsheet).requireView().findViewById(android.R.id.list);
        int row = 0;
        while (!order.equals(((WorkOrder) rows.getAdapter().getItem(row)).getId())) row++;
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        idle();
        WorkOrderFragment screen = (WorkOrderFragment) shown(activity);
        tapTab(screen, tab);
        return screen;
    }

    /** Opens the order from the run sheet, as openOrder does, and taps the tab of the page type given. */
    static WorkOrderFragment openOrderPage(MainActivity activity, String order, int pageType) {
        WorkOrderFragment screen = openOrder(activity, order, 0);
        tapTab(screen, screen.getPagerAdapter().itemTypes.indexOf(pageType));
        return screen;
    }

    /** Taps the order screen's tab at the index; the pager shows that tab's page. */
    private static void tapTab(WorkOrderFragment screen, int tab) {
        ((TabLayout) screen.requireView().findViewById(R.id.tab_layout)).getTabAt(tab).view.performClick();
        idle();
        assertEquals(tab, screen.getPagerAdapter().getItemPosition(screen.getPagerAdapter().currentPrimary));
    }

    /** Opens the stored order on its tasks tab and taps the row of the task with this name. */
    static void tapTask(MainActivity activity, GTAService service, String order, String name) throws Exception {
        WorkOrderTasksFragment tab = openOrderPage(activity, order, 1).eventsFragment;
        ListView list = tab.requireView().findViewById(android.R.id.list);
        runServiceUntil(service, () -> tab.adapter.getCount() > 0);
        for (int i = 0; i < tab.adapter.getCount(); i++) {
            WorkOrderTaskItemView row = (WorkOrderTaskItemView) tab.adapter.getView(i, null, list);
            if (name.equals(row.nameView.getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("task " + name + " not listed");
    }

    /** Taps the task's row as tapTask does and the status button of the task details it opens; returns the task dialog shown. */
    static WorkOrderTaskDialog openTaskDialog(MainActivity activity, GTAService service, String order, String name) throws Exception {
        tapTask(activity, service, order, name);
        ((WorkOrderTaskDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("WorkOrderTaskDetailsFragment")).statusButton.performClick();
        idle();
        return (WorkOrderTaskDialog) activity.getSupportFragmentManager().findFragmentByTag("WorkOrderTaskDialog");
    }

    /** Clicks the order's More tab action with this index, as the list row does. */
    static WorkOrderMoreFragment pickMoreAction(WorkOrderFragment order, int index) {
        WorkOrderMoreFragment more = order.locationFragment;
        ListView list = more.requireView().findViewById(R.id.actionListView);
        for (int i = 0; i < more.filterOptions.size(); i++) {
            if (more.filterOptions.get(i).index == index) {
                list.getAdapter().getView(i, null, list).performClick();
                idle();
                return more;
            }
        }
        throw new AssertionError("action " + index + " not offered");
    }

    /** Types the text into the free-text dialog of the deviation report screen shown and presses its report button. */
    static void writeDeviationReport(MainActivity activity, String text) {
        Fragment screen = shown(activity);
        View view = screen.requireView();
        view.findViewById(R.id.freeTextView).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().getFragments().get(0);
        ((EditText) dialog.getDialog().findViewById(R.id.textInputEdit)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        view.findViewById(R.id.reportIssueView).performClick();
        idle();
    }

    /**
     * What a device's merged manifest and Firebase's init provider give: the Firebase registrars
     * (this build links no library manifests), these extra ones among them, and the default app.
     */
    static void standInFirebase(String... extraRegistrars) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.metaData = new Bundle();
        List<String> registrars = new ArrayList<>(Arrays.asList("com.google.firebase.iid.Registrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.crashlytics.CrashlyticsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar", "com.google.firebase.FirebaseCommonKtxRegistrar"));
        registrars.addAll(Arrays.asList(extraRegistrars));
        for (String registrar : registrars) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("AIza" + "0".repeat(35)).build());
        }
    }

    /** Starts a shift in Central Patrol from now on, as the create screen hands it to the shift screen; returns its id. */
    static String startPatrolShift(MainActivity activity, GTAService service) throws Exception {
        WorkArea area = GsonHelper.fromJson(WorkArea.class,
                "{\"id\":\"00000000-0000-4000-8000-000000000011\",\"name\":\"Central Patrol\",\"type\":\"Patrol\"}");
        Date start = new Date();
        activity.openWorkArea(area, start, new Date(start.getTime() + 8 * 3600000L));
        idle();
        shown(activity).requireView().findViewById(R.id.workshiftActionButton).performClick();
        runServiceUntil(service, () -> AppSettings.getInstance().getActiveWorkshiftId() != null);
        return AppSettings.getInstance().getActiveWorkshiftId();
    }

    /** Whether the stand-in server has heard from the device (its awareness ping). */
    static boolean serverHeardFrom(String deviceKey) {
        for (JsonElement e : RestStubServer.data().list("awareness")) {
            if (deviceKey.equals(e.getAsJsonObject().get("deviceKey").getAsString())) return true;
        }
        return false;
    }

    /** The first activity of the type among those the app has started since last asked, or null. */
    static Intent startedActivity(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** The message of the dialog GTADialogActivity shows for the intent the app started it with. */
    static String dialogMessage(Intent dialog) {
        assertNotNull("no dialog", dialog);
        Robolectric.buildActivity(GTADialogActivity.class, dialog).setup();
        return shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The changes of the type queued for the server, pushed or not. */
    static List<ChangesSync> queuedChanges(String type) {
        try {
            return DatabaseProvider.getDatabaseHelper().daoProvider.getChangesSyncDao().queryForEq("type", type);
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the changes of the type queued for the server, run together. */
    static String changesOfType(String type) {
        StringBuilder all = new StringBuilder();
        for (ChangesSync change : queuedChanges(type)) all.append(change.getDataJson());
        return all.toString();
    }

    /** The server's copy of the key item (kind "keyRings" or "keyContainers") with the given tag. */
    static JsonObject serverKeyItem(String kind, String tag) throws IOException {
        JsonObject info = call("/keyManagement/code/" + tag, AppSettings.getInstance().getLoggedInSessionId(), null).getAsJsonObject();
        return info.getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    /** Whether the server's key item with the given tag has the status; false while the server can't be asked. */
    static boolean serverKeyItemStatusIs(String kind, String tag, String status) {
        try {
            return status.equals(serverKeyItem(kind, tag).get("status").getAsString());
        } catch (IOException e) {
            return false;
        }
    }

    /** The last timer alarm transaction the device sent to the stand-in server, or null. */
    static JsonObject serverTimerAlarm() {
        JsonObject last = null;
        for (JsonElement alarm : RestStubServer.data().list("timerAlarms")) last = alarm.getAsJsonObject();
        return last;
    }

    /** The state of serverTimerAlarm, -1 without one. */
    static int serverTimerState() {
        JsonObject alarm = serverTimerAlarm();
        return alarm == null ? -1 : alarm.get("state").getAsInt();
    }

    /** A touch on the button, for the map's and navigation widget's buttons, which answer touches, not clicks. */
    static void tap(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the map from its dashboard tile. */
    static GTAMapFragment openMapFromDashboard(MainActivity activity) {
        activity.navigateHome();
        idle();
        DashboardFragment dashboard = (DashboardFragment) shown(activity);
        GridView grid = dashboard.requireView().findViewById(R.id.gridview);
        DeviceItemView mapTile = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItemView tile = (DeviceItemView) grid.getAdapter().getView(i, null, grid);
            if (tile.getButtonDefinition().type == 5) mapTile = tile;
        }
        assertNotNull("no map tile", mapTile);
        mapTile.performClick();
        idle();
        return (GTAMapFragment) shown(activity);
    }

    /** The message store's table outlives a test class (its DAO is static): empties it, as on a fresh install. */
    static void clearMessages() throws Exception {
        MessageStore.getInstance();
        MessageStore.dao.deleteBuilder().delete();
    }

    /** The server's push, which only wakes the app: it then polls its notifications. */
    static void push() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("pushy.me").setPackage(app.getPackageName()));
    }

    /** The first row of the message list that matches, or null. */
    static MessageDetailView messageRow(MessageListFragment list, Predicate<MessageDetailView> which) {
        ListView rows = list.requireView().findViewById(android.R.id.list);
        for (int i = 0; i < list.adapter.getCount(); i++) {
            MessageDetailView row = (MessageDetailView) list.adapter.getView(i, null, rows);
            if (which.test(row)) return row;
        }
        return null;
    }
}
