/*
 * Turns hardware barcode reads into work data values and owns the Bluetooth connect action.
 * registerActions creates and registers BluetoothConnectAction. handleMessage answers that
 * action's delayed what-1 messages by calling connect again. barcodeRead forwards each barcode
 * whose data is not null to this component's own WorkDataManager. The data is trimmed and sent as
 * type "BARCODE" with the current Clock time. connectingAddresses is shared state, written by the
 * action as tasks start and finish.
 */
package com.valvazo.android.services.gta.components.ScanningComponent;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.elrono.aidc.AidcManager;
import com.elrono.aidc.BarcodeReadEvent;
import com.elrono.aidc.BarcodeReadListener;

import java.util.ArrayList;
import java.util.Date;

import unnamed.Clock;
import unnamed.ScannerServiceListener;

public class ScanningComponent extends BaseServiceComponent implements BarcodeReadListener, Handler.Callback {
    /**
     * Set only by registerActions. handleMessage dereferences it, so registerActions must have run
     * before a reconnect message arrives.
     */
    public BluetoothConnectAction connectAction;

    public final WorkDataManager workDataManager;

    // Addresses of Bluetooth devices that have a communication task running
    public final ArrayList<String> connectingAddresses = new ArrayList<>();

    /**
     * Builds its own WorkDataManager; the Elrono service is connected only on models whose name
     * contains "CN51", and a failure there is logged without stopping construction.
     */
    public ScanningComponent(Context context, Handler handler) {
        super(context, handler, ScanningComponent.class.getSimpleName());

        this.workDataManager = new WorkDataManager(context);

        if (Build.MODEL.contains("CN51")) {
            try {
                AidcManager.connectService(
                        this.context,
                        new ScannerServiceListener(this)
                );
            } catch (Exception e) {
                this.logError(e);
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reconnect to a Bluetooth device
            case 1:
                Bundle data = msg.getData();
                BluetoothDevice device = data.getParcelable("extra_bluetooth_device");
                // The device comes from the bundle built in BluetoothConnectAction.onTaskResult.
                // This path goes straight to connect, skipping the already-connecting check that
                // intents go through.
                this.connectAction.connect(device);
                break;

            default:
                break;
        }

        // Returning false from a Handler.Callback lets the Handler's own handleMessage also see
        // the message.
        return false;
    }

    @Override
    public final void registerActions() {
        this.addAction2(this.connectAction = new BluetoothConnectAction(this));
    }

    @Override
    public final void barcodeRead(BarcodeReadEvent barcodeReadEvent) {
        if (barcodeReadEvent.getBarcodeData() != null) {
            // Trimming drops surrounding whitespace, so " 123\n" is stored as "123".
            String barcodeData = barcodeReadEvent.getBarcodeData().trim();
            String barcodeType = "BARCODE";
            Date scanTime = Clock.now();

            this.workDataManager.sendDataValue(barcodeData, barcodeType, scanTime);
        }
    }
}
