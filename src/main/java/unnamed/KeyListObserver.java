/*
 * Feeds LiveData updates into a CheckInKeyRingsFragment, and the type fixed at construction picks
 * which update a given instance handles. Types 0 and 1 rebuild the fragment's adapter from a
 * key-ring map or a container map, then show or hide the no-keys view. Type 2 passes a list to
 * showStatusItems. Types 3 and 4 handle one-shot scan result and error events and clear the view
 * model's scanning flag. Any other type stores the value as the fragment's keyDepotId.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult;
import com.valvazo.android.ui.features.keymanagement.list.CheckInKeyRingsFragment;

import java.util.List;
import java.util.Map;

public final class KeyListObserver implements Observer {
    // Selects which live data this observer handles
    public final int type;
    public final CheckInKeyRingsFragment fragment;

    public KeyListObserver(CheckInKeyRingsFragment checkInKeyRingsFragment, int type) {

        this.type = type;
        this.fragment = checkInKeyRingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        CheckInKeyRingsFragment checkInKeyRingsFragment = this.fragment;
        // Each branch casts obj to the type its LiveData emits, so a type paired with the wrong
        // LiveData throws ClassCastException.
        switch (type) {
            case 0:

                Map map = (Map) obj;
                checkInKeyRingsFragment.adapter.updateFromKeyRings(checkInKeyRingsFragment.depotId, checkInKeyRingsFragment.containerId, map);
                // The empty-view check runs after the adapter update, so it reflects the new
                // count: a map that yields no items shows noKeysView, and one or more items hide
                // it.
                if (checkInKeyRingsFragment.adapter.getItemCount() == 0) {
                    checkInKeyRingsFragment.noKeysView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    checkInKeyRingsFragment.noKeysView.setVisibility(View.GONE);
                    return;
                }
            case 1:

                Map map2 = (Map) obj;
                checkInKeyRingsFragment.adapter.updateFromContainers(checkInKeyRingsFragment.depotId, checkInKeyRingsFragment.containerId, map2);
                if (checkInKeyRingsFragment.adapter.getItemCount() == 0) {
                    checkInKeyRingsFragment.noKeysView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    checkInKeyRingsFragment.noKeysView.setVisibility(View.GONE);
                    return;
                }
            case 2:

                checkInKeyRingsFragment.showStatusItems((List) obj);
                return;
            case 3:

                // While scanning is false, the event is never read, so its content stays unhandled
                // rather than being consumed and dropped.
                if (checkInKeyRingsFragment.checkInViewModel.scanning) {
                    // The event content is consumed once; an already handled event yields null
                    // and the wait continues.
                    Object content = ((KeyContainerEvent) obj).getContentIfNotHandled();
                    if (content == null) {
                        return;
                    }
                    KeyItemScanResult keyItemScanResult = (KeyItemScanResult) content;
                    checkInKeyRingsFragment.showPositionUpdateDialog(keyItemScanResult.getKeyItemUpdate(), keyItemScanResult.getTitle(), keyItemScanResult.getKeyRingId(), keyItemScanResult.getKeyContainerId(), keyItemScanResult.getNeedToClaim(), keyItemScanResult.getShowDetails(), keyItemScanResult.getPostionUpdateData());
                    checkInKeyRingsFragment.showResultFeedback(keyItemScanResult.getSuccessfulKeyItemScan());
                    // Clearing the flag makes later result events be ignored until scanning is set
                    // to true again.
                    checkInKeyRingsFragment.checkInViewModel.scanning = false;
                    return;
                }
                return;
            case 4:

                // The error content is read whatever the scanning state, and an already consumed
                // event gives null.
                String str = (String) ((KeyContainerEvent) obj).getContentIfNotHandled();
                if (str != null) {
                    checkInKeyRingsFragment.showResultFeedback(Boolean.FALSE);
                    checkInKeyRingsFragment.showPositionUpdateDialog(str, checkInKeyRingsFragment.getString(R.string.exception_title), null, null, false, false, null);
                }
                // Scanning is cleared even when the error event was already handled and no dialog
                // was shown.
                checkInKeyRingsFragment.checkInViewModel.scanning = false;
                return;
            default:

                // The value must be a String for any type other than 0 to 4.
                checkInKeyRingsFragment.keyDepotId = (String) obj;
                return;
        }
    }
}
