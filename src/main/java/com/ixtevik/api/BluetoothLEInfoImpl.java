/*
 * Snapshot of Bluetooth LE state: a copied list of device statuses plus enabled and button flags.
 * All of it is exposed through the BluetoothLEInfo interface.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.BluetoothLEInfo;
import com.ixtevik.api.IxteVikAPI.DeviceStatus;

import java.util.ArrayList;
import java.util.List;

final class BluetoothLEInfoImpl implements BluetoothLEInfo {

    private static final long serialVersionUID = 1L;

    private final List<DeviceStatus> devices;

    private final boolean enabled;

    private final boolean hasButton;

    public BluetoothLEInfoImpl(final List<DeviceStatus> devices,
                               final boolean enabled,
                               final boolean hasButton) {

        super();

        // Copies the device list, so later changes to the caller's list are not seen; a null list
        // throws NullPointerException.
        this.devices = new ArrayList<>(devices);
        this.enabled = enabled;
        this.hasButton = hasButton;
    }

    @Override
    public List<DeviceStatus> getDeviceStatus() {

        // Returns the internal copy, not a fresh one.
        return this.devices;
    }

    @Override
    public boolean hasEmergencyButton() {

        return this.hasButton;
    }

    @Override
    public boolean isEnabled() {

        return this.enabled;
    }
}
