package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.serverKeyItem;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.services.gta.GTAService;

import java.io.IOException;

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

    private MainActivity activity;
    private KeyManagementRepositoryImpl repository;
    private GTAService service;

    @Before
    public void logInAgainstTheStandInServer() throws IOException {
        JobsTestSupport.logIn("anna", "anna-pass");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        repository = (KeyManagementRepositoryImpl) activity.scannerHelper;
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static void run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private boolean serverHas(String kind, String tag, String field, String value) {
        try {
            return value.equals(StubValue.of(serverKeyItem(kind, tag), field));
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
        JobsTestSupport.runServiceUntil(service, () -> serverHas("keyRings", "KR-200", "status", "Out"));
        assertEquals(ANNA, StubValue.of(serverKeyItem("keyRings", "KR-200"), "keyUserId"));

        run((scope, c) -> repository.keyItemScanned("KR-200", "In", CONTAINER, null, c));
        JobsTestSupport.runServiceUntil(service, () -> serverHas("keyRings", "KR-200", "status", "In"));
        assertEquals(CONTAINER, StubValue.of(serverKeyItem("keyRings", "KR-200"), "keyContainerId"));

        // The container: claimed, then checked into its depot as the container screen does.
        run((scope, c) -> repository.checkOutKeyContainer(CONTAINER, c));
        JobsTestSupport.runServiceUntil(service, () -> serverHas("keyContainers", "KC-100", "status", "Out"));
        repository.sendKeyContainerCheckIn(CONTAINER, DEPOT);
        JobsTestSupport.runServiceUntil(service, () -> serverHas("keyContainers", "KC-100", "status", "In"));
    }

    @Test
    public void scannedUnknownKeyRingTagIsLookedUpAndShown() throws Exception {
        // A data value that matched no task is looked up as a key ring of the client.
        UnknownDataValueViewModel viewModel = new UnknownDataValueViewModel(new SelectionStore());
        viewModel.findKeyRingOfClient("KR-200");
        JobsTestSupport.runServiceUntil(service, () -> viewModel.getKeyRingSource().getValue() instanceof SuccessResult);
        KeyRing ring = (KeyRing) ((SuccessResult<?>) viewModel.getKeyRingSource().getValue()).data;
        assertEquals(RING, ring.getId());
        assertEquals("Warehouse ring", repository.findKeyRingById(RING).getName());
    }

    @Test
    public void fetchOfAKeyRingForTheWorkOrderIsAnnouncedAndStopped() throws Exception {
        run((scope, c) -> repository.fetchKeyInformationForWorkOrder(WORK_ORDER, c));
        // As the confirm-fetch dialog and the fetching dialog call it: key ring and work order.
        run((scope, c) -> repository.requestKeyRingFetch(RING, WORK_ORDER, c));
        JobsTestSupport.runServiceUntil(service, () -> fetchers().contains(ANNA));
        run((scope, c) -> repository.stopFetchingKeyRing(RING, WORK_ORDER, c));
        JobsTestSupport.runServiceUntil(service, () -> !fetchers().contains(ANNA));
    }

    private String fetchers() {
        try {
            return serverKeyItem("keyRings", "KR-200").get("fetchingUserIds").toString();
        } catch (IOException e) {
            return "";
        }
    }
}
