package com.valvazo.android.services.gta.components.GTABeaconComponent;

import org.altbeacon.beacon.logging.LogManager;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;
import org.altbeacon.beacon.Identifier;

import unnamed.AppSettings;

/**
 * Starts advertising the given instance id under the namespace id from settings, then reports the
 * new state.
 */
public final class StartAdvertisingAction extends ComponentAction {

    public final GTABeaconComponent component;

    public StartAdvertisingAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.START_ADVERTISING);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String instanceId = intent.getStringExtra(GTABeaconManager.Extra.INSTANCE_ID);

        // Stored before parsing, so the stored id is the requested one even if building the beacon
        // throws.
        this.component.instanceId = instanceId;

        org.altbeacon.beacon.a builder = new org.altbeacon.beacon.a();

        String beaconNamespaceIdString = AppSettings.getInstance().getString("BeaconsNameSpaceId");

        builder.b = Identifier.parse(beaconNamespaceIdString);
        builder.c = Identifier.parse(this.component.instanceId);
        builder.b();
        builder.c();

        Beacon beacon = builder.a();

        // The transmitter is built once and kept on the component; later starts and stops reuse
        // it.
        if (this.component.beaconTransmitter == null) {

            BeaconParser beaconParser = new BeaconParser();
            beaconParser.setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19");

            Context context = this.component.context;

            BeaconTransmitter transmitter = new BeaconTransmitter();
            transmitter.c = beaconParser;

            // If BluetoothManager is null, the transmitter is still stored, but this code never
            // gives it an advertiser.
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");

            if (bluetoothManager != null) {

                LogManager.d("BeaconTransmitter", "new BeaconTransmitter constructed.  mbluetoothLeAdvertiser is %s",
                        transmitter.a = bluetoothManager.getAdapter().getBluetoothLeAdvertiser());

            } else {

                LogManager.e("BeaconTransmitter", "Failed to get BluetoothManager");
            }

            this.component.beaconTransmitter = transmitter;

        } else {

            this.component.beaconTransmitter.c();

            // The flag is lowered between the two transmitter calls, so it is true only after the
            // new beacon has been passed on.
            this.component.advertising = false;
        }

        this.component.beaconTransmitter.b(beacon);

        this.component.advertising = true;

        this.component.sendAdvertisingState();
    }
}
