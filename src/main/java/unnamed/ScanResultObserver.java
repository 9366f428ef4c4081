/*
 * Observer that casts each changed value according to mode: a scan result for modes 0 and 1, and a
 * List for the rest. A value of the wrong type throws ClassCastException.
 */
package unnamed;

import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult;
import com.valvazo.android.ui.features.keymanagement.list.CheckInKeyRingsFragment;

import java.util.List;
import java.util.Objects;

public final class ScanResultObserver implements DataObserver {

    public final int mode;

    /**
     * The fragment is not stored; this sets mode to 0.
     */
    public ScanResultObserver(CheckInKeyRingsFragment fragment) {
        this.mode = 0;
    }

    public ScanResultObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            case 0 -> {
                KeyItemScanResult keyItemScanResult = (KeyItemScanResult) value;
                Objects.toString(keyItemScanResult);
            }
            case 1 -> {
                KeyItemScanResult keyItemScanResult = (KeyItemScanResult) value;
            }
            case 2 -> {
                final List list = (List) value;
            }
            default -> {
                List list = (List) value;
                return;
            }
        }
    }
}
