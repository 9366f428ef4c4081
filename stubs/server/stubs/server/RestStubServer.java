/*
 * Stand-in for the app's REST server (the setting "ServiceUrl", plus the pairing, service-check
 * and directions hosts), on this machine's loopback. It serves only the endpoints the app calls,
 * with the JSON shapes of the app's DTOs, over the data in StubData (seeded from seed.json beside
 * this file). Paths are taken with or without the "/v1" or "/mobileservice/v1" prefix that the
 * app's ServiceUrl carries. Every call but pairing, service check, directions, login and auth check
 * needs the "Authority" session header; a missing or stale session gets 401.
 *
 * Start (from the project root; see the README):
 *   mvn -o -q test-compile exec:java -Dexec.mainClass=stubs.server.RestStubServer -Dexec.classpathScope=test -Dstub.port=8080
 *   or java -cp target/test-classes:<gson jar> stubs.server.RestStubServer [port] [seed.json]
 * Tests: int port = RestStubServer.start(0); ... RestStubServer.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static stubs.server.StubData.arr;
import static stubs.server.StubData.find;
import static stubs.server.StubData.obj;
import static stubs.server.StubData.s;

/**
 * Answers every HTTP request through serve, which trims the path, parses the body, picks the first
 * entry of ROUTES whose pattern and method fit, loads the caller's session unless the route is
 * open, and writes the handler's result back. The static block fills ROUTES once at class load.
 * Every handler reads and changes the one StubData held in data, so a change made by one call is
 * seen by the next. start loads fresh data and binds; stop only closes the socket, so listen
 * afterwards serves the same data. A StubData.Failure keeps its own status; any other runtime
 * exception becomes 400.
 */
public final class RestStubServer {
    /**
     * Relative, so it resolves against the process's working directory; from any other directory
     * pass the seed path explicitly.
     */
    public static final Path DEFAULT_SEED = Paths.get("stubs", "server", "seed.json");
    private static final Gson GSON = new GsonBuilder().create();
    /** How long a requested panic alarm test stays open. */
    static final long PANIC_TEST_SECONDS = 300;
    private static HttpServer server;
    /**
     * Replaced only by start; stop leaves it in place, so listen after stop answers from the same
     * state, and listen before any start leaves it null, which turns every request that touches
     * data into a 400.
     */
    private static StubData data;

    /** One call: the path groups, the query, the JSON body (or null) and the caller's session. */
    private static final class Call {
        /**
         * Set only once a route's pattern and method both fit; serve reads null here as no
         * endpoint and answers 404.
         */
        Matcher path;
        String query;
        JsonObject body;
        /**
         * Filled only for routes that are not open, so handlers of open routes must not rely on it
         * or on userId.
         */
        JsonObject session;
        /**
         * Built from the port the request actually arrived on, so it is right even when the server
         * was started on port 0; handlers hand it back as this server's own URL.
         */
        String base;

        /**
         * Decodes the group taken from the raw path, so an encoded slash stays inside one segment:
         * for "/workorders/a%2Fb/notes" the pattern captures "a%2Fb" and p gives "a/b".
         */
        String p(int group) {
            return URLDecoder.decode(path.group(group), StandardCharsets.UTF_8);
        }

        String userId() {
            return s(session, "userId");
        }

