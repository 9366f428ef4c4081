package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RestStubServerTest {
    private static final String ANNA_WORK_ORDER = "00000000-0000-4000-8000-000000000071";
    private String base;
    private int status;

    @Before
    public void startServer() throws IOException {
        base = "http://127.0.0.1:" + RestStubServer.start(0) + "/v1";
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    private JsonObject post(String path, String session, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (session != null) c.setRequestProperty("Authority", session);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void loginChecksCredentialsAndDevice() throws IOException {
        post("/login", null, "{\"username\":\"anna\",\"password\":\"wrong\",\"deviceKey\":\"device-demo-1\"}");
        assertEquals(401, status);
        JsonObject login = post("/login", null, "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-1\"}");
        assertEquals(200, status);
        assertTrue(login.get("isValidDevice").getAsBoolean());
        post("/login", null, "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-2\"}");
        assertEquals(409, status);
        post("/changesets", "stale-session", "{\"changes\":[]}");
        assertEquals(401, status);
    }

    @Test
    public void changeSetIsAppliedAndRaisesNotificationsInSequence() throws IOException {
        String session = post("/login", null, "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-1\"}")
                .get("sessionId").getAsString();
        long seq = post("/notifications_v2", session, "{\"latestSeq\":0}").get("seq").getAsLong();

        JsonObject result = post("/changesets", session, "{\"changes\":["
                + "{\"id\":\"7\",\"updateWorkOrderState\":{\"workOrderId\":\"" + ANNA_WORK_ORDER + "\",\"stateKey\":\"OnRoute\"}},"
                + "{\"id\":\"8\",\"updateWorkOrderState\":{\"workOrderId\":\"" + ANNA_WORK_ORDER + "\",\"stateKey\":\"NoSuchState\"}}]}");
        JsonArray failed = result.getAsJsonArray("failedChanges");
        assertEquals(1, failed.size());
        assertEquals("8", failed.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, failed.get(0).getAsJsonObject().get("errorCode").getAsInt());

        JsonObject order = post("/post/getworkorder", session, "{\"workOrderId\":\"" + ANNA_WORK_ORDER + "\"}");
        assertEquals("00000000-0000-4000-8000-000000000043", order.get("workFlowStateId").getAsString());

        JsonObject polled = post("/notifications_v2", session, "{\"latestSeq\":" + seq + "}");
        JsonArray raised = polled.getAsJsonArray("notifications");
        assertEquals(1, raised.size());
        assertEquals("OnRoute", raised.get(0).getAsJsonObject().getAsJsonObject("workOrder_StateChanged").get("workFlowStateKey").getAsString());
        assertEquals(seq + 1, polled.get("seq").getAsLong());
        assertEquals(0, post("/notifications_v2", session, "{\"latestSeq\":" + (seq + 1) + "}").getAsJsonArray("notifications").size());
    }
}
