/*
 * Receives the result of starting a BLE advertisement. A failure is logged with its error code. A
 * success is logged and sets the d field of the transmitter given at construction to true.
 */
package unnamed;

import org.altbeacon.beacon.logging.LogManager;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

public final class BeaconTransmitterCallback extends AdvertiseCallback {
    public final org.altbeacon.beacon.b transmitter;
    
    public BeaconTransmitterCallback(final org.altbeacon.beacon.b transmitter) {
        this.transmitter = transmitter;
    }
    
    @Override
    public final void onStartFailure(final int n) {
        LogManager.e("BeaconTransmitter", "Advertisement start failed, code: %s", n);
    }
    
    @Override
    public final void onStartSuccess(final AdvertiseSettings advertiseSettings) {
        LogManager.i("BeaconTransmitter", "Advertisement start succeeded.");
        transmitter.d = true;
    }
}
