package unnamed;

import com.valvazo.android.services.gta.components.ScanningComponent.ScanningComponent;
import com.elrono.aidc.AidcManager;
import com.elrono.aidc.BarcodeReader;
import com.elrono.aidc.VirtualWedge;

/**
 * Sets up the scanner once the AIDC service connects.
 */
public final class ScannerServiceListener implements AidcManager.IServiceListener
{
    //region Declaration

    public final ScanningComponent scanner;

    //endregion

    //region Initialization

    public ScannerServiceListener(ScanningComponent scanner) {

        this.scanner = scanner;
    }

    //endregion

    //region ServiceListener Implementation

    @Override
    public void onConnect() {


        try {

            // Any exception in this setup goes to scanner.logError and skips the remaining
            // steps, so a reader failure also leaves the wedge setting untouched.
            BarcodeReader reader = new BarcodeReader();

            reader.setScannerEnable(true);
            reader.addBarcodeReadListener(this.scanner);

            VirtualWedge wedge = new VirtualWedge();

            // The virtual wedge is turned off after the reader listener is registered.
            wedge.setEnable(false);

        } catch (Exception exception) {

            this.scanner.logError(exception);
        }
    }

    @Override
    public void onDisconnect() {

        // Nothing is released on disconnect.
    }

    //endregion
}
