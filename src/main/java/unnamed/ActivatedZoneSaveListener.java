/*
 * The shown work order and the field's text are read only when the listener runs. Save therefore
 * sends the order shown and the text typed at that moment, with the four trailing arguments passed
 * as null.
 */
package unnamed;

import android.widget.EditText;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;

/**
 * Save action of the activated zone dialog: sends the entered zone text as the alarm response's
 * new activated zone.
 */
public final class ActivatedZoneSaveListener implements Runnable {
    public final WorkOrderAlarmResponseFragment fragment;
    public final EditText input;

    public ActivatedZoneSaveListener(WorkOrderAlarmResponseFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void run() {
        // Neither the order nor its alarm response is checked here, so both must be present when
        // Save runs.
        WorkOrder workOrder = fragment.workOrder;
        fragment.getWorkDataManager().sendAlarmResponseUpdate(workOrder.getAlarmResponse().getId(), workOrder.getId(),
                input.getText().toString(), null, null, null, null);
    }
}
