/*
 * Stand-in for the device's barcode reader service interface ("bcr" system service), which ships
 * with the device firmware. Only the calls BCRManager makes are declared. Stub.asInterface hands
 * back a reader published in this process and null otherwise, as there is no remote service.
 */
package com.zallalio.barcode;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares the reader calls over Binder; Stub's constructor registers the object under DESCRIPTOR,
 * which the queryLocalInterface call in asInterface needs to find it.
 */
public interface IBarcodeReader extends IInterface {

    int BCRDisable() throws RemoteException;

    int BCREnable() throws RemoteException;

    BCRConfig getBCRConfig() throws RemoteException;

    void setBCRConfig(BCRConfig config) throws RemoteException;

    String BCRGetFirmwareVersion() throws RemoteException;

    int BCRGetStatus() throws RemoteException;

    byte[] BCRReadBarcode() throws RemoteException;

    int BCRSendCommandWithResult(String command) throws RemoteException;

    int BCRSimulateKeycode(byte[] keycodes) throws RemoteException;

    abstract class Stub extends Binder implements IBarcodeReader {

        public static final String DESCRIPTOR = "com.zallalio.barcode.IBarcodeReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBarcodeReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBarcodeReader ? (IBarcodeReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
