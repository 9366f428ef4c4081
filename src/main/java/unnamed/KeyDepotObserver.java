/*
 * A LiveData observer that pushes changes into a FetchingKeyRingDialog. Kind 0 shows the new value
 * as the key-location text. Any other kind stores the value as the dialog's keyDepot.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.ui.features.keymanagement.FetchingKeyRingDialog;

public final class KeyDepotObserver implements Observer {

    public final int kind;
    public final FetchingKeyRingDialog target;

    public KeyDepotObserver(final FetchingKeyRingDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object value) {
        // A value of the wrong type for the kind throws ClassCastException; a null value clears
        // the text or the keyDepot.
        switch (kind) {
            case 0: {
                final String location = (String) value;
                target.keyLocationText.setText(location);
                break;
            } default: {
                target.keyDepot = (KeyDepot) value;
                break;
            }
        }
    }
}
