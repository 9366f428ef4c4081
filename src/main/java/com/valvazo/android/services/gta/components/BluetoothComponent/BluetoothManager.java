/*
 * Receives responses sent by BluetoothComponent and passes them to its listener. state_enabled
 * becomes onStateChanged, and bluetooth_devices becomes onDevicesUpdated with the lists unwrapped
 * from their Parceler wrappers.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;

public class BluetoothManager extends BaseManager<BluetoothManager.IBluetooth> {

    // region Constructors

    public BluetoothManager(final Context context) {
        super(context, "BluetoothManager");
    }

    // endregion

    // region BaseManager

    @Override
    public final void onResponse(Bundle extras, final String action) {
        super.onResponse(extras, action);

        // Each action reads its extras under the same keys that publishState and publishDevices
        // use; any other action is handled only by the base class.
        if ("state_enabled".equals(action)) {
            final boolean enabled = extras.getBoolean("extra_state_enabled");
            listener.onStateChanged(enabled);
        } else if ("bluetooth_devices".equals(action)) {
            final List<BluetoothDevice> pairedDevices = (List<BluetoothDevice>) Parcels.unwrap(extras.getParcelable("extra_paired_bluetooth_devices"));
            final List<BluetoothDevice> devices = (List<BluetoothDevice>) Parcels.unwrap(extras.getParcelable("extra_bluetooth_devices"));
            listener.onDevicesUpdated(pairedDevices, devices);
        }
    }

    // endregion

    // region Member classes

    public interface IBluetooth {
        /**
         * Receives the enabled flag published by publishState.
         */
        void onStateChanged(final boolean state);
        /**
         * Receives the paired list first and the discovered list second, in the order
         * publishDevices stores them.
         */
        void onDevicesUpdated(final List<BluetoothDevice> pairedDevices, final List<BluetoothDevice> devices);
    }

    public static class Request {
        private static final String STATE_ENABLED = "state_enabled";
        private static final String BLUETOOTH_DEVICES = "bluetooth_devices";
    }

    public static class Extra {
        private static final String EXTRA_STATE_ENABLED = "extra_state_enabled";
        private static final String EXTRA_BLUETOOTH_DEVICES = "extra_bluetooth_devices";
        private static final String EXTRA_PAIRED_BLUETOOTH_DEVICES = "extra_paired_bluetooth_devices";
    }

    // endregion

}
