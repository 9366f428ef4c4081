/*
 * One Observer class serves five streams of KeyRingKeysFragment, chosen by kind: a loading flag
 * (0), a single updated key (1), the full key list (2), the key ring (3) and, for any other kind,
 * a flag that keys cannot be shown. The flag and list cases call hideAllViews before making one
 * view visible.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingKeysFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Reacts to key ring data changes shown on KeyRingKeysFragment
public final class KeyManagementObserver implements Observer {
    public final int kind;

    public final KeyRingKeysFragment fragment;
    
    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        KeyRingKeysFragment fragment = this.fragment;
        switch (kind) {
            case 0:
            {
                Boolean loading = (Boolean) o;
                // Only true acts; false leaves the current views in place.
                if (loading) {
                    fragment.hideAllViews();
                    fragment.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:
            {
                PhysicalKey key = (PhysicalKey) o;
                ItemListAdapter adapter = fragment.keysAdapter;
                ArrayList keys = (ArrayList) adapter.items;
                int index = -1;
                // This scans adapter.items for a key with the same id. If several match, the last
                // one wins; if none match, the adapter is only refreshed.
                for(PhysicalKey k : (ArrayList<PhysicalKey>) keys) {
                    if(k.getId().equals(key.getId())) {
                        index = keys.indexOf(k);
                    }
                }
                if(index >= 0) {
                    keys.set(index, key);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 2:
            {
                List keys = (List) o;
                ItemListAdapter adapter = fragment.keysAdapter;
                // adapter.items is refilled in place and sorted with ListComparator(10), while
                // submitList gets the incoming list in the order it arrived.
                ArrayList oldKeys = (ArrayList) adapter.items;
                oldKeys.clear();
                oldKeys.addAll(keys);
                Collections.sort(oldKeys, new ListComparator(10));
                adapter.submitList(keys);
                adapter.notifyDataSetChanged();
    
                fragment.hideAllViews();
                // An empty list shows noKeysText instead of the list.
                if (keys.isEmpty()) {
                    fragment.noKeysText.setVisibility(View.VISIBLE);
                } else {
                    fragment.keysList.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3:
                KeyRing keyRing = (KeyRing) o;
                fragment.keyNameView.setKeyRing(keyRing);
                break;
            default:
                Boolean cantShowKeys = (Boolean) o;
                if (cantShowKeys) {
                    fragment.hideAllViews();
                    fragment.cantShowKeysText.setVisibility(View.VISIBLE);
                }
        }
    }

    public KeyManagementObserver(KeyRingKeysFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

}
