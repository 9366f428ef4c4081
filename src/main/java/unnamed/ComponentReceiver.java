/*
 * Broadcast receiver that keeps the Bluetooth component's state and device list current. Each
 * handled action ends with publishDevices, so listeners receive the list after every change.
 * Actions that are not handled are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvazo.android.services.gta.components.BluetoothComponent.BluetoothComponent;

/**
 * Bluetooth broadcasts for the Bluetooth component: adapter state changes publish the state and
 * the device lists, found or renamed devices are added to the discovered list, and bond changes
 * refresh the paired list.
 */
public final class ComponentReceiver extends BroadcastReceiver {
    public final BluetoothComponent component;
    public final int kind;

    public ComponentReceiver(BluetoothComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action may be null. Calling equals on the constant keeps a null action from
        // throwing, and it then matches no branch.
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            component.publishState();
            component.refreshDevices();
            component.publishDevices();
        } else if (BluetoothDevice.ACTION_FOUND.equals(action) || BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
            // A broadcast without a device extra is skipped and nothing is published.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                // The lookup and the add run under the list's own lock, so another thread holding
                // that lock cannot add the same address in between.
                synchronized (component.devices) {
                    // Devices are keyed by address, so a name change for a device already listed
                    // adds nothing and only republishes the list.
                    if (component.findDevice(device.getAddress()) == null) {
                        component.devices.add(device);
                    }
                }
                component.publishDevices();
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // Bond changes rebuild the list through refreshDevices rather than editing it here.
            component.refreshDevices();
            component.publishDevices();
        }
    }
}
