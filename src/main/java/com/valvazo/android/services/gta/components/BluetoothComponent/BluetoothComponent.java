/*
 * Service component that tracks the Bluetooth adapter, the bonded devices and the devices found by
 * discovery. registerActions maps nine intent actions to small action classes that call back into
 * this component. onStart registers a receiver for adapter state, bond, discovery and name
 * broadcasts, and onStop unregisters it, so the two must be called in pairs. publishState and
 * publishDevices send results through BluetoothManager, which hands them to its listener.
 * refreshDevices rebuilds the paired list and removes saved addresses that are no longer paired.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.scan.ScanDeviceRepositoryImpl;
import com.valvazo.android.services.gta.components.BaseServiceComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ComponentReceiver;
import org.parceler.Parcels;
import androidx.core.content.ContextCompat;

public class BluetoothComponent extends BaseServiceComponent {

    // region Member variables

    public final ArrayList<BluetoothDevice> devices;
    /**
     * Bonded devices other than audio/video ones, sorted by BluetoothComparator; refreshDevices
     * and AutoConnectAction lock on this list while using it.
     */
    public final ArrayList<BluetoothDevice> pairedDevices;

    public final ScanDeviceRepositoryImpl repository;
    /**
     * BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth, so callers
     * check this field before using it.
     */
    public final BluetoothAdapter adapter;
    public final ComponentReceiver receiver;
    public final BluetoothManager manager;

    // endregion

    // region Constructor

    public BluetoothComponent(final Context context, final Handler handler, final ScanDeviceRepositoryImpl repository) {
        super(context, handler, "BluetoothComponent");
        devices = new ArrayList<>();
        pairedDevices = new ArrayList<>();
        // The receiver gets this component so that the broadcasts it handles can be passed back
        // here.
        receiver = new ComponentReceiver(this, 2);
        adapter = BluetoothAdapter.getDefaultAdapter();
        manager = new BluetoothManager(this.context);
        this.repository = repository;
    }

    // endregion

    // region Overrides

    @Override
    public final void registerActions() {
        // Each action registers under its own action name, and the intent's action selects which
        // one handles it.
        addAction2(new StateEnabledAction(this));
        addAction2(new EnableAction(this));
        addAction2(new DisableAction(this));
        addAction2(new StartDiscoveryAction(this));
        addAction2(new CancelDiscoveryAction(this));
        addAction2(new BluetoothDevicesAction(this));
        addAction2(new ConnectAction(this));
        addAction2(new AutoConnectAction(this));
        addAction2(new PairDeviceAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        // Registering here and unregistering in onStop keeps the two balanced; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();

        context.unregisterReceiver(receiver);
    }

    // endregion

    // region Public methods

    public final void publishState() {
        // publishState reports false when the device has no adapter. setEnabled likewise
        // returns false without touching a missing adapter.
        final boolean enabled = adapter != null && adapter.isEnabled();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("extra_state_enabled", enabled);
        // BluetoothManager.onResponse reads extra_state_enabled back and passes it to the
        // listener's onStateChanged.
        manager.sendResponse(bundle, "state_enabled");
    }

    /**
     * Returns false only when the device has no adapter, or when Android 12+ lacks
     * BLUETOOTH_CONNECT and the adapter is off.
     * Otherwise it returns true, even if no change was needed or the enable/disable request did
     * not take effect.
     */
    public final boolean setEnabled(final boolean enabled) {
        if (adapter == null)
            return false;
        if (enabled) {
            if (!adapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return false;
                adapter.enable();
            }
        } else {
            if (adapter.isEnabled()) {
                adapter.disable();
            }
        }
        return true;
    }

    /**
     * Searches only the discovered devices list, not the paired one, comparing trimmed addresses;
     * it returns the first match or null.
     */
    public final BluetoothDevice findDevice(final String address) {
        synchronized (devices) {
            for (final BluetoothDevice device : devices) {
                if (device.getAddress().trim().equals(address.trim())) {
                    return device;
                }
            }
        }
        return null;
    }

    public final void refreshDevices() {
        // On Android 12 and later without BLUETOOTH_CONNECT the method returns before clearing, so
        // pairedDevices keeps its previous contents and no saved address is pruned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                return;

        synchronized (pairedDevices) {
            pairedDevices.clear();
            if (adapter != null) {
                final Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                // The HashSet removes duplicates before the sorted list is rebuilt.
                final HashSet<BluetoothDevice> hashSet = new HashSet<>();
                // audio/video devices are not listed
                for (final BluetoothDevice device : bonded) {
                    if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                        continue;
                    }
                    hashSet.add(device);
                }
                pairedDevices.addAll(hashSet);
            }
            Collections.sort(pairedDevices, new BluetoothComparator());
        }
        // Saved addresses that match no paired device are removed from the repository. With saved
        // {A, B} and paired {A, C}, B is removed; with a null adapter the paired list is empty, so
        // every saved address is removed.
        final List<String> bluetoothDevicesSaved = repository.getDevices();
        if (!bluetoothDevicesSaved.isEmpty()) {
            final Set<String> setIntersection = new HashSet<>(bluetoothDevicesSaved);
            final Set<String> pairedDeviceSet = new HashSet<>();
            synchronized (pairedDevices) {
                for (final BluetoothDevice device : pairedDevices) {
                    pairedDeviceSet.add(device.getAddress());
                }
            }
            setIntersection.removeAll(pairedDeviceSet);
            if (!setIntersection.isEmpty()) {
                for (final String address : setIntersection) {
                    repository.removeBluetoothDevice(address);
                }
            }
        }
    }

    public final void publishDevices() {
        final Bundle bundle = new Bundle();
        // Both lists are wrapped with Parceler under the same keys that BluetoothManager unwraps.
        bundle.putParcelable("extra_paired_bluetooth_devices", Parcels.wrap(List.class, pairedDevices));
        bundle.putParcelable("extra_bluetooth_devices", Parcels.wrap(List.class, devices));
        manager.sendResponse(bundle, "bluetooth_devices");
    }

    // endregion

    // region Member classes

    public class BluetoothComparator implements Comparator {
        /**
         * Higher bond state sorts first. Within the same bond state, named devices come before
         * unnamed ones and are ordered by name, and two unnamed devices are ordered by address;
         * without BLUETOOTH_CONNECT on Android 12 and later, only the address is compared. For
         * example, a bonded device compared with an unbonded one returns -1.
         */
        @Override
        public final int compare(final Object object1, final Object object2) {
            final BluetoothDevice d1 = (BluetoothDevice) object1;
            final BluetoothDevice d2 = (BluetoothDevice) object2;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return d1.getAddress().compareTo(d2.getAddress());

            if (d1.getBondState() >= d2.getBondState()) {
                if (d1.getBondState() == d2.getBondState()) {
                    if (d1.getName() != null && d2.getName() != null) {
                        return d1.getName().compareTo(d2.getName());
                    } else if (d1.getName() == null) {
                        if (d2.getName() != null) {
                            return 1;
                        } else {
                            return d1.getAddress().compareTo(d2.getAddress());
                        }
                    }
                }
                return -1;
            }
            return 1;
        }
    }

    // endregion

}
