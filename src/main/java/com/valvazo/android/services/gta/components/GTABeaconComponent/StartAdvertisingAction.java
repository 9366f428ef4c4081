/*
 * Starts beacon advertising with a beacon built from the namespace setting and the instance id
 * sent in the request, then reports the new state. The transmitter is created the first time and
 * kept on the component; on later calls the running advertisement is stopped first, so the new
 * instance id takes its place.
 */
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

public final class StartAdvertisingAction extends ComponentAction {

    public final GTABeaconComponent component;

    public StartAdvertisingAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.START_ADVERTISING);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String instanceId = intent.getStringExtra(GTABeaconManager.Extra.INSTANCE_ID);

        // Stored before the beacon is built, since the second identifier is read back from the
        // component.
        this.component.instanceId = instanceId;

        // The namespace id comes from the BeaconsNameSpaceId setting and becomes the first
        // identifier.
        String beaconNamespaceIdString = AppSettings.getInstance().getString("BeaconsNameSpaceId");

        Beacon beacon = new Beacon.Builder()
                .setId1(Identifier.parse(beaconNamespaceIdString).toString())
                .setId2(Identifier.parse(this.component.instanceId).toString())
                .build();

        // The transmitter is created only once, with the same layout as the first parser added in
        // onStart.
        if (this.component.beaconTransmitter == null) {

            BeaconParser beaconParser = new BeaconParser();
            beaconParser.setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19");

            Context context = this.component.context;

            // The transmitter gets its advertiser from the Bluetooth manager itself.
            BeaconTransmitter transmitter = new BeaconTransmitter(context, beaconParser);

            this.component.beaconTransmitter = transmitter;

        } else {

            // Stopping first means only one beacon is advertised at a time.
            this.component.beaconTransmitter.stopAdvertising();

            this.component.advertising = false;
        }

        this.component.beaconTransmitter.startAdvertising(beacon);

        this.component.advertising = true;

        // The reply carries the instance id just stored and an advertising flag of true.
        this.component.sendAdvertisingState();
    }
}
