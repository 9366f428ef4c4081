/*
 * Reads scanned values from a Bluetooth device over an RFCOMM socket until the link fails. Each
 * value goes to this task's own WorkDataManager as a "BARCODE" with the current Clock time. The
 * caller must set device before execute runs. execute records its outcome in state, which
 * BluetoothConnectAction reads. The state is STATE_MISSING_PERMISSIONS when BLUETOOTH_CONNECT is
 * denied on Android 12 or later, and STATE_SUCCESS when an I/O error or end of stream ends the
 * read loop. It stays STATE_RUNNING after any other exception.
 */
package com.valvazo.android.services.gta.components.ScanningComponent.tasks;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;

import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.task.Task;
import com.valvazo.android.services.support.task.TaskCallback;

import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.AppLogger;
import unnamed.Clock;
import androidx.core.content.ContextCompat;

public class BluetoothCommunicationTask extends Task {
    public static class State {
        public static final int STATE_IDLE = 0;
        public static final int STATE_RUNNING = 1;
        public static final int STATE_SUCCESS = 3;
        public static final int STATE_MISSING_PERMISSIONS = 5;
    }

    public BluetoothDevice device;

    public final WorkDataManager workDataManager;

    public int state;

    public BluetoothCommunicationTask(Context context, TaskCallback callback) {
        super(0, context, callback);

        this.workDataManager = new WorkDataManager(context);
        this.state = BluetoothCommunicationTask.State.STATE_IDLE;
    }

    @Override
    public final void execute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                this.state = State.STATE_MISSING_PERMISSIONS;
                // Returns before the try block, so the finally block's result of 1 does not
                // overwrite this 2.
                this.result = 2;

                return;
            }
        }

        this.state = BluetoothCommunicationTask.State.STATE_RUNNING;

        BluetoothSocket socket = null;
        InputStreamReader reader = null;

        try {
            ParcelUuid[] serviceUUIDs = this.device.getUuids();

            // Uses the first service UUID the device reports. A null or empty UUID array raises a
            // runtime exception caught by the general catch, which leaves state at STATE_RUNNING
            // and so schedules no reconnect.
            socket = this.device.createRfcommSocketToServiceRecord(serviceUUIDs[0].getUuid());
            // Discovery is cancelled before connecting because an ongoing discovery slows down
            // connection attempts.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            socket.connect();

            reader = new InputStreamReader(socket.getInputStream());
            StringBuilder message = new StringBuilder();

            // Each scanned value ends with a carriage return followed by one more character
            while (true) {
                message.setLength(0);

                int value = reader.read();
                // For example, the stream "A12\r\n" appends 'A', '1' and '2', stops at code 13 and
                // sends "A12". The trailing read then consumes '\n'.
                while (value != 13) {
                    if (value == -1) {
                        // Raising an IOException sends end of stream to the same catch as a
                        // dropped link. That catch marks STATE_SUCCESS, which triggers the delayed
                        // reconnect.
                        throw new IOException("End of stream");
                    }
                    message.append((char) value);
                    value = reader.read();
                }

                String data = message.toString();

                // An empty line, such as a bare "\r\n", sends nothing.
                if (data.length() > 0) {
                    this.workDataManager.sendDataValue(
                            data,
                            "BARCODE",
                            Clock.now()
                    );
                }

                reader.read();
            }
        } catch (IOException e) {
            AppLogger.logMessage("BluetoothCommunicationTask", e.getMessage());
            this.state = State.STATE_SUCCESS;
        } catch (Exception e) {
            AppLogger.logMessage("BluetoothCommunicationTask", e.getMessage());
        } finally {
            // Every path that enters the try block sets result to 1, whatever the state.
            this.result = 1;

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {

                }
            }

            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {

                }
            }
        }
    }
}
