/*
 * Carries a new device key over the bus; toString returns a fixed text that leaves the key out.
 */
package com.valvazo.android.services.support.event.events;

public class DeviceKeyChangedEvent {
    public final String deviceKey;

    public DeviceKeyChangedEvent(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public final String toString() {
        return "{DeviceKey changed}";
    }
}