        /**
         * Gathers the values of every repeat of the parameter and splits each on commas after
         * decoding, so "origin=a,b&origin=c" gives [a, b, c] and an encoded comma splits too; a
         * name without "=" is skipped, and an absent query gives an empty list.
         */
        List<String> params(String name) {
            List<String> values = new ArrayList<>();
            if (query == null) return values;
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    values.addAll(Arrays.asList(URLDecoder.decode(kv[1], StandardCharsets.UTF_8).split(",")));
                }
            }
            return values;
        }
    }

    /**
     * The result decides the response in serve: a String is sent as plain text, null as an empty
     * body, anything else as JSON.
     */
    private interface Handler {
        Object handle(Call call);
    }

    /**
     * method can list several verbs joined by commas, as "GET,POST"; serve tests it with contains.
     * open skips the session lookup.
     */
    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    /**
     * Order matters because serve stops at the first route that fits: "/workresources/byRegion" is
     * registered before "/workresources/{}", whose segment group would otherwise capture
     * "byRegion" as a shift id.
     */
    private static final List<Route> ROUTES = new ArrayList<>();

    /**
     * "{}" becomes one capturing group of a single path segment; serve uses matches, so the
     * pattern has to cover the whole path.
     */
    private static void route(String method, String path, boolean open, Handler handler) {
        ROUTES.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), open, handler));
    }

    public static synchronized int start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    /** Starts on the loopback port (0: a free one) with data from the seed file; gives the bound port. */
    public static synchronized int start(int port, Path seed) throws IOException {
        // Closes any running server first, so a second start rebinds instead of leaving the old
        // one listening.
        stop();
        // Loaded anew on every start, which drops whatever earlier calls changed.
        data = new StubData(seed);
        return listen(port);
    }

    /** Listens on the loopback port with the data it holds: after stop, a server back from an outage. */
    public static synchronized int listen(int port) throws IOException {
        // Bound to the loopback address only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context takes every path; serve does all routing itself.
        server.createContext("/", RestStubServer::serve);
        // No executor is set, so HttpServer runs the exchanges on the thread that start creates,
        // one at a time.
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        // Leaves data as it is, so listen can resume with it; nothing happens when already
        // stopped.
        if (server != null) server.stop(0);
        server = null;
    }

    /** The bound port, 0 while stopped. */
    public static synchronized int port() {
        // Reports the port really bound, which differs from the requested one when that was 0.
        return server == null ? 0 : server.getAddress().getPort();
    }

    /** The running server's data, for tests and for queueing phone-home commands. */
    public static StubData data() {
        // Not synchronized, and null until the first start.
        return data;
    }

    public static void main(String[] args) throws IOException {
        // A command-line argument wins over the system property; port "0" asks for a free port,
        // and text that is not a number fails in parseInt before anything binds.
        String port = args.length > 0 ? args[0] : System.getProperty("stub.port", "0");
        String seed = args.length > 1 ? args[1] : System.getProperty("stub.seed", DEFAULT_SEED.toString());
        int bound = start(Integer.parseInt(port), Paths.get(seed));
        // The printed URL carries "/v1", which serve strips before routing.
        System.out.println("REST stand-in listening: ServiceUrl=http://127.0.0.1:" + bound + "/v1");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            // Strips the prefix only where a slash follows: "/v1/login" and
            // "/mobileservice/v1/login" both become "/login", while "/v1" alone or "/v1x/login"
            // stay as they are.
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/(mobileservice/)?v1(?=/)", "");
            // Drops one trailing slash, so "/workshifts/" routes like "/workshifts"; the root "/"
            // is kept.
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Call call = new Call();
            call.query = exchange.getRequestURI().getRawQuery();
            call.base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
            // An empty body gives no element, and malformed JSON throws a runtime exception that
            // ends as 400.
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            // A body that is missing, an array or a primitive becomes an empty object, so handlers
            // can always read fields from it.
            call.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            // Assigned here so result is definitely set on every path that leaves the try
            // normally.
            result = null;
            // True while some pattern fit but no method did yet; the loop keeps looking for a
            // later route with the same path and a fitting method, and resets the flag once a
            // handler has run.
            boolean pathKnown = false;
            synchronized (ROUTES) { // not the class lock: stop() holds it while it waits for this thread
                for (Route r : ROUTES) {
                    Matcher m = r.path.matcher(path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (!r.method.contains(exchange.getRequestMethod())) continue;
                    call.path = m;
                    // The session is loaded before the handler runs, so a failure from
                    // data.session ends the call before any handler code.
                    if (!r.open) call.session = data.session(exchange.getRequestHeaders().getFirst("Authority"));
                    result = r.handler.handle(call);
                    pathKnown = false;
                    break;
                }
            }
            // For example, DELETE on "/workshifts" fits that path's pattern but neither of its
            // methods, so it gets 405 rather than 404.
            if (pathKnown) throw new StubData.Failure(405, 0, "Method not allowed");
            // Reached without a handler having run only when no pattern fit the path at all.
            if (call.path == null) throw new StubData.Failure(404, 0, "No endpoint " + path);
        } catch (StubData.Failure f) {
            status = f.status;
            result = obj("error", f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            // The error text is the exception's toString, its class name and message.
            result = obj("error", String.valueOf(e));
        }
        // A handler returning a JsonPrimitive string is sent as JSON, with quotes, unlike a bare
        // String; that is why several handlers wrap their text answers, as "DENIED" arrives as
        // "\"DENIED\"".
        byte[] bytes = result instanceof String ? ((String) result).getBytes(StandardCharsets.UTF_8)
                : result == null ? new byte[0] : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        // A length of -1 tells HttpExchange there is no body, while 0 would mean a chunked body of
        // unknown length, so an empty result must pass -1.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject workOrder(String id) {
        return data.need("workOrders", id, "Work order");
    }

    /**
     * Keeps the stored objects, not copies, in their order; an element that is not a JSON object
     * throws, which ends the call as 400.
     */
    private static JsonArray filter(JsonArray items, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    /**
     * Gives the first shift of the user with status "InProgress", or null when there is none; a
     * null userId throws.
     */
    private static JsonObject activeShift(String userId) {
        for (JsonElement e : data.list("workShifts")) {
            JsonObject ws = e.getAsJsonObject();
            if (userId.equals(s(ws, "userId")) && "InProgress".equals(s(ws, "status"))) return ws;
        }
        return null;
    }

    /** One row of the work-resource list: a work shift with its user and latest status report. */
    private static JsonObject workResource(JsonObject ws) {
        // The shift's planned times go out as plannedStartTime and plannedEndTime, while its
        // actual times take the plain startTime and endTime names.
        JsonObject user = data.user(s(ws, "userId"));
        JsonObject area = find(data.list("workAreas"), "id", s(ws, "workAreaId"));
        // The ping is the awareness entry found for this shift; without one, the ping fields and
        // the coordinates are all null.
        JsonObject ping = find(data.list("awareness"), "workshiftId", s(ws, "id"));
        JsonObject region = find(data.list("regions"), "id", s(user, "regionId"));
        return obj("id", s(ws, "id"), "workshiftId", s(ws, "id"), "workshiftStatus", s(ws, "status"), "userId", s(ws, "userId"),
                "plannedStartTime", s(ws, "startTime"), "plannedEndTime", s(ws, "endTime"), "startTime", s(ws, "actualStartTime"),
                "endTime", s(ws, "actualEndTime"), "workArea", s(area, "name"), "employeeNr", s(user, "employeeNr"),
                "displayName", s(user, "displayName"), "firstname", s(user, "firstName"), "lastname", s(user, "lastName"),
                "regionId", s(user, "regionId"), "region", s(region, "name"), "latestPingTime", s(ping, "receivedTime"),
                "deviceTime", s(ping, "deviceTime"), "clientLocationId", s(ping, "clientLocationId"),
                "latitude", ping == null ? null : ping.get("latitude"), "longitude", ping == null ? null : ping.get("longitude"));
    }

    private static JsonObject keyInfo() {
        // The stored object itself, not a copy; a route that adds fields has to copy it first, as
        // the key route for a user does.
        return data.db.getAsJsonObject("keyInformation");
    }

    /** The ids of the key rings and containers on the work area of the user's active shift. */
    private static JsonArray keyItemsForWorkArea(String userId) {
        // Ring ids and container ids end up mixed in one array, and the array stays empty when the
        // user has no shift in progress.
        JsonObject ws = activeShift(userId);
        JsonArray forArea = new JsonArray();
        for (String kind : new String[]{"keyRings", "keyContainers"}) {
            for (JsonElement e : arr(keyInfo(), kind)) {
                if (ws != null && arr(e.getAsJsonObject(), "workAreaIds").contains(new JsonPrimitive(s(ws, "workAreaId")))) forArea.add(s(e.getAsJsonObject(), "id"));
            }
        }
        return forArea;
    }

    /**
     * Key information holding just the given rings and containers, with their keys, locks and depots,
     * naming the key items on the work area of the asking user's active shift.
     */
    private static JsonObject keyInfoFor(JsonArray rings, JsonArray containers, String userId) {
        // Keeps only the physical keys whose ring is among the rings given.
        JsonArray keys = filter(arr(keyInfo(), "physicalKeys"), k -> find(rings, "id", s(k, "keyRingId")) != null);
        // Adds each ring's container to the containers argument, which is therefore changed in
        // place; a container already there by id is not added again, so asking by a container's
        // tag and one of its rings' tags lists it once.
        for (JsonElement r : rings) {
            JsonObject c = find(arr(keyInfo(), "keyContainers"), "id", s(r.getAsJsonObject(), "keyContainerId"));
            if (c != null && find(containers, "id", s(c, "id")) == null) containers.add(c);
        }
        // Keeps the depots that some listed container points to; key locks go out unfiltered. For
        // example, a ring in container C, which sits in depot D, yields that ring, [C] and [D].
        JsonArray depots = filter(arr(keyInfo(), "keyDepots"), d -> find(containers, "keyDepotId", s(d, "id")) != null);
        return obj("keyDepots", depots, "keyRings", rings, "keyContainers", containers, "physicalKeys", keys,
                "keyLocks", arr(keyInfo(), "keyLocks"), "keyItemsForWorkArea", keyItemsForWorkArea(userId));
    }

    static {
        // Pairing and service check (the fixed hosts the app names, pointed here by a setting).
        route("GET", "/DevicePairingService/findinstance", true, c -> {
            // An unknown or expired token is answered with 200 and an error field rather than an
            // HTTP error status.
            String token = c.params("token").isEmpty() ? null : c.params("token").get(0);
            JsonObject t = find(data.list("pairingTokens"), "token", token);
            if (t == null) return obj("error", "TokenNotFound");
            if (t.has("expired") && t.get("expired").getAsBoolean()) return obj("error", "ExpiredToken");
            return obj("instanceUrl", c.base);
        });
        route("POST", "/DevicePairingService/serviceCheck", true, c -> {
            JsonObject settings = data.db.getAsJsonObject("loginSettings");
            String url = s(c.body, "ServiceUrl");
            boolean here = url != null && url.startsWith(c.base);
            boolean ours = s(settings, "instanceName").equalsIgnoreCase(String.valueOf(s(c.body, "InstanceName")));
            return obj("serviceDown", s(settings, "serviceDownMessage") != null, "serviceDownMessage", s(settings, "serviceDownMessage"),
                    "newServiceUrl", ours && !here ? c.base : null);
        });
        route("POST", "/devices/pair", true, c -> data.pair(s(c.body, "token")));

        // Directions (the maps API host the app names, pointed here by the system property "gta.directionsHost").
        route("GET", "/maps/api/directions/json", true, c -> data.directions(c.params("origin"), c.params("destination"),
                c.params("mode").isEmpty() ? null : c.params("mode").get(0), c.params("units").isEmpty() ? null : c.params("units").get(0)));

        // Authentication.
        route("POST", "/login", true, c -> data.login(s(c.body, "username"), s(c.body, "password"), s(c.body, "deviceKey")));
        // Open like login, since it runs before the app holds a session.
        route("POST", "/mfalogin", true, c -> data.mfaLogin(s(c.body, "refreshToken"), s(c.body, "deviceKey")));
        route("POST", "/authcheck", true, c -> obj("authSessionIdValid", data.sessions.containsKey(String.valueOf(s(c.body, "sessionIdToCheck")))));
        // Removes the entry whose value is this caller's session; the null result gives an empty
        // 200.
        route("GET", "/logout", false, c -> {
            data.sessions.values().remove(c.session);
            return null;
        });

        // Sync.
        route("GET", "/basedata", false, c -> data.db.get("baseData"));
        // The caller's user id goes with the change set so the changes are applied as that user.
        route("POST", "/changesets", false, c -> data.applyChangeSet(c.body, c.userId()));
        route("POST", "/notifications_v2", false, c -> {
            // latestSeq and maxCount default to 0 when absent; a body without an awareness object
            // passes null to phoneHome.
            JsonObject out = data.notificationsAfter(c.userId(), c.body.has("latestSeq") ? c.body.get("latestSeq").getAsLong() : 0,
                    c.body.has("maxCount") ? c.body.get("maxCount").getAsInt() : 0);
            out.add("awareness", data.phoneHome(c.body.getAsJsonObject("awareness"), s(c.session, "deviceKey")));
            return out;
        });
        route("POST", "/notifications", false, c -> {
            // Maps the older API onto the seq-based one: latestTimestamp is read as a seq number,
            // and text that is not a number throws and ends as 400.
            long after = s(c.body, "latestTimestamp") == null ? 0 : Long.parseLong(s(c.body, "latestTimestamp"));
            JsonObject v2 = data.notificationsAfter(c.userId(), after, c.body.has("maxCount") ? c.body.get("maxCount").getAsInt() : 0);
            JsonArray old = new JsonArray();
            // Only added and reassigned work orders have an older form; any other notification
            // kind is dropped from this answer.
            for (JsonElement e : v2.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (n.has("workShift_WorkOrderAdded")) {
                    String id = s(n.getAsJsonObject("workShift_WorkOrderAdded"), "workOrderId");
                    old.add(obj("userId", s(n, "userId"), "workOrderAdded", obj("workOrderId", id, "userId", s(n, "userId"),
                            "modified", s(n, "date"), "workOrder", find(data.list("workOrders"), "id", id))));
                } else if (n.has("workOrder_Reassigned")) {
                    JsonObject wo = find(data.list("workOrders"), "id", s(n, "rootId"));
                    old.add(obj("userId", s(n, "userId"), "workOrderDelegated", obj("workOrderId", s(n, "rootId"),
                            "assignedTo", s(n.getAsJsonObject("workOrder_Reassigned"), "newAssignedTo"), "isDelegation", true,
                            "workshift", s(wo, "workShiftId"), "name", s(wo, "name"), "workFlowSchemeId", s(wo, "workFlowSchemeId"))));
                }
            }
            // The newest seq goes back as a text timestamp, which the next call sends as
            // latestTimestamp.
            return obj("timestamp", String.valueOf(v2.get("seq").getAsLong()), "notifications", old,
                    "awareness", data.phoneHome(c.body.getAsJsonObject("awareness"), s(c.session, "deviceKey")));
        });
        route("POST", "/phonehome", false, c -> data.phoneHome(c.body, s(c.session, "deviceKey")));
        route("POST", "/notifications/pushtoken", false, c -> {
            // Keyed by the device key in the body, not by the session's, and stored on that device
            // record.
            JsonObject device = find(data.list("devices"), "deviceKey", s(c.body, "deviceKey"));
            if (device == null) throw new StubData.Failure(404, 0, "Unknown device");
            device.add("pushToken", c.body.get("pushToken"));
            return null;
        });

        // Work shifts and work orders.
        route("GET", "/workshifts", false, c -> {
            // Only the caller's own shifts are listed.
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(data.list("workShifts"), ws -> c.userId().equals(s(ws, "userId")))) {
                // Copied so the added workArea and presentationName never reach the stored shift.
                JsonObject ws = e.getAsJsonObject().deepCopy();
                JsonObject area = find(data.list("workAreas"), "id", s(ws, "workAreaId"));
                if (area != null) ws.add("workArea", area);
                ws.addProperty("presentationName", s(data.user(c.userId()), "displayName"));
                out.add(ws);
            }
            return out;
        });
        // Wrapped in JsonPrimitive so the value goes out as JSON rather than as the plain text a
        // bare String would get.
        route("POST", "/workshifts", false, c -> new JsonPrimitive(data.startWorkShift(c.body, c.userId())));
        route("POST", "/workshifts/{}/panicalarmtest", false, c -> {
            // A requested test stays open for the test window; the answer is when it expires (the
            // app's test ends then). A state query answers the latest test's expiry, or nothing.
            JsonObject ws = data.need("workShifts", c.p(1), "Work shift");
            JsonArray tests = arr(ws, "panicAlarmTests");
            if (c.body.has("requestTestAlarm") && c.body.get("requestTestAlarm").getAsBoolean()) {
                // In the app's date form, with milliseconds (it reads dates without them as none).
                String expires = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().plusSeconds(PANIC_TEST_SECONDS));
                tests.add(obj("requested", StubData.now(), "expires", expires));
            }
            // Only the last test counts, whether or not its expiry has passed.
            return tests.isEmpty() ? null : tests.get(tests.size() - 1).getAsJsonObject().get("expires");
        });
        // Builds the order from a work spec on the shift's behalf: the scheme comes from the body,
        // else from the spec, and must have states, because the order starts in the first one.
        route("POST", "/workshifts/{}/workorders", false, c -> {
            JsonObject ws = data.need("workShifts", c.p(1), "Work shift");
            JsonObject spec = data.need("workSpecs", s(c.body, "workSpecId"), "Work spec");
            String schemeId = s(c.body, "workFlowSchemeId") != null ? s(c.body, "workFlowSchemeId") : s(spec, "workFlowSchemeId");
            JsonObject scheme = find(arr(data.db.getAsJsonObject("baseData"), "workFlowSchemes"), "id", schemeId);
            if (scheme == null || arr(scheme, "states").isEmpty()) throw new StubData.Failure(400, 2, "Unknown work flow scheme " + schemeId);
            // A client may choose the order id; otherwise a new one is made.
            String id = s(c.body, "workOrderId") != null ? s(c.body, "workOrderId") : StubData.newId();
            JsonArray tasks = new JsonArray();
            for (JsonElement t : arr(spec, "tasks")) {
                // Each task is copied from the spec, keeps the spec task's id as taskId and gets
                // its own new id, which the task lookup route searches for later.
                JsonObject task = t.getAsJsonObject().deepCopy();
                task.addProperty("taskId", s(task, "id"));
                task.addProperty("id", StubData.newId());
                task.addProperty("status", "Unresolved");
                tasks.add(task);
            }
            String assignedTo = s(c.body, "assignedTo") != null ? s(c.body, "assignedTo") : s(ws, "userId");
            JsonObject wo = obj("id", id, "name", s(spec, "name"), "description", s(spec, "description"), "workSpecId", s(spec, "id"),
                    "workShiftId", s(ws, "id"), "assignedTo", assignedTo, "workFlowSchemeId", schemeId,
                    "workFlowStateId", s(arr(scheme, "states").get(0).getAsJsonObject(), "id"), "clientLocationId", s(spec, "clientLocationId"),
                    "clientContractId", s(spec, "clientContractId"), "isOrdered", spec.get("isOrdered"), "timestamp", StubData.now(),
                    "tasks", tasks);
            data.list("workOrders").add(wo);
            // The added-order notification goes to the assignee, by default the shift's owner.
            data.raise(assignedTo, s(ws, "id"), "workShift_WorkOrderAdded", obj("workOrderId", id));
            return wo;
        });
        // A workShiftId in the body wins; without one, the orders assigned to the given or calling
        // user are listed, and withoutWorkShift keeps only those with no shift.
        route("POST", "/post/workorders", false, c -> {
            String ws = s(c.body, "workShiftId");
            String user = s(c.body, "userId") != null ? s(c.body, "userId") : c.userId();
            boolean without = c.body.has("withoutWorkShift") && c.body.get("withoutWorkShift").getAsBoolean();
            return filter(data.list("workOrders"), wo -> ws != null ? ws.equals(s(wo, "workShiftId"))
                    : user.equals(s(wo, "assignedTo")) && (!without || s(wo, "workShiftId") == null));
        });
        route("POST", "/post/getworkorder", false, c -> workOrder(s(c.body, "workOrderId")));
        // Task ids are unique across orders, so this walks every order's tasks and returns the
        // first match.
        route("GET", "/workordertasks/{}", false, c -> {
            for (JsonElement e : data.list("workOrders")) {
                JsonObject task = find(arr(e.getAsJsonObject(), "tasks"), "id", c.p(1));
                if (task != null) return task;
            }
            throw new StubData.Failure(404, 0, "Work order task not found");
        });
        route("POST", "/workorders/{}/responder", false, c -> {
            JsonArray responders = arr(workOrder(c.p(1)), "responders");
            // With a responderId the matching responder is returned; without one, the caller's own
            // entry.
            JsonObject r = s(c.body, "responderId") != null ? find(responders, "id", s(c.body, "responderId")) : find(responders, "userId", c.userId());
            if (r == null) throw new StubData.Failure(404, 0, "Responder not found");
            return r;
        });
        route("GET", "/workorders/{}/eventlog", false, c -> arr(workOrder(c.p(1)), "eventLog"));
        route("GET", "/workorders/{}/properties", false, c -> arr(workOrder(c.p(1)), "propertyMap"));
        route("GET", "/workorders/{}/notes", false, c -> arr(workOrder(c.p(1)), "notes"));
        route("GET", "/workorders/{}/eventreports", false, c -> arr(workOrder(c.p(1)), "eventReports"));
        route("POST", "/query/workspecs", false, c -> filter(data.list("workSpecs"), spec -> {
            // Each key has the form body key, optionally ":" and spec key; "workSpecId:id"
            // compares the body's workSpecId with the spec's id, and the others use the same name
            // on both sides. A key missing from the body does not filter.
            for (String key : new String[]{"workSpecId:id", "workFlowSchemeId", "clientLocationId", "clientContractId", "workAreaId"}) {
                String[] k = key.split(":");
                String want = s(c.body, k[0]);
                if (want != null && !want.equals(s(spec, k.length > 1 ? k[1] : k[0]))) return false;
            }
            String text = s(c.body, "search") != null ? s(c.body, "search") : s(c.body, "name");
            // search, else name, must occur in the spec name, ignoring case.
            if (text != null && !String.valueOf(s(spec, "name")).toLowerCase().contains(text.toLowerCase())) return false;
            // template: false keeps only specs not marked isTemplate, true only those marked;
            // absent keeps both.
            return !c.body.has("template") || c.body.get("template").getAsBoolean() == (spec.has("isTemplate") && spec.get("isTemplate").getAsBoolean());
        }));
        // Lists the work areas whose ids appear in the caller's user record.
        route("GET", "/workareas", false, c -> filter(data.list("workAreas"),
                a -> arr(data.user(c.userId()), "workAreaIds").contains(new JsonPrimitive(s(a, "id")))));
        route("GET", "/workareas/{}/eventpackages", false, c -> filter(data.list("eventPackages"), p -> c.p(1).equals(s(p, "workAreaId"))));

        // Messages.
        route("GET", "/messages", false, c -> {
            // Lists messages sent to the caller, narrowed to one shift when workshiftId is given.
            String ws = c.params("workshiftId").isEmpty() ? null : c.params("workshiftId").get(0);
            return filter(data.list("messages"), m -> c.userId().equals(s(m, "to")) && (ws == null || ws.equals(s(m, "workShiftId"))));
        });
        route("GET", "/messages/{}/getMessage", false, c -> data.need("messages", c.p(1), "Message"));
        // Looks up by work offer id first, then by message id.
        route("GET", "/messages/{}/getWorkOffer", false, c -> {
            JsonObject m = find(data.list("messages"), "workOfferId", c.p(1));
            return m != null ? m : data.need("messages", c.p(1), "Work offer");
        });
        route("POST", "/messages/{}/updateWorkOffer", false, c -> {
            JsonObject m = find(data.list("messages"), "workOfferId", c.p(1));
            if (m == null) m = data.need("messages", c.p(1), "Work offer");
            JsonObject wo = workOrder(s(m, "workOrderId"));
            // A missing responseResult reads as "NULL", which matches none of the words below and
            // is treated as a plain responder answer.
            String answer = String.valueOf(s(c.body, "responseResult")).toUpperCase();
            String status;
            // Checked in order: a decline wins even after expiry; an expiry compared as text with
            // StubData.now() recalls; a chief request is granted only while the order has no
            // chief; otherwise a responder is granted while responders stay below
            // maximumResponders, default 1. With a maximum of 2 and one responder, the next answer
            // is granted and the one after that is taken.
            if (answer.contains("DEN") || answer.contains("DECLIN")) status = "DENIED";
            else if (s(m, "workOfferExpires") != null && s(m, "workOfferExpires").compareTo(StubData.now()) < 0) status = "RECALLED";
            else if (answer.contains("CHIEF")) status = find(arr(wo, "responders"), "role", "Chief") == null ? "CHIEF_GRANTED" : "CHIEF_TAKEN";
            else {
                int max = m.has("maximumResponders") ? m.get("maximumResponders").getAsInt() : 1;
                status = arr(wo, "responders").size() < max ? "RESPONDER_GRANTED" : "RESPONDER_TAKEN";
            }
            m.addProperty("workOfferStatus", status);
            m.addProperty("responseResult", answer);
            // Only a grant adds the caller as a responder and tells the caller's shift; every
            // answer, granted or not, notifies the order.
            if (status.endsWith("GRANTED")) {
                String ws = s(c.body, "workShiftId") != null ? s(c.body, "workShiftId") : s(m, "workShiftId");
                arr(wo, "responders").add(obj("id", StubData.newId(), "role", status.startsWith("CHIEF") ? "Chief" : "Responder",
                        "createdDate", StubData.now(), "workOrderId", s(wo, "id"), "workshiftId", ws, "userId", c.userId(),
                        "workFlowSchemeId", s(wo, "workFlowSchemeId"), "workFlowStateId", s(wo, "workFlowStateId"),
                        "displayName", s(data.user(c.userId()), "displayName")));
                data.raise(c.userId(), ws, "workShift_WorkOrderAccepted", obj("workOrderId", s(wo, "id")));
            }
            data.raise(null, s(wo, "id"), "workOrder_WorkOfferResponse", obj("newResponseResult", status, "userId", c.userId(), "workShiftId", s(m, "workShiftId")));
            return new JsonPrimitive(status);
        });
        // The request message goes to the order's current chief, or to its assignee when there is
        // no chief; its roleRequestId differs from the message id, and the reply route accepts
        // either.
        route("POST", "/messages/{}/AskForRole", false, c -> {
            JsonObject wo = workOrder(s(c.body, "workOrderId"));
            JsonObject chief = find(arr(wo, "responders"), "role", "Chief");
            String requestId = StubData.newId();
            JsonObject m = obj("id", StubData.newId(), "type", "CHIEF_REQUEST", "created", StubData.now(), "workOrderId", s(wo, "id"),
                    "from", c.userId(), "to", chief != null ? s(chief, "userId") : s(wo, "assignedTo"), "roleRequestId", requestId,
                    "roleRequestRequestedRole", s(c.body, "requestedRole"), "roleRequestRequester", c.userId(),
                    "messageText", s(c.body, "requestMessage"), "roleRequestRepliedTo", false);
            data.list("messages").add(m);
            data.raise(s(m, "to"), s(m, "to"), "user_MessageAdded", obj("messageId", s(m, "id")));
            // The request waits for the chief's answer; the app reads the state as a JSON string.
            return new JsonPrimitive("Pending");
        });
        route("POST", "/messages/{}/ReplyRoleRequest", false, c -> {
            JsonObject m = find(data.list("messages"), "roleRequestId", s(c.body, "roleRequestId"));
            if (m == null) m = data.need("messages", c.p(1), "Role request");
            // A request can be answered once; a second answer gets 409.
            if (m.has("roleRequestRepliedTo") && m.get("roleRequestRepliedTo").getAsBoolean()) throw new StubData.Failure(409, 0, "Already answered");
            m.addProperty("roleRequestRepliedTo", true);
            m.addProperty("roleRequestResult", s(c.body, "result"));
            m.addProperty("roleRequestGranter", c.userId());
            // Any other result is only recorded on the message and leaves the responders
            // unchanged.
            if ("CHIEF".equalsIgnoreCase(s(c.body, "result"))) {
                // Granted: the requester leads the order; a chief before stays on as a responder.
                JsonObject wo = workOrder(s(m, "workOrderId"));
                JsonObject chief = find(arr(wo, "responders"), "role", "Chief");
                if (chief != null) chief.addProperty("role", "Responder");
                JsonObject requester = find(arr(wo, "responders"), "userId", s(m, "from"));
                if (requester == null) {
                    requester = obj("id", StubData.newId(), "createdDate", StubData.now(), "workOrderId", s(wo, "id"), "userId", s(m, "from"),
                            "displayName", s(data.user(s(m, "from")), "displayName"));
                    arr(wo, "responders").add(requester);
                }
                requester.addProperty("role", "Chief");
            }
            // The requester is told of the answer, whichever it was.
            data.raise(s(m, "from"), s(m, "from"), "user_MessageUpdated", obj("messageId", s(m, "id"), "type", "RoleRequestReply", "payload", s(c.body, "result")));
            // The app reads the answer as a JSON string, as it does the request's.
            return new JsonPrimitive(String.valueOf(s(c.body, "result")));
        });
        route("POST", "/instantmessages/query", false, c -> {
            String other = s(c.body, "toUserId");
            String from = s(c.body, "fromDate"), to = s(c.body, "toDate");
            // Keeps messages the caller sent or received; toUserId narrows them to one
            // conversation, and the date bounds are inclusive and compared as text.
            JsonArray out = filter(data.list("instantMessages"), m -> (c.userId().equals(s(m, "toUserId")) || c.userId().equals(s(m, "fromUserId")))
                    && (other == null || other.equals(s(m, "toUserId")) || other.equals(s(m, "fromUserId")))
                    && (from == null || s(m, "createdDate").compareTo(from) >= 0) && (to == null || s(m, "createdDate").compareTo(to) <= 0));
            // Drops the oldest entries from the front until limit remain: five matches with limit
            // 2 leave the last two; 0 or absent keeps all.
            int limit = c.body.has("limit") ? c.body.get("limit").getAsInt() : 0;
            while (limit > 0 && out.size() > limit) out.remove(0);
            return out;
        });
        // Wraps the body as a one-change change set, so updates go through the same code as a
        // sync; success means no change failed, and the message is the first failure's reason.
        route("POST", "/instantmessages/update", false, c -> {
            JsonArray changes = new JsonArray();
            changes.add(obj("id", "0", "updateInstantMessagesRequest", c.body));
            JsonArray failed = data.applyChangeSet(obj("changes", changes), c.userId()).getAsJsonArray("failedChanges");
            return obj("success", failed.isEmpty(), "message", failed.isEmpty() ? null : s(failed.get(0).getAsJsonObject(), "reason"));
        });

        // Others.
        route("POST", "/query/clientlocations", false, c -> {
            // Collects ids from the direct id, the id list, the work order's location and the
            // locations of every order on the given shift.
            List<String> ids = new ArrayList<>();
            if (s(c.body, "clientLocationId") != null) ids.add(s(c.body, "clientLocationId"));
            for (JsonElement e : arr(c.body, "multipleClientLocationIds")) ids.add(e.getAsString());
            if (s(c.body, "workOrderId") != null) ids.add(s(workOrder(s(c.body, "workOrderId")), "clientLocationId"));
            if (s(c.body, "workShiftId") != null) {
                for (JsonElement e : data.list("workOrders")) {
                    if (s(c.body, "workShiftId").equals(s(e.getAsJsonObject(), "workShiftId"))) ids.add(s(e.getAsJsonObject(), "clientLocationId"));
                }
            }
            String client = s(c.body, "clientId");
            // Asking by order or shift counts as a lookup by id even when it yields none, so the
            // answer is then empty rather than every location; without any of these keys every
            // location is returned, narrowed by clientId when given.
            boolean byId = !ids.isEmpty() || s(c.body, "workOrderId") != null || s(c.body, "workShiftId") != null;
            // A location asked for comes with its sub-locations, which the app offers in its place.
            return filter(data.list("clientLocations"), l -> (!byId || ids.contains(s(l, "id")) || ids.contains(s(l, "parentId")))
                    && (client == null || client.equals(s(l, "clientId"))));
        });
        // Takes the given location plus those of the order named by workOrderId or of every order
        // on the shift named by workshiftId, in lowercase s here unlike the other routes; hidden
        // beacons are left out.
        route("POST", "/query/beacons", false, c -> {
            List<String> places = new ArrayList<>();
            if (s(c.body, "clientLocationId") != null) places.add(s(c.body, "clientLocationId"));
            for (JsonElement e : data.list("workOrders")) {
                JsonObject wo = e.getAsJsonObject();
                if (s(wo, "id").equals(s(c.body, "workOrderId")) || s(wo, "workShiftId") != null && s(wo, "workShiftId").equals(s(c.body, "workshiftId"))) {
                    places.add(s(wo, "clientLocationId"));
                }
            }
            return filter(data.list("beacons"), b -> places.contains(s(b, "clientLocationId")) && !(b.has("hidden") && b.get("hidden").getAsBoolean()));
        });
        // The user comes from the path, not the session; the copy keeps the added
        // keyItemsForWorkArea out of the stored key information.
        route("GET", "/keyManagement/user/{}", false, c -> {
            JsonObject info = keyInfo().deepCopy();
            info.add("keyItemsForWorkArea", keyItemsForWorkArea(c.p(1)));
            return info;
        });
        // Unknown ids are skipped; workAreaName is null for a colleague with no shift in progress.
        route("GET", "/keyManagement/colleagues", false, c -> {
            JsonArray out = new JsonArray();
            for (String id : c.params("userIds")) {
                JsonObject u = data.user(id);
                JsonObject ws = u == null ? null : activeShift(id);
                JsonObject area = ws == null ? null : find(data.list("workAreas"), "id", s(ws, "workAreaId"));
                if (u != null) out.add(obj("id", id, "name", s(u, "displayName"), "workAreaName", s(area, "name")));
            }
            return out;
        });
        // Containers come only from the matched rings, since keyInfoFor is given none of its own.
        route("GET", "/keyManagement/keyRings/tag/{}", false, c -> keyInfoFor(filter(arr(keyInfo(), "keyRings"), r -> c.p(1).equals(s(r, "tag"))), new JsonArray(), c.userId()));
        // A code matches ring tags, then physical keys by key code or tag, adding each such key's
        // ring once, and container tags.
        route("GET", "/keyManagement/code/{}", false, c -> {
            JsonArray rings = filter(arr(keyInfo(), "keyRings"), r -> c.p(1).equals(s(r, "tag")));
            for (JsonElement k : arr(keyInfo(), "physicalKeys")) {
                JsonObject key = k.getAsJsonObject();
                JsonObject ring = find(arr(keyInfo(), "keyRings"), "id", s(key, "keyRingId"));
                if ((c.p(1).equals(s(key, "keyCode")) || c.p(1).equals(s(key, "tag"))) && ring != null && !rings.contains(ring)) rings.add(ring);
            }
            return keyInfoFor(rings, filter(arr(keyInfo(), "keyContainers"), k -> c.p(1).equals(s(k, "tag"))), c.userId());
        });
        route("GET", "/keyManagement/depots/{}", false, c -> {
            JsonObject depot = find(arr(keyInfo(), "keyDepots"), "id", c.p(1));
            if (depot == null) throw new StubData.Failure(404, 0, "Key depot not found");
            return depot;
        });
        // Keeps containers in any of the depots listed in depotIds; with none given the list is
        // empty.
        route("GET", "/keyManagement/containers", false, c -> filter(arr(keyInfo(), "keyContainers"), k -> c.params("depotIds").contains(s(k, "keyDepotId"))));
        route("GET", "/keyManagement/containers/{}", false, c -> {
            JsonObject container = find(arr(keyInfo(), "keyContainers"), "id", c.p(1));
            if (container == null) throw new StubData.Failure(404, 0, "Key container not found");
            return container;
        });
        // Keeps the rings whose workOrderIds contain the order from the path.
        route("GET", "/keyManagement/workOrder/{}", false, c -> keyInfoFor(filter(arr(keyInfo(), "keyRings"),
                r -> arr(r, "workOrderIds").contains(new JsonPrimitive(c.p(1)))), new JsonArray(), c.userId()));
        route("GET", "/keyManagement/workshift/{}/depots", false, c -> {
            JsonObject ws = data.need("workShifts", c.p(1), "Work shift");
            // Keeps the depots serving the work area of the shift from the path.
            return filter(arr(keyInfo(), "keyDepots"), d -> arr(d, "workAreaIds").contains(new JsonPrimitive(s(ws, "workAreaId"))));
        });
        // Every shift in progress, as no region or work area narrows it.
        route("GET", "/workresources/byRegion", false, c -> resources(null, null));
        // Needs a known shift in the body and lists the shifts in progress on that shift's work
        // area.
        route("POST", "/workresources", false, c -> resources(null, s(data.need("workShifts", s(c.body, "workshiftId"), "Work shift"), "workAreaId")));
        route("GET", "/workresources/byRegion/{}", false, c -> resources(c.p(1), null));
        // Registered after both byRegion routes, so "byRegion" is never read as a shift id here.
        route("GET", "/workresources/{}", false, c -> workResource(data.need("workShifts", c.p(1), "Work resource")));
        route("GET", "/people", false, c -> {
            // Lists the people on other shifts in progress on the same work area as the given
            // shift, which itself is skipped.
            JsonObject mine = data.need("workShifts", c.params("workshiftId").isEmpty() ? null : c.params("workshiftId").get(0), "Work shift");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.list("workShifts")) {
                JsonObject ws = e.getAsJsonObject();
                JsonObject u = data.user(s(ws, "userId"));
                if (ws == mine || !"InProgress".equals(s(ws, "status")) || !s(mine, "workAreaId").equals(s(ws, "workAreaId"))) continue;
                JsonObject area = find(data.list("workAreas"), "id", s(ws, "workAreaId"));
                out.add(obj("id", s(u, "userId"), "alias", s(u, "displayName"), "firstname", s(u, "firstName"), "lastname", s(u, "lastName"),
                        "workPhone", s(u, "phoneNumber"), "workAreaId", s(ws, "workAreaId"), "workareaName", s(area, "name"),
                        "workShiftId", s(ws, "id"), "workShiftStatus", s(ws, "status"), "startTime", s(ws, "startTime"), "endTime", s(ws, "endTime"),
                        "actualStartTime", s(ws, "actualStartTime")));
            }
            return out;
        });
        route("GET", "/regions", false, c -> data.list("regions"));
        // Answers state 2 for a phone number not on the list, 0 when it is listed for the named
        // work area, and 1 when it is listed only for others.
        route("POST", "/devices/verification", false, c -> {
            JsonObject entry = find(data.list("phoneWhitelist"), "phoneNumber", s(c.body, "phoneNumber"));
            if (entry == null) return obj("state", 2);
            return obj("state", arr(entry, "workAreaNames").contains(new JsonPrimitive(String.valueOf(s(c.body, "workAreaName")))) ? 0 : 1);
        });
        // Accepts GET as well; a GET has no body, so it reads as no region and lists every region.
        route("GET,POST", "/supervisor/alarmqueue", false, c -> {
            // Only users marked isSupervisor may read the queue; anyone else gets 403, and an
            // unknown caller throws here and gets 400.
            if (!data.user(c.userId()).has("isSupervisor") || !data.user(c.userId()).get("isSupervisor").getAsBoolean()) {
                throw new StubData.Failure(403, 0, "Not a supervisor");
            }
            String region = s(c.body, "regionId");
            boolean global = c.body.has("globalRegion") && c.body.get("globalRegion").getAsBoolean();
            JsonArray queue = new JsonArray();
            for (JsonElement e : data.list("workOrders")) {
                JsonObject wo = e.getAsJsonObject().deepCopy();
                JsonObject place = find(data.list("clientLocations"), "id", s(wo, "clientLocationId"));
                // Lists only unassigned orders that have alarmResponse, in the asked region unless
                // globalRegion is set or no region is given.
                if (!wo.has("alarmResponse") || s(wo, "assignedTo") != null || !(global || region == null || region.equals(s(place, "regionId")))) continue;
                if (place != null) {
                    // Works on copies, so the location's coordinates, region and name never reach
                    // the stored orders.
                    for (String key : new String[]{"latitude", "longitude", "regionId"}) wo.add(key, place.get(key));
                    wo.add("clientLocationName", place.get("name"));
                }
                queue.add(wo);
            }
            return queue;
        });
        // Lists the reports submitted by the user named in the path.
        route("GET", "/deviationReport/list/{}", false, c -> filter(data.list("deviationReports"), r -> c.p(1).equals(s(r, "submittedBy"))));
    }

    /** Work shifts in progress, of users in the region and shifts in the work area when given. */
    private static JsonArray resources(String regionId, String workAreaId) {
        // Either argument null drops that filter, so both null give every shift in progress.
        JsonArray out = new JsonArray();
        for (JsonElement e : data.list("workShifts")) {
            JsonObject ws = e.getAsJsonObject();
            if ("InProgress".equals(s(ws, "status")) && (regionId == null || regionId.equals(s(data.user(s(ws, "userId")), "regionId")))
                    && (workAreaId == null || workAreaId.equals(s(ws, "workAreaId")))) {
                out.add(workResource(ws));
            }
        }
        return out;
    }
}
