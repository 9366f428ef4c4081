/*
 * Observer that feeds a changed value into a key-ring item view: kind 0 applies it as the view's
 * KeyContainer, any other kind as its description. The value is cast unchecked, so the observed
 * data must hold the matching type.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.ui.features.keymanagement.views.keyring.CheckInTargetContainerItemView;

public final class ChangeObserver implements Observer {
    public final int kind;

    public final CheckInTargetContainerItemView view;
    
    public ChangeObserver(final CheckInTargetContainerItemView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0:
                this.view.setKeyContainer((KeyContainer) o);
                return;
            default:
                this.view.setDescription((String) o);
                return;
        }
    }
}
