package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.services.gta.GTAService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import unnamed.AppSettings;
import unnamed.SelectionStore;
import unnamed.SuccessResult;
import unnamed.UnknownDataValueViewModel;

/** Key management jobs against the stand-in server: scan, check out and in, fetch. */
@RunWith(RobolectricTestRunner.class)
public class KeyManagementJobsTest {
    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String WORK_ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String RING = "00000000-0000-4000-8000-000000000143";
    private static final String CONTAINER = "00000000-0000-4000-8000-000000000142";
    private static final String DEPOT = "00000000-0000-4000-8000-000000000141";

    private String base;
    private MainActivity activity;
    private KeyManagementRepositoryImpl repository;
    private ServiceController<GTAService> service;

    @Before
    public void logInAgainstTheStandInServer() throws IOException {
        base = "http://127.0.0.1:" + RestStubServer.start(0) + "/v1";
        AppSettings.getInstance().putString("ServiceUrl", base);
        JsonObject login = post("/login", null, "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-1\"}");
        // What the login stores (AppSettings.saveLoginSettings also reports to Firebase, which
        // nothing initialises under Robolectric).
        AppSettings.getInstance().putBoolean("KeyManagementEnabled", login.get("enableKeyManagement").getAsBoolean());
        AppSettings.getInstance().putString("LoggedInUserId", login.get("userId").getAsString());
        AppSettings.getInstance().putString("LoggedInSessionId", login.get("sessionId").getAsString());
        JobsTestSupport.nameNetworks();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        repository = (KeyManagementRepositoryImpl) activity.scannerHelper;
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    private JsonObject post(String path, String session, String body) throws IOException {
        return JobsTestSupport.call(path, session, body).getAsJsonObject();
    }

    /** The server's copy of the key item with the given tag. */
    private JsonObject serverItem(String kind, String tag) throws IOException {
        JsonObject info = post("/keyManagement/code/" + tag, AppSettings.getInstance().getLoggedInSessionId(), null);
        return info.getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    private static void run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Hands the service requests the app made to GTAService until the condition holds. */
    private void serveUntil(Supplier<Boolean> done) throws InterruptedException {
        if (service == null) service = Robolectric.buildService(GTAService.class).create();
        long deadline = System.currentTimeMillis() + 20_000;
        int startId = 1;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                service.withIntent(next).startCommand(0, startId++);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private boolean serverHas(String kind, String tag, String field, String value) {
        try {
            return value.equals(StubValue.of(serverItem(kind, tag), field));
        } catch (IOException e) {
            return false;
        }
    }

    private static final class StubValue {
        static String of(JsonObject o, String field) {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
        }
    }

    @Test
    public void keyRingIsCheckedOutByScanAndInAgainIntoItsContainer() throws Exception {
        run((scope, c) -> repository.fetchKeyInformationForWorkOrder(WORK_ORDER, c));
        run((scope, c) -> repository.keyItemScanned("KR-200", "Out", null, null, c));
        serveUntil(() -> serverHas("keyRings", "KR-200", "status", "Out"));
        assertEquals(ANNA, StubValue.of(serverItem("keyRings", "KR-200"), "keyUserId"));

        run((scope, c) -> repository.keyItemScanned("KR-200", "In", CONTAINER, null, c));
        serveUntil(() -> serverHas("keyRings", "KR-200", "status", "In"));
        assertEquals(CONTAINER, StubValue.of(serverItem("keyRings", "KR-200"), "keyContainerId"));

        // The container: claimed, then checked into its depot as the container screen does.
        run((scope, c) -> repository.checkOutKeyContainer(CONTAINER, c));
        serveUntil(() -> serverHas("keyContainers", "KC-100", "status", "Out"));
        repository.sendKeyContainerCheckIn(CONTAINER, DEPOT);
        serveUntil(() -> serverHas("keyContainers", "KC-100", "status", "In"));
    }

    @Test
    public void scannedUnknownKeyRingTagIsLookedUpAndShown() throws Exception {
        // A data value that matched no task is looked up as a key ring of the client.
        UnknownDataValueViewModel viewModel = new UnknownDataValueViewModel(new SelectionStore());
        viewModel.findKeyRingOfClient("KR-200");
        serveUntil(() -> viewModel.getKeyRingSource().getValue() instanceof SuccessResult);
        KeyRing ring = (KeyRing) ((SuccessResult<?>) viewModel.getKeyRingSource().getValue()).data;
        assertEquals(RING, ring.getId());
        assertEquals("Warehouse ring", repository.findKeyRingById(RING).getName());
    }

    @Test
    public void fetchOfAKeyRingForTheWorkOrderIsAnnouncedAndStopped() throws Exception {
        run((scope, c) -> repository.fetchKeyInformationForWorkOrder(WORK_ORDER, c));
        // As the confirm-fetch dialog and the fetching dialog call it: key ring and work order.
        run((scope, c) -> repository.requestKeyRingFetch(RING, WORK_ORDER, c));
        serveUntil(() -> fetchers().contains(ANNA));
        run((scope, c) -> repository.stopFetchingKeyRing(RING, WORK_ORDER, c));
        serveUntil(() -> !fetchers().contains(ANNA));
    }

    private String fetchers() {
        try {
            return serverItem("keyRings", "KR-200").get("fetchingUserIds").toString();
        } catch (IOException e) {
            return "";
        }
    }
}
