/*
 * Reacts to four LiveData streams of a key-container key-rings fragment with a single Observer
 * class, choosing the branch by kind. Kind 0 is the key-ring map, 1 the loading flag, 2 the
 * container header, and any other value a failure flag. The map, loading and failure branches call
 * hideViews first and then make one view visible.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.ui.features.keymanagement.details.KeyContainerKeyRingsFragment;

import java.util.Map;

public final class DetailsObserver implements Observer {
    public final int kind;
    public final KeyContainerKeyRingsFragment fragment;

    public DetailsObserver(KeyContainerKeyRingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // The adapter is refilled before any visibility change; an empty map shows the
                // no-key-rings view instead of the list.
                Map keyRings = (Map)value;
                fragment.keyRingsAdapter.updateFromKeyRings(null, null, keyRings);
                fragment.hideViews();
                if (keyRings.isEmpty()) {
                    fragment.noKeyRingsView.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 1: {
                // False leaves the views as they are; only true swaps in the loading view.
                boolean loading = (Boolean)value;
                if (loading) {
                    fragment.hideViews();
                    fragment.loadingView.setVisibility(View.VISIBLE);
                }

                return;
            }
            case 2: {
                KeyContainer container = (KeyContainer)value;
                // Only the header icon and name change here; the state views are left untouched.
                fragment.iconView.setIconName(container.getIconName());
                fragment.nameView.setText(container.getName());
                return;
            }
            default: {
                boolean failed = (Boolean)value;
                if (failed) {
                    fragment.hideViews();
                    fragment.cantShowKeyRingsView.setVisibility(View.VISIBLE);
                }

                return;
            }
        }

    }
}
