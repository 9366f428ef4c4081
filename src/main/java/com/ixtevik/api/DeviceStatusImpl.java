/*
 * Snapshot of one Bluetooth LE device: name, address, button type, connection status, two flags,
 * battery level and signal strength. All values are stored exactly as passed and exposed through
 * the DeviceStatus interface.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.BluetoothLEButtonType;
import com.ixtevik.api.IxteVikAPI.BluetoothLEConnectionStatus;
import com.ixtevik.api.IxteVikAPI.DeviceStatus;

final class DeviceStatusImpl implements DeviceStatus {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final String address;

    private final BluetoothLEButtonType buttonType;

    private final BluetoothLEConnectionStatus connectionStatus;

    private final boolean isSupported;

    private final boolean hasMultipleButtons;

    /**
     * Stored exactly as passed; no range is checked or enforced.
     */
    private final int batteryLevel;

    /**
     * Signal strength as passed, with no clamping or unit conversion.
     */
    private final int rssi;

    /**
     * Values are assigned one to one with no validation, so nulls and out-of-range numbers are
     * kept as given.
     */
    public DeviceStatusImpl(final String name,
                            final String address,
                            final BluetoothLEButtonType buttonType,
                            final BluetoothLEConnectionStatus connectionStatus,
                            final boolean isSupported,
                            final boolean hasMultipleButtons,
                            final int batteryLevel,
                            final int rssi) {

        super();

        this.name = name;
        this.address = address;
        this.buttonType = buttonType;
        this.connectionStatus = connectionStatus;
        this.isSupported = isSupported;
        this.hasMultipleButtons = hasMultipleButtons;
        this.batteryLevel = batteryLevel;
        this.rssi = rssi;
    }

    @Override
    public String getAddress() {

        return this.address;
    }

    @Override
    public int getBatteryLevel() {

        // Returns the stored level unchanged.
        return this.batteryLevel;
    }

    @Override
    public BluetoothLEButtonType getButtonType() {

        return this.buttonType;
    }

    @Override
    public BluetoothLEConnectionStatus getConnectionStatus() {

        return this.connectionStatus;
    }

    @Override
    public String getName() {

        return this.name;
    }

    @Override
    public int getRssi() {

        // Returns the stored signal strength unchanged.
        return this.rssi;
    }

    @Override
    public boolean hasMultipleButtons() {

        return this.hasMultipleButtons;
    }

    @Override
    public boolean isSupported() {

        // Reports the isSupported argument unchanged.
        return this.isSupported;
    }
}
