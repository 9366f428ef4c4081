/*
 * Click handler for the work order client location screen. By mode, it either warns that a
 * location is needed, opens the client location dialog, or shows the location picker with the
 * fragment as its target. Mode 0 checks its conditions in order and stops at the first one that
 * matches. Any other mode only warns or opens the picker. Before showing the picker it sets
 * useMainActivityCallback: true in mode 0 and false otherwise.
 */
package unnamed;

import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationFragment;

import java.util.Objects;

public final class WorkOrderClickListener2 implements View.OnClickListener {
    public final WorkOrderClientLocationFragment fragment;
    public final int mode;

    public WorkOrderClickListener2(WorkOrderClientLocationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // This warns when a work order exists but has no client location id.
                if (this.fragment.workOrder != null && this.fragment.workOrder.getClientLocationId() == null) {
                    Logger.showMessage((MainActivity) this.fragment.mainActivityCallback, this.fragment.getString(R.string.validation_workorder_location_needed), 0);
                    break;
                }
                WorkOrder wo = this.fragment.workOrder;
                // With no work order but a loaded client location, the dialog opens instead of the
                // picker.
                if (wo == null && this.fragment.clientLocation != null) {
                    ((MainActivity) this.fragment.mainActivityCallback).openClientLocationDialog(this.fragment.clientLocationId);
                    break;
                }
                // An existing order whose selected id equals the original, and whose location has
                // no children, opens the dialog instead of the picker.
                if (wo != null && Objects.equals(this.fragment.clientLocationId, wo.getOriginalClientLocationId()) && this.fragment.clientLocation != null && !this.fragment.clientLocation.getHasChildren()) {
                    ((MainActivity) this.fragment.mainActivityCallback).openClientLocationDialog(this.fragment.clientLocationId);
                    break;
                }
                wo = this.fragment.workOrder;
                // If the work order and the client location are both null, a click does nothing.
                if (wo != null) {
                    this.fragment.useMainActivityCallback = true;
                    ((MainActivity) this.fragment.mainActivityCallback).showLocationPicker(this.fragment.clientLocationId, wo.getOriginalClientLocationId(), this.fragment);
                }
            }
            default -> {
                // This branch dereferences workOrder without a null check, so a null order throws
                // NullPointerException.
                if (this.fragment.workOrder.getClientLocationId() == null) {
                    Logger.showMessage((MainActivity) this.fragment.mainActivityCallback, this.fragment.getString(R.string.validation_workorder_location_needed), 0);
                } else {
                    this.fragment.useMainActivityCallback = false;
                    ((MainActivity) this.fragment.mainActivityCallback).showLocationPicker(this.fragment.clientLocationId, this.fragment.workOrder.getOriginalClientLocationId(), this.fragment);
                }
            }
        }
    }
}
