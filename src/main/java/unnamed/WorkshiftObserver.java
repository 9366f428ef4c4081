package unnamed;

import androidx.lifecycle.Observer;

import android.os.BaseBundle;
import android.view.View;

import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;

/**
 * One observer type for four kinds of values from WorkshiftDetailsFragment, chosen by mode. Mode 0
 * takes a WorkShiftDetails and refreshes the shift, work orders and progress. Mode 1 takes a
 * Boolean that shows or hides both key ring buttons. Mode 2 sets the check-out button's text, and
 * any other mode sets the check-in button's text.
 */
public final class WorkshiftObserver implements Observer {
    public final int mode;
    public final WorkshiftDetailsFragment fragment;

    public WorkshiftObserver(WorkshiftDetailsFragment workshiftDetailsFragment, int mode) {
        this.mode = mode;
        this.fragment = workshiftDetailsFragment;
    }

    @Override // unnamed.Observer
    public final void onChanged(Object value) {
        int mode = this.mode;
        WorkshiftDetailsFragment workshiftDetailsFragment = this.fragment;
        switch (mode) {
            case 0:
                WorkShiftDetails state = (WorkShiftDetails) value;
                Workshift workshift = state.getShift();
                workshiftDetailsFragment.workshift = workshift;
                // updateUi runs here with the new shift, and runs again after the mode switch
                // below.
                workshiftDetailsFragment.updateUi();
                workshiftDetailsFragment.workOrders = state.getWorkOrders();
                workshiftDetailsFragment.filterEnabled = state.getHasCancelledMessageTasks();
                workshiftDetailsFragment.updateProgress();
                // Mode 2 is stored in the fragment and also, when arguments exist, under key_mode
                // so that it is kept with them.
                workshiftDetailsFragment.mode = 2;
                BaseBundle arguments = workshiftDetailsFragment.getArguments();
                if (arguments != null) {
                    arguments.putInt("key_mode", workshiftDetailsFragment.mode);
                }
                workshiftDetailsFragment.updateUi();
                return;
            case 1:
                // The value is unboxed, so a null Boolean throws NullPointerException.
                if (((Boolean) value).booleanValue()) {
                    // Both key ring buttons always share one state.
                    workshiftDetailsFragment.checkInKeyRingsButton.setVisibility(View.VISIBLE);
                    workshiftDetailsFragment.checkOutKeyRingsButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    workshiftDetailsFragment.checkInKeyRingsButton.setVisibility(View.GONE);
                    workshiftDetailsFragment.checkOutKeyRingsButton.setVisibility(View.GONE);
                    return;
                }
            case 2:
                workshiftDetailsFragment.checkOutKeyRingsButton.setText((String) value);
                return;
            // Covers mode 3 and every other value outside 0 to 2.
            default:
                workshiftDetailsFragment.checkInKeyRingsButton.setText((String) value);
                return;
        }
    }
}
