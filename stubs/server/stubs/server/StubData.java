/*
 * Stand-in for the app's REST server (see RestStubServer): the in-memory data, loaded from
 * seed.json beside this file, and the server's rules. Sessions and devices, change sets applied
 * to the stored work data with per-change failures, the notifications that stored changes raise
 * (numbered in sequence), and the phone-home commands queued for each device.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StubData {
    /** Raised when a request names something the server does not hold or may not do. */
    public static final class Failure extends RuntimeException {
        public final int status;
        public final int errorCode;

        public Failure(int status, int errorCode, String reason) {
            super(reason);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    public final JsonObject db;
    /** Session id to {userId, deviceKey}. */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** Notifications in raising order: {seq, to, container}. */
    public final List<JsonObject> notifications = new ArrayList<>();
    /** Device key to the commands it has not yet acknowledged. */
    public final Map<String, List<JsonObject>> commands = new HashMap<>();
    /** Accepted changes the server keeps only as a record (change name plus body). */
    public final List<JsonObject> journal = new ArrayList<>();
    private long seq;

    public StubData(Path seedFile) throws IOException {
        db = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : list("commands")) {
            JsonObject cmd = c.getAsJsonObject();
            queueCommand(s(cmd, "deviceKey"), s(cmd, "commandText"));
        }
    }

    // region helpers
    /** Now as the app reads the server's time stamps: UTC with milliseconds. */
    public static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public JsonArray list(String name) {
        return arr(db, name);
    }

    public static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    public static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject need(String listName, String id, String what) {
        JsonObject found = find(list(listName), "id", id);
        if (found == null) throw new Failure(404, 2, what + " not found: " + id);
        return found;
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) keyValues[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else if (v != null) o.addProperty((String) keyValues[i], v.toString());
        }
        return o;
    }
    // endregion

    // region sessions and devices
    public JsonObject user(String userId) {
        return find(list("users"), "userId", userId);
    }

    /** Password login: 401 for bad credentials, 409 while the user has a session on another device. */
    public JsonObject login(String username, String password, String deviceKey) {
        JsonObject user = find(list("users"), "username", username);
        if (user == null || password == null || !password.equals(s(user, "password"))) {
            throw new Failure(401, 0, "Bad credentials");
        }
        return openSession(user, deviceKey);
    }

    /** Second step: the refresh token from the web login stands for the password. */
    public JsonObject mfaLogin(String refreshToken, String deviceKey) {
        JsonObject user = find(list("users"), "refreshToken", refreshToken);
        if (user == null || refreshToken == null) throw new Failure(401, 0, "Unknown refresh token");
        return openSession(user, deviceKey);
    }

    private JsonObject openSession(JsonObject user, String deviceKey) {
        String userId = s(user, "userId");
        for (Map.Entry<String, JsonObject> e : new ArrayList<>(sessions.entrySet())) {
            if (!userId.equals(s(e.getValue(), "userId"))) continue;
            if (deviceKey != null && !deviceKey.equals(s(e.getValue(), "deviceKey"))) {
                throw new Failure(409, 0, "User is logged in on another device");
            }
            sessions.remove(e.getKey());
        }
        String sessionId = newId();
        sessions.put(sessionId, obj("userId", userId, "deviceKey", deviceKey));
        JsonObject response = db.getAsJsonObject("loginSettings").deepCopy();
        for (String key : new String[]{"userId", "displayName", "firstName", "lastName", "phoneNumber", "employeeNr", "isSupervisor"}) {
            if (user.has(key)) response.add(key, user.get(key));
        }
        response.addProperty("sessionId", sessionId);
        response.addProperty("isValidDevice", deviceKey != null && find(list("devices"), "deviceKey", deviceKey) != null);
        response.addProperty("serverTime", now());
        raise(userId, userId, "user_LoggedIn", obj("userId", userId, "deviceKey", deviceKey));
        return response;
    }

    /** The session's {userId, deviceKey}, or 401. */
    public JsonObject session(String sessionId) {
        JsonObject session = sessionId == null ? null : sessions.get(sessionId);
        if (session == null) throw new Failure(401, 0, "No valid session");
        return session;
    }

    /** Pairing token to a new device key; the token is used up. */
    public JsonObject pair(String token) {
        JsonObject t = find(list("pairingTokens"), "token", token);
        if (t == null) return obj("error", "InvalidToken");
        if (t.has("expired") && t.get("expired").getAsBoolean()) return obj("error", "ExpiredToken");
        list("pairingTokens").remove(t);
        String deviceKey = newId();
        list("devices").add(obj("deviceKey", deviceKey, "pairedAt", now()));
        return obj("deviceKey", deviceKey, "accountWebUrl", s(db.getAsJsonObject("loginSettings"), "accountWebUrl"), "accessType", "Device");
    }

    public void queueCommand(String deviceKey, String commandText) {
        commands.computeIfAbsent(deviceKey, k -> new ArrayList<>()).add(obj("commandText", commandText, "ackToken", newId()));
    }

    /** Stores the device's status, drops the command it acknowledges and returns those still due. */
    public JsonObject phoneHome(JsonObject ping, String deviceKey) {
        if (ping != null) {
            if (s(ping, "deviceKey") != null) deviceKey = s(ping, "deviceKey");
            ping.addProperty("receivedTime", now());
            JsonObject old = find(list("awareness"), "deviceKey", deviceKey);
            if (old != null) list("awareness").remove(old);
            ping.addProperty("deviceKey", deviceKey);
            list("awareness").add(ping);
            String ack = s(ping, "ackToken");
            List<JsonObject> due = commands.get(deviceKey);
            if (ack != null && due != null) due.removeIf(c -> ack.equals(s(c, "ackToken")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : commands.getOrDefault(deviceKey, List.of())) out.add(c.deepCopy());
        return obj("commands", out);
    }
    // endregion

    // region notifications
    /** Appends one notification for user "to" (null: everyone); rootId is the changed thing. */
    public void raise(String to, String rootId, String kind, JsonObject payload) {
        JsonObject container = obj("rootId", rootId, "date", now(), "userId", to);
        container.add(kind, payload);
        notifications.add(obj("seq", ++seq, "to", to, "container", container));
    }

    public long latestSeq() {
        return seq;
    }

    /** The user's notifications after latestSeq, at most maxCount (0: no limit), and the seq to send next. */
    public JsonObject notificationsAfter(String userId, long latestSeq, int maxCount) {
        // A client ahead of the sequence polled a server run before this one: it gets all again.
        if (latestSeq > seq) latestSeq = 0;
        JsonArray out = new JsonArray();
        long last = Math.max(latestSeq, 0);
        for (JsonObject n : notifications) {
            long nSeq = n.get("seq").getAsLong();
            if (nSeq <= latestSeq) continue;
            if (maxCount > 0 && out.size() >= maxCount) break;
            String to = s(n, "to");
            if (to == null || to.equals(userId)) out.add(n.getAsJsonObject("container").deepCopy());
            last = nSeq;
        }
        return obj("seq", last, "notifications", out);
    }
    // endregion

    // region change sets
    /** Applies each change in order; the failed ones come back with their id, code and reason. */
    public JsonObject applyChangeSet(JsonObject changeSet, String sessionUserId) {
        JsonArray failed = new JsonArray();
        for (JsonElement e : arr(changeSet, "changes")) {
            JsonObject change = e.getAsJsonObject();
            String userId = s(change, "userId") != null ? s(change, "userId") : sessionUserId;
            try {
                int applied = 0;
                for (Map.Entry<String, JsonElement> part : change.entrySet()) {
                    if (part.getKey().equals("id") || part.getKey().equals("userId") || !part.getValue().isJsonObject()) continue;
                    apply(part.getKey(), part.getValue().getAsJsonObject(), userId);
                    applied++;
                }
                if (applied == 0) throw new Failure(400, 2, "Empty change");
            } catch (Failure f) {
                failed.add(obj("id", s(change, "id"), "errorCode", f.errorCode, "reason", f.getMessage()));
            } catch (RuntimeException ex) {
                failed.add(obj("id", s(change, "id"), "errorCode", 2, "reason", "Bad change: " + ex));
            }
        }
        return obj("failedChanges", failed);
    }

    private void apply(String kind, JsonObject c, String userId) {
        switch (kind) {
            case "setWorkShiftState": {
                JsonObject ws = need("workShifts", s(c, "workShiftId"), "Work shift");
                String state = s(c, "workShiftState");
                if (state == null) throw new Failure(400, 2, "No work shift state");
                ws.addProperty("status", state);
                if (c.has("actualStart")) ws.add("actualStartTime", c.get("actualStart"));
                if (c.has("actualEnd")) ws.add("actualEndTime", c.get("actualEnd"));
                workShiftEdited(ws);
                break;
            }
            case "startWorkShift":
                startWorkShift(c, userId);
                break;
            case "updateWorkOrderState":
            case "updateWorkOrder":
                setWorkOrderState(c, userId);
                break;
            case "addWorkOrderNote": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                String id = s(c, "id") != null ? s(c, "id") : newId();
                if (find(arr(wo, "notes"), "id", id) != null) throw new Failure(409, 0, "Note already stored");
                JsonObject user = user(userId);
                arr(wo, "notes").add(obj("id", id, "workOrderId", s(wo, "id"), "userId", userId, "text", s(c, "text"),
                        "createdDate", s(c, "createdDate") != null ? s(c, "createdDate") : now(), "displayName", s(user, "displayName")));
                raiseForWorkOrder(wo, "workOrder_NoteAdded", obj("workOrderNoteId", id, "userId", userId));
                break;
            }
            case "createWorkOrderTask":
            case "createTask": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                JsonObject task = c.deepCopy();
                if (s(task, "id") == null) task.addProperty("id", newId());
                if (find(arr(wo, "tasks"), "id", s(task, "id")) != null) throw new Failure(409, 0, "Task already stored");
                arr(wo, "tasks").add(task);
                raiseForWorkOrder(wo, "workOrder_TaskAdded", obj("workOrderTaskId", s(task, "id"), "taskType", s(task, "taskType")));
                break;
            }
            case "updateWorkOrderTask": {
                JsonObject wo = workOrderOfTask(s(c, "workOrderTaskId"));
                JsonObject task = find(arr(wo, "tasks"), "id", s(c, "workOrderTaskId"));
                for (String key : new String[]{"status", "comment", "dataValue", "executedTime"}) {
                    if (c.has(key)) task.add(key, c.get(key));
                }
                task.addProperty("executedBy", userId);
                raiseForWorkOrder(wo, "workOrder_TaskEdited", obj("workOrderTaskId", s(task, "id"), "newStatus", s(task, "status"),
                        "newDataValue", s(task, "dataValue"), "hasNewExecutedTime", c.has("executedTime"),
                        "newExecutedTime", s(task, "executedTime"), "hasNewExecutedBy", true, "newExecutedBy", userId));
                break;
            }
            case "updateResponder": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                JsonObject responder = find(arr(wo, "responders"), "id", s(c, "responderId"));
                if (responder == null) throw new Failure(404, 2, "Responder not found: " + s(c, "responderId"));
                if (c.has("keyFetcher")) responder.add("keyFetcher", c.get("keyFetcher"));
                responder.addProperty("modifiedDate", now());
                raiseForWorkOrder(wo, "workOrder_ResponderUpdated", obj("responderId", s(responder, "id"),
                        "newWorkFlowStateId", s(responder, "workFlowStateId"), "newRole", s(responder, "role"), "unassigned", false));
                break;
            }
            case "writeEventReport": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                String id = s(c, "eventReportId") != null ? s(c, "eventReportId") : newId();
                JsonObject old = find(arr(wo, "eventReports"), "id", id);
                JsonObject report = obj("id", id, "workOrderId", s(wo, "id"), "clientLocationId", s(c, "clientLocationId"),
                        "latitude", c.get("latitude"), "longitude", c.get("longitude"), "notes", arr(c, "notes"),
                        "events", arr(c, "events"), "materials", arr(c, "materials"), "attachments", arr(c, "attachments"));
                if (old != null) arr(wo, "eventReports").remove(old);
                arr(wo, "eventReports").add(report);
                if (old == null) raiseForWorkOrder(wo, "workOrder_EventReportAdded", obj("eventReportId", id));
                break;
            }
            case "updateAlarmResponse": {
                // Only the fields the device sent change; the others keep their value.
                JsonObject ar = need("workOrders", s(c, "workOrderId"), "Work order").getAsJsonObject("alarmResponse");
                if (ar == null || !String.valueOf(s(c, "id")).equals(s(ar, "id"))) throw new Failure(404, 2, "Alarm response not found: " + s(c, "id"));
                for (String f : new String[] {"activatedZone", "isFalseAlarm", "alarmClassId", "alarmSenderId", "alarmTypeId"}) {
                    if (c.has(f) && !c.get(f).isJsonNull()) ar.add(f, c.get(f));
                }
                break;
            }
            case "updateWorkOrderProperty": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                JsonObject property = find(arr(wo, "propertyMap"), "id", s(c, "id"));
                if (property == null) throw new Failure(404, 2, "Property not found: " + s(c, "id"));
                if (property.has("isEditable") && !property.get("isEditable").getAsBoolean()) throw new Failure(403, 2, "Property is not editable");
                property.add("value", c.get("value"));
                property.addProperty("modifiedDate", s(c, "modifiedDate") != null ? s(c, "modifiedDate") : now());
                property.addProperty("editedBy", userId);
                raiseForWorkOrder(wo, "workOrder_Edited", obj());
                break;
            }
            case "changeWorkOrderLocation": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                need("clientLocations", s(c, "newLocationId"), "Client location");
                wo.addProperty("clientLocationId", s(c, "newLocationId"));
                raiseForWorkOrder(wo, "workOrder_ClientLocationChanged", obj("newClientLocationId", s(c, "newLocationId")));
                break;
            }
            case "delegateWorkOrder": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                // The app names the shift it hands the order to; the shift's user takes it.
                String assignTo = s(c, "assignTo") != null ? s(c, "assignTo") : s(need("workShifts", s(c, "workShiftId"), "Work shift"), "userId");
                if (user(assignTo) == null) throw new Failure(404, 2, "User not found: " + assignTo);
                String oldWorkShift = s(wo, "workShiftId");
                wo.addProperty("assignedTo", assignTo);
                wo.addProperty("workShiftId", s(c, "workShiftId"));
                raise(null, s(wo, "id"), "workOrder_Reassigned", obj("newAssignedTo", assignTo));
                if (oldWorkShift != null) raise(null, oldWorkShift, "workShift_WorkOrderRemoved", obj("workOrderId", s(wo, "id")));
                raise(assignTo, s(c, "workShiftId"), "workShift_WorkOrderAdded", obj("workOrderId", s(wo, "id")));
                break;
            }
            case "receivedTask": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                logEvent(wo, "Received", "Received by " + s(c, "presentationName"));
                break;
            }
            case "setWorkOfferState": {
                JsonObject message = find(list("messages"), "workOfferId", s(c, "workOfferId"));
                if (message == null) throw new Failure(404, 2, "Work offer not found: " + s(c, "workOfferId"));
                message.addProperty("workOfferStatus", s(c, "workOfferState"));
                raise(s(message, "to"), s(message, "to"), "user_MessageUpdated",
                        obj("messageId", s(message, "id"), "type", "WorkOfferState", "payload", s(c, "workOfferState")));
                break;
            }
            case "updateInstantMessageRequest":
                storeInstantMessage(c);
                break;
            case "updateInstantMessagesRequest":
                for (JsonElement m : arr(c, "messagesToUpdate")) storeInstantMessage(m.getAsJsonObject());
                break;
            case "KeyRingStatusUpdate":
            case "keyRingStatusUpdateRequest":
            case "KeyRingCheckIn":
            case "keyRingCheckInRequest": {
                JsonObject ring = keyItem("keyRings", s(c, "keyRingId"));
                if (c.has("status")) ring.add("status", c.get("status"));
                if (c.has("newKeyUserId")) ring.add("keyUserId", c.get("newKeyUserId"));
                if (c.has("keyContainerId")) ring.add("keyContainerId", c.get("keyContainerId"));
                if (c.has("position")) ring.add("position", c.get("position"));
                raise(null, s(ring, "id"), "keyRing_StatusUpdated", obj("keyHolderId", s(ring, "keyUserId"),
                        "keyRingStatus", s(ring, "status"), "keyContainerId", s(ring, "keyContainerId")));
                break;
            }
            case "KeyContainerStatusUpdate":
            case "keyContainerUpdateRequest":
            case "KeyContainerCheckIn":
            case "keyContainerCheckInRequest": {
                JsonObject container = keyItem("keyContainers", s(c, "keyContainerId"));
                if (c.has("status")) container.add("status", c.get("status"));
                if (c.has("newKeyUserId")) container.add("keyUserId", c.get("newKeyUserId"));
                if (kind.toLowerCase().contains("checkin")) {
                    container.addProperty("status", "In");
                    container.remove("keyUserId");
                    if (c.has("keyDepotId")) container.add("keyDepotId", c.get("keyDepotId"));
                }
                raise(null, s(container, "id"), "keyContainer_StatusUpdated", obj("holderId", s(container, "keyUserId"),
                        "status", s(container, "status"), "keyDepotId", s(container, "keyDepotId")));
                break;
            }
            case "PhysicalKeyStatusUpdate":
            case "physicalKeyStatusUpdateRequest": {
                JsonObject key = keyItem("physicalKeys", s(c, "physicalKeyId"));
                key.add("status", c.get("status"));
                raise(null, s(key, "keyRingId"), "keyRing_PhysicalKeyUpdated", obj("physicalKeyId", s(key, "id"), "status", s(key, "status")));
                break;
            }
            case "keyRingFetchRequest":
            case "KeyRingFetchRequest":
            case "stopKeyRingFetchRequest":
            case "StopKeyRingFetchRequest": {
                JsonObject ring = keyItem("keyRings", s(c, "keyRingId"));
                JsonArray fetchers = arr(ring, "fetchingUserIds");
                boolean stop = kind.toLowerCase().startsWith("stop");
                fetchers.remove(new JsonPrimitive(userId));
                if (!stop) fetchers.add(userId);
                raise(null, s(ring, "id"), stop ? "keyRing_KeyFetcherRemoved" : "keyRing_KeyFetcherAdded", obj("keyFetcherUserId", userId));
                break;
            }
            case "checkCanCloseAlarmTask": {
                // "Can I leave": allowed once every task is resolved and, where the settings ask
                // for it, an event report is written.
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                int open = 0;
                for (JsonElement t : arr(wo, "tasks")) if ("Unresolved".equals(s(t.getAsJsonObject(), "status"))) open++;
                boolean reportMissing = db.getAsJsonObject("loginSettings").has("reportRequiredToLeave")
                        && db.getAsJsonObject("loginSettings").get("reportRequiredToLeave").getAsBoolean() && arr(wo, "eventReports").isEmpty();
                String info = open > 0 ? open + " task(s) unresolved" : reportMissing ? "Event report required" : null;
                raiseForWorkOrder(wo, "workOrder_CallOutDoneResponse", obj("ready", info == null, "info", info, "type", "CanILeave"));
                break;
            }
            case "reportClosingAlarmTask":
                logEvent(need("workOrders", s(c, "workOrderId"), "Work order"), "AlarmLeft", String.valueOf(s(c, "alarmClosureInformation")));
                break;
            case "acknowledgementTask": {
                JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
                wo.addProperty("needsAcknowledgement", false);
                logEvent(wo, "Acknowledged", "Acknowledged by " + s(c, "presentationName"));
                break;
            }
            case "reportPositionTask":
                logEvent(need("workOrders", s(c, "workOrderId"), "Work order"), "Position",
                        s(c, "presentationName") + " at " + c.get("latitude") + "," + c.get("longitude"));
                break;
            case "timerAlarmTransaction": {
                // Stores the device's timer alarm and confirms its new state to the device.
                JsonObject old = find(list("timerAlarms"), "id", s(c, "id"));
                // A change to a known alarm that names no shift (its shift has just ended) keeps the alarm's shift.
                String shiftId = s(c, "workShiftId") == null && old != null ? s(old, "workShiftId") : s(c, "workShiftId");
                need("workShifts", shiftId, "Work shift");
                if (old != null) list("timerAlarms").remove(old);
                JsonObject alarm = c.deepCopy();
                alarm.addProperty("workShiftId", shiftId);
                list("timerAlarms").add(alarm);
                raise(userId, shiftId, "workShift_TimerAlarmResponse", obj("alarmTimerId", s(c, "id"),
                        "alarmToken", c.get("alarmToken"), "requestToken", c.get("requestToken"), "newState", c.get("state"),
                        "triggerTime", c.get("triggerTime"), "deviceTime", c.get("deviceTime"), "description", s(c, "description")));
                break;
            }
            case "awarenessPing":
                phoneHome(c, s(c, "deviceKey"));
                break;
            case "deviationReport": {
                JsonObject report = c.deepCopy();
                report.addProperty("id", newId());
                report.addProperty("submittedBy", userId);
                report.addProperty("submittedTime", s(c, "reportedTime") != null ? s(c, "reportedTime") : now());
                report.addProperty("description", s(c, "text"));
                report.addProperty("isResolved", false);
                report.addProperty("status", "Open");
                report.add("comments", new JsonArray());
                list("deviationReports").add(report);
                break;
            }
            case "addDeviationReportComment": {
                JsonObject report = need("deviationReports", s(c, "deviationReportId"), "Deviation report");
                arr(report, "comments").add(obj("id", s(c, "id") != null ? s(c, "id") : newId(), "comment", s(c, "comment"),
                        "createdBy", userId, "createdDate", now()));
                break;
            }
            case "updateDeviationReportComment":
            case "deleteDeviationReportComment": {
                JsonObject report = need("deviationReports", s(c, "deviationReportId"), "Deviation report");
                JsonObject comment = find(arr(report, "comments"), "id", s(c, "id"));
                if (comment == null) throw new Failure(404, 2, "Comment not found: " + s(c, "id"));
                if (kind.startsWith("delete")) arr(report, "comments").remove(comment);
                else comment.add("comment", c.get("comment"));
                break;
            }
            default:
                // Reports the server only keeps (positions, files, alarms, exceptions, beacons, ...).
                journal.add(obj("change", kind, "userId", userId, "body", c, "received", now()));
        }
    }

    private void workShiftEdited(JsonObject ws) {
        raise(s(ws, "userId"), s(ws, "id"), "workShift_Edited", obj("newStatus", s(ws, "status"),
                "newStartedTime", s(ws, "actualStartTime"), "newFinishedTime", s(ws, "actualEndTime")));
    }

    /** Starts the named work shift, or plans and starts a new one; gives its id. */
    public String startWorkShift(JsonObject c, String userId) {
        JsonObject ws = find(list("workShifts"), "id", s(c, "workShiftId"));
        if (ws == null) {
            need("workAreas", s(c, "workAreaId"), "Work area");
            ws = obj("id", s(c, "workShiftId") != null ? s(c, "workShiftId") : newId(), "userId", userId,
                    "workAreaId", s(c, "workAreaId"), "startTime", c.get("start"), "endTime", c.get("end"));
            list("workShifts").add(ws);
        } else if (!userId.equals(s(ws, "userId"))) {
            throw new Failure(403, 2, "Work shift belongs to another user");
        }
        ws.addProperty("status", "InProgress");
        ws.addProperty("actualStartTime", s(c, "start") != null ? s(c, "start") : now());
        workShiftEdited(ws);
        return s(ws, "id");
    }

    private void setWorkOrderState(JsonObject c, String userId) {
        JsonObject wo = need("workOrders", s(c, "workOrderId"), "Work order");
        JsonObject state = null;
        JsonObject scheme = find(arr(db.getAsJsonObject("baseData"), "workFlowSchemes"), "id", s(wo, "workFlowSchemeId"));
        if (scheme != null) state = find(arr(scheme, "states"), "key", s(c, "stateKey"));
        if (state == null) throw new Failure(400, 2, "Unknown state " + s(c, "stateKey") + " for work order " + s(wo, "id"));
        wo.addProperty("workFlowStateId", s(state, "id"));
        if (c.has("comment")) wo.add("comment", c.get("comment"));
        JsonObject responder = find(arr(wo, "responders"), "id", s(c, "responderId"));
        if (responder != null) {
            responder.addProperty("workFlowStateId", s(state, "id"));
            responder.addProperty("workFlowStateKey", s(state, "key"));
        }
        logEvent(wo, "StateChanged", "State " + s(state, "key") + " by " + userId);
        raiseForWorkOrder(wo, "workOrder_StateChanged", obj("workFlowStateId", s(state, "id"), "workFlowStateKey", s(state, "key")));
    }

    private void logEvent(JsonObject wo, String type, String text) {
        arr(wo, "eventLog").add(obj("id", newId(), "workOrderId", s(wo, "id"), "eventTime", now(), "createdDate", now(),
                "text", text, "type", type, "isPublic", true));
    }

    private void raiseForWorkOrder(JsonObject wo, String kind, JsonObject payload) {
        raise(null, s(wo, "id"), kind, payload);
    }

    private JsonObject workOrderOfTask(String taskId) {
        for (JsonElement e : list("workOrders")) {
            if (find(arr(e.getAsJsonObject(), "tasks"), "id", taskId) != null) return e.getAsJsonObject();
        }
        throw new Failure(404, 2, "Work order task not found: " + taskId);
    }

    private JsonObject keyItem(String kind, String id) {
        JsonObject found = find(arr(db.getAsJsonObject("keyInformation"), kind), "id", id);
        if (found == null) throw new Failure(404, 2, "Key item not found: " + id);
        return found;
    }

    private void storeInstantMessage(JsonObject c) {
        JsonObject m = find(list("instantMessages"), "id", s(c, "id"));
        String from = c.has("fromUserId") || m == null ? s(c, "fromUserId") : s(m, "fromUserId");
        String to = c.has("toUserId") || m == null ? s(c, "toUserId") : s(m, "toUserId");
        if (user(from) == null || user(to) == null) throw new Failure(400, 2, "Instant message needs a known sender and receiver");
        if (m == null) {
            m = obj("id", s(c, "id") != null ? s(c, "id") : newId(), "createdDate", s(c, "createdDate") != null ? s(c, "createdDate") : now());
            list("instantMessages").add(m);
        }
        for (String key : new String[]{"fromUserId", "toUserId", "message", "readDate"}) {
            if (c.has(key)) m.add(key, c.get(key));
        }
        m.addProperty("modifiedDate", now());
        raise(to, to, "user_InstantMessageChanged", m.deepCopy());
        if (!from.equals(to)) raise(from, from, "user_InstantMessageChanged", m.deepCopy());
    }
    // endregion

    // region directions
    /** Travel speeds in m/s of the directions modes (Directions API "mode"; driving when none is sent). */
    private static final Map<String, Double> SPEEDS = Map.of("driving", 50 / 3.6, "walking", 5 / 3.6, "bicycling", 15 / 3.6, "transit", 30 / 3.6);

    /**
     * The maps API's directions answer for "lat,lng" origin and destination, recorded in the list
     * "directionRequests": one route of one leg from the origin along its meridian to the
     * destination's latitude, then along that parallel to the destination. Each step and the leg
     * carry their start and end location, length in metres, time in seconds at the mode's speed
     * and (steps) the instruction, manoeuvre and encoded path.
     */
    public JsonObject directions(List<String> origin, List<String> destination, String mode, String units) {
        list("directionRequests").add(obj("origin", String.join(",", origin), "destination", String.join(",", destination),
                "mode", mode, "units", units));
        Double speed = SPEEDS.get(mode == null ? "driving" : mode);
        // In this stub, only a numeric "lat,lng" pair and the four listed modes are understood,
        // and a part that is not a number makes parseDouble throw. The Directions API also accepts
        // addresses and place IDs as origin and destination.
        if (origin.size() != 2 || destination.size() != 2 || speed == null) return obj("status", "INVALID_REQUEST", "routes", new JsonArray());
        double[] from = {Double.parseDouble(origin.get(0)), Double.parseDouble(origin.get(1))};
        double[] to = {Double.parseDouble(destination.get(0)), Double.parseDouble(destination.get(1))};
        double[] corner = {to[0], from[1]};
        JsonArray steps = new JsonArray();
        if (corner[0] != from[0]) steps.add(step(from, corner, corner[0] > from[0] ? "Head north" : "Head south", null, speed));
        if (corner[1] != to[1]) {
            boolean west = to[1] < corner[1];
            if (steps.isEmpty()) steps.add(step(corner, to, west ? "Head west" : "Head east", null, speed));
            else if (west == corner[0] > from[0]) steps.add(step(corner, to, "Turn left", "turn-left", speed));
            else steps.add(step(corner, to, "Turn right", "turn-right", speed));
        }
        double metres = 0;
        for (JsonElement st : steps) metres += st.getAsJsonObject().getAsJsonObject("distance").get("value").getAsDouble();
        // Here the leg's distance and duration carry only "value", and the distance is a
        // fractional number of metres. The Directions API gives whole metres and adds a "text"
        // form in the requested units, while this stub only records units and never uses it.
        JsonObject leg = obj("start_location", latLng(from), "end_location", latLng(to), "distance", obj("value", metres),
                "duration", obj("value", Math.round(metres / speed)), "steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonArray routes = new JsonArray();
        routes.add(obj("legs", legs));
        // In this stub the route carries nothing but its legs, and the answer has only status and
        // routes. The Directions API also sends route fields such as overview_polyline, bounds and
        // summary, and geocoded_waypoints beside routes.
        return obj("status", "OK", "routes", routes);
    }

    private static JsonObject step(double[] from, double[] to, String instruction, String maneuver, double speed) {
        double metres = metres(from, to);
        StringBuilder points = new StringBuilder();
        polyline(points, Math.round(from[0] * 1e5));
        polyline(points, Math.round(from[1] * 1e5));
        polyline(points, Math.round(to[0] * 1e5) - Math.round(from[0] * 1e5));
        polyline(points, Math.round(to[1] * 1e5) - Math.round(from[1] * 1e5));
        // Steps here have no travel_mode, which Directions API steps carry. Their instructions are
        // plain text, where the API's html_instructions hold HTML markup.
        return obj("start_location", latLng(from), "end_location", latLng(to), "distance", obj("value", metres),
                "duration", obj("value", Math.round(metres / speed)), "html_instructions", instruction, "maneuver", maneuver,
                "polyline", obj("points", points.toString()));
    }

    private static JsonObject latLng(double[] at) {
        return obj("lat", at[0], "lng", at[1]);
    }

    /** Great-circle distance in metres (haversine, mean earth radius 6371009 m). */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371009 * Math.asin(Math.sqrt(h));
    }

    /** Appends one value of Google's encoded polyline format (a delta in 1e-5 degrees). */
    private static void polyline(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
        out.append((char) (v + 63));
    }
    // endregion
}
