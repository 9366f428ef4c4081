package unnamed;

import com.elrono.aidc.AidcManager;
import com.elrono.aidc.BarcodeReader;
import com.elrono.aidc.BarcodeReaderException;
import com.valvazo.android.services.gta.components.ScanningComponent.ScanningComponent;

/**
 * Connection listener the scanning component hands to the Elrono data collection service: once
 * the service is bound it opens the built-in reader and registers the component for its scans;
 * when the service goes away the reader is dropped.
 */
public final class CreatedCallback implements AidcManager.IServiceListener {
    public final ScanningComponent component;
    public BarcodeReader barcodeReader;

    public CreatedCallback(ScanningComponent component) {
        this.component = component;
    }

    @Override
    public void onConnect() {
        try {
            barcodeReader = new BarcodeReader();
            barcodeReader.addBarcodeReadListener(component);
        } catch (BarcodeReaderException e) {
            component.logError(e);
        }
    }

    @Override
    public void onDisconnect() {
        barcodeReader = null;
    }
}
