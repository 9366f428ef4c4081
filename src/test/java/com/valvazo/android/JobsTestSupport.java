package com.valvazo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.services.gta.GTAService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import unnamed.AppSettings;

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

    /**
     * Starts the stand-in server, points the app's "ServiceUrl" at it and logs the user in on
     * device-demo-1, storing the session as the login screen does (its Firebase report left out).
     * Returns the login answer.
     */
    static JsonObject logIn(String username, String password) throws IOException {
        String base = "http://127.0.0.1:" + RestStubServer.start(0) + "/v1";
        AppSettings settings = AppSettings.getInstance();
        settings.putString("ServiceUrl", base);
        settings.putString("DeviceKey", "device-demo-1");
        JsonObject login = call("/login", null, "{\"username\":\"" + username + "\",\"password\":\"" + password
                + "\",\"deviceKey\":\"device-demo-1\"}").getAsJsonObject();
        settings.putString("LoggedInSessionId", login.get("sessionId").getAsString());
        settings.putString("LoggedInUserId", login.get("userId").getAsString());
        settings.putBoolean("KeyManagementEnabled", login.get("enableKeyManagement").getAsBoolean());
        nameNetworks();
        return login;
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

    /** Creates GTAService as the system does. */
    static GTAService startService() {
        return Robolectric.buildService(GTAService.class).create().get();
    }

    /** Hands every request the app sent to the service, as the system would, until the condition holds. */
    static void runServiceUntil(GTAService service, BooleanSupplier done) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Intent request;
            while ((request = app.getNextStartedService()) != null) {
                if (GTAService.class.getName().equals(request.getComponent().getClassName())) {
                    service.onStartCommand(request, 0, 1);
                }
            }
            idle();
            Thread.sleep(20);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen MainActivity shows. */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
