/*
 * Serializable snapshot of four Bluetooth flags, exposed through the BluetoothInfo interface.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.BluetoothInfo;

import java.io.Serializable;

final class BluetoothInfoImpl implements Serializable, BluetoothInfo {

    private static final long serialVersionUID = 1L;

    private final boolean connectedToBluetoothAlarm;

    private final boolean enabled;

    private final boolean hasButton;

    private final boolean connectedToBluetoothPTT;

    /**
     * The arguments come in a different order from the field declarations, with the PTT flag
     * first, so callers must match this order and not the field order.
     */
    public BluetoothInfoImpl(final boolean connectedToBluetoothPTT,
                             final boolean connectedToBluetoothAlarm,
                             final boolean enabled,
                             final boolean hasButton) {

        super();

        this.connectedToBluetoothPTT = connectedToBluetoothPTT;
        this.connectedToBluetoothAlarm = connectedToBluetoothAlarm;
        this.enabled = enabled;
        this.hasButton = hasButton;
    }

    @Override
    public boolean connectedToBluetoothPTT() {

        return this.connectedToBluetoothPTT;
    }

    /**
     * Emergency-button connection is reported from the connectedToBluetoothAlarm argument.
     */
    @Override
    public boolean connectedToEmergencyButton() {

        return this.connectedToBluetoothAlarm;
    }

    @Override
    public boolean hasEmergencyButton() {

        // Returns the hasButton argument as given.
        return this.hasButton;
    }

    @Override
    public boolean isEnabled() {

        return this.enabled;
    }
}
