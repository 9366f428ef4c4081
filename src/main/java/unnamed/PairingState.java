/*
 * Reads the device key from AppSettings at construction. current and paired are snapshots that do
 * not follow later changes, while checkPaired reads the setting again on every call.
 */
package unnamed;

/**
 * Pairing state of this device: the device key stored by the last pairing and whether the device
 * counts as paired.
 */
public final class PairingState {
    public String current;
    public boolean paired;

    public PairingState() {
        this.current = load();
        this.paired = checkPaired();
    }

    public String load() {
        return AppSettings.getInstance().getDeviceKey();
    }

    public boolean checkPaired() {
        String deviceKey = load();
        // A null or empty key counts as not paired.
        return deviceKey != null && !deviceKey.isEmpty();
    }
}
