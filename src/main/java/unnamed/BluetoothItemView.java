/*
 * Shows one Bluetooth device as a list row and, when tapped, asks the host's Bluetooth manager to
 * pair with it or connect to it. Call setListener and setBluetoothDevice before any click, because
 * onItemClick reads both fields without null checks. On Android 12 and later, both rendering and
 * clicking first check the BLUETOOTH_CONNECT permission. Without it, the row or a snackbar shows
 * an error and no device call is made. The primary, secondary, press and release callbacks do
 * nothing.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.services.support.BaseManager;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;

public final class BluetoothItemView extends GenericSimpleListItemView implements PrimaryActionListener {

    /**
     * The host gives the context, strings, the snackbar root view and the bluetoothManager that
     * receives requests; it is set only through setListener.
     */
    public BluetoothHost listener3;
    public BluetoothDevice device;

    public BluetoothItemView(final Context context) {
        super(context);
    }

    @Override
    public void onPrimaryActionClick(final GenericSimpleListItemView ignored) {
    }

    @Override
    public void onSecondaryActionClick(final GenericSimpleListItemView ignored) {
    }

    @Override
    public void onItemPressed(final GenericSimpleListItemView ignored) {
    }

    @Override
    public void onItemReleased(final GenericSimpleListItemView ignored) {
    }

    /**
     * Picks the request from the bond state: BOND_NONE sends "pair_device", BOND_BONDED sends
     * "connect", and any other state, such as bonding in progress, returns without a request or
     * snackbar.
     */
    @Override
    public void onItemClick(final GenericSimpleListItemView ignored) {
        final BluetoothHost listener = listener3;
        final BluetoothDevice target = device;
        final BluetoothHost fragment = listener;
        // The permission check comes before getBondState, so without the permission the click
        // shows only the snackbar and touches no device API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                final String message = fragment.getString(R.string.bluetooth_missing_permissions);
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(fragment.rootView, message, 0).show();
                return;
            }
        }
        final int bondState = target.getBondState();
        if (bondState != BluetoothDevice.BOND_NONE) {
            // Returning here keeps a pairing that is already in progress from being requested
            // again.
            if (bondState != BluetoothDevice.BOND_BONDED) {
                return;
            }
            // Already paired: ask the manager to connect
            final String message = fragment.getString(R.string.bluetooth_discovery_connecting_to_device);
            Snackbar.make(fragment.rootView, message, 0).show();
            final BaseManager manager = fragment.bluetoothManager;
            final Bundle bundle = new Bundle();
            // Both requests send the same bundle shape, with the device under this key; only the
            // request name passed to sendRequest differs.
            bundle.putParcelable("extra_bluetooth_device", target);
            manager.sendRequest(bundle, "connect");
            return;
        }
        // Not paired yet: ask the manager to pair
        final BaseManager manager = fragment.bluetoothManager;
        final Bundle bundle = new Bundle();
        bundle.putParcelable("extra_bluetooth_device", target);
        manager.sendRequest(bundle, "pair_device");
        final String name = target.getName();
        // A device that reports no name is labelled by its address, and this label fills the
        // single placeholder of the bonding message.
        final String label = name == null ? target.getAddress() : name;
        final String message = String.format(fragment.getString(R.string.bluetooth_discovery_bonding_with_device), label);
        Snackbar.make(fragment.rootView, message, 0).show();
    }

    /**
     * The first call is always overridden by the second, so the final theme is whatever the stored
     * preference says.
     */
    @Override
    public void setLightTheme() {
        setIsThemeLight(true);
        setIsThemeLight(PreferencesHelper.getInstance().isLightTheme(getContext()));
    }

    public void setListener(final BluetoothHost listener) {
        listener3 = listener;
    }

    /**
     * Stores the device and then redraws the row. List rows may be reused, so every branch sets
     * the progress bar and the secondary text again.
     */
    public void setBluetoothDevice(final BluetoothDevice bluetoothDevice) {
        device = bluetoothDevice;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // Missing the permission to access the device's Bluetooth
                setPrimaryText(getResources().getString(R.string.bluetooth_discovery_not_supported));
                setSecondaryText(getResources().getString(R.string.bluetooth_missing_permissions));
                setIconName("bluetooth");
                setIconColor("white");
                setIconBackgroundColor("red_bg");
                progressBar.setVisibility(View.GONE);
                return;
            }
        }
        if (device.getName() != null) {
            setPrimaryText(device.getName());
        } else {
            setPrimaryText(device.getAddress());
        }
        // The spinner is hidden by default and shown again only in the BOND_BONDING case, so a
        // reused row never keeps a stale spinner.
        progressBar.setVisibility(View.GONE);
        switch (device.getBondState()) {
            case BluetoothDevice.BOND_BONDING: {
                // We are pairing with this device
                progressBar.setVisibility(View.VISIBLE);
                setSecondaryText(getResources().getString(R.string.bluetooth_discovery_bond_bonding));
                setIconName("bluetooth");
                setIconColor("dark_grey");
                setIconBackgroundColor("white");
                break;
            }
            case BluetoothDevice.BOND_BONDED: {
                // We are already paired with this device
                setSecondaryText(getResources().getString(R.string.bluetooth_discovery_bond_bonded));
                setIconName("bluetooth");
                setIconColor("white");
                setIconBackgroundColor("green_bg");
                break;
            }
            case BluetoothDevice.BOND_NONE: {
                // We are not paired with this device
                setSecondaryText(getResources().getString(R.string.bluetooth_discovery_bond_unbonded));
                setIconName("bluetooth");
                setIconColor("white");
                setIconBackgroundColor("dark_grey");
                break;
            }
            // An unknown bond state clears the secondary text, but the icon keeps the values from
            // the previous binding.
            default: {
                setSecondaryText(null);
            }
        }
    }
}
