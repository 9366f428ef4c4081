/*
 * A click listener that forwards every click to the work-order details fragment's key-ring action;
 * both type values call the same method.
 */
package unnamed;

import android.view.View;

import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;

public final class WorkOrderClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final WorkOrderDetailsFragment workOrderFragment;

    public WorkOrderClickListener(WorkOrderDetailsFragment workOrderDetailsFragment, int i) {
        this.type = i;
        this.workOrderFragment = workOrderDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        switch ((this.type)) {
            case 0:
                this.workOrderFragment.onKeyRingAction();
                break;
            default:
                this.workOrderFragment.onKeyRingAction();
                break;
        }
    }
}
