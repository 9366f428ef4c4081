package com.elrono.datacollectionservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Elrono data collection service, the outside program that owns the scanner on
 * "CN51" devices. It answers the JSON-RPC calls DcsProxy sends through execute ("scanner.iscp"
 * setting reads and writes, "device.listDevices", "device.setEnabled", "scanner.setTrigger")
 * from what it was given, and pushes a "scanner.barcodeEvent" to its listeners for each scan
 * handed to scan(...).
 */
public class DataCollectionService extends Service {
    private static final byte SETUP_READ = 0x40;
    private static final byte SETUP_REPLAY = 0x50;
    private static final byte RESULT = 0x51;

    /** Setting values by "fid:pid", as the bytes after the three header bytes of a write. */
    private final Map<String, byte[]> settings = new HashMap<>();
    private final Map<String, Boolean> deviceStates = new HashMap<>();
    private final List<IDataCollectionListener> listeners = new ArrayList<>();
    private boolean triggerOn;

    public final IDataCollectionService.Stub binder = new IDataCollectionService.Stub() {
        @Override
        public void addDataCollectionListener(IDataCollectionListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeDataCollectionListener(IDataCollectionListener listener) {
            synchronized (listeners) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    if (listeners.get(i).asBinder() == listener.asBinder()) {
                        listeners.remove(i);
                    }
                }
            }
        }

        @Override
        public String execute(String message) throws RemoteException {
            try {
                return DataCollectionService.this.execute(new JSONObject(message)).toString();
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
        }
    };

    public DataCollectionService() {
        deviceStates.put("dcs.scanner.imager", true);
        deviceStates.put("dcs.wedge", false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean isTriggerOn() {
        return triggerOn;
    }

    /**
     * Sends one decoded barcode to every registered listener, as the scanner engine would.
     */
    public void scan(String data, String symbology, String symbologyId) throws RemoteException {
        try {
            JSONObject barcode = new JSONObject();
            barcode.put("data", data);
            barcode.put("symbology", symbology);
            barcode.put("symbologyId", symbologyId);
            barcode.put("timestamp", String.valueOf(System.currentTimeMillis()));
            JSONObject params = new JSONObject();
            params.put("device", "dcs.scanner.imager");
            params.put("barcode", barcode);
            JSONObject event = new JSONObject();
            event.put("jsonrpc", "2.0");
            event.put("method", "scanner.barcodeEvent");
            event.put("params", params);
            List<IDataCollectionListener> current;
            synchronized (listeners) {
                current = new ArrayList<>(listeners);
            }
            for (IDataCollectionListener listener : current) {
                listener.handleEvent(event.toString());
            }
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    private JSONObject execute(JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("jsonrpc", "2.0");
        reply.put("id", request.optInt("id"));
        String method = request.getString("method");
        JSONObject params = request.optJSONObject("params");
        switch (method) {
            case "scanner.iscp":
                reply.put("result", iscp(params.getJSONArray("iscp")));
                break;
            case "device.listDevices": {
                JSONArray devices = new JSONArray();
                for (Map.Entry<String, Boolean> entry : deviceStates.entrySet()) {
                    devices.put(new JSONObject().put("device", entry.getKey()).put("state", entry.getValue()));
                }
                reply.put("result", devices);
                break;
            }
            case "device.setEnabled": {
                String device = params.optString("device", null);
                if (!deviceStates.containsKey(device)) {
                    return error(reply, -3, "Unknown device: " + device);
                }
                deviceStates.put(device, params.getBoolean("state"));
                reply.put("result", params.getBoolean("state"));
                break;
            }
            case "scanner.setTrigger":
                triggerOn = params.getBoolean("state");
                reply.put("result", triggerOn);
                break;
            default:
                return error(reply, -32601, "Method not found: " + method);
        }
        return reply;
    }

    /**
     * A read (0x40) replies with the frame type, fid, pid and the stored value bytes (two zero
     * bytes when never written); any write stores the bytes after the header and replies RESULT, 0.
     */
    private JSONArray iscp(JSONArray frame) throws JSONException {
        byte[] cmd = new byte[frame.length()];
        for (int i = 0; i < cmd.length; i++) {
            cmd[i] = (byte) frame.getInt(i);
        }
        JSONArray result = new JSONArray();
        String key = (cmd[1] & 0xFF) + ":" + (cmd[2] & 0xFF);
        if (cmd[0] == SETUP_READ) {
            byte[] value = settings.containsKey(key) ? settings.get(key) : new byte[2];
            result.put(SETUP_REPLAY & 0xFF).put(cmd[1] & 0xFF).put(cmd[2] & 0xFF);
            for (byte b : value) {
                result.put(b & 0xFF);
            }
        } else {
            settings.put(key, Arrays.copyOfRange(cmd, 3, cmd.length));
            result.put(RESULT & 0xFF).put(0);
        }
        return result;
    }

    private static JSONObject error(JSONObject reply, int code, String message) throws JSONException {
        reply.put("error", new JSONObject().put("code", code).put("message", message));
        return reply;
    }
}
