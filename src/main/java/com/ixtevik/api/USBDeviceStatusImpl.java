/*
 * An immutable snapshot of one USB device. The constructor sets the three values once, and each
 * getter returns one of them unchanged, so the status shows the moment it was built and never
 * updates afterwards.
 */
package com.ixtevik.api;

import com.ixtevik.api.IxteVikAPI.USBDeviceStatus;

/**
 * One USB device as the IxteVik service reports it: its device name is the id, its product name
 * the name, and a device counts as connected once the app holds permission for it.
 */
final class USBDeviceStatusImpl implements USBDeviceStatus {

    private static final long serialVersionUID = 1L;

    private final String deviceName;

    private final String productName;

    private final boolean hasPermission;

    public USBDeviceStatusImpl(final String deviceName, final String productName, final boolean hasPermission) {
        this.deviceName = deviceName;
        this.productName = productName;
        this.hasPermission = hasPermission;
    }

    @Override
    public String getId() {
        return deviceName;
    }

    @Override
    public String getName() {
        return productName;
    }

    @Override
    public boolean isConnected() {
        // Connected here means only that permission is held. A device that is plugged in but has
        // no permission reports false.
        return hasPermission;
    }
}
