/*
 * A Runnable that reads the fragment's viewModel and workOrder when it runs, not when it is built,
 * so it acts on whatever order the fragment holds at that moment.
 */
package unnamed;

import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;

/**
 * Runs when the user confirms finishing a work order: requests the approved finish state (the
 * action the validation passed on) for the fragment's order.
 */
public final class FinishWorkOrderTask implements Runnable {
    public final int kind;
    public final WorkOrderDetailsFragment fragment;
    public final String action;

    public FinishWorkOrderTask(int kind, WorkOrderDetailsFragment fragment, String action) {
        this.kind = kind;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        fragment.viewModel.requestWorkFlowStateUpdate(fragment.workOrder, action);
    }
}
