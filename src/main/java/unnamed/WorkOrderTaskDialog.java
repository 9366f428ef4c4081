/*
 * Shows one WorkOrderTask in a dialog with no title and turns button presses into task actions.
 * onCreate unwraps the task from the arguments, and onViewCreated labels and shows the buttons by
 * task type. onClick then acts on the same type, mostly through the TaskListener taken from the
 * host context in onAttach. Each of the three buttons dismisses the dialog after its action.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.util.Date;

public class WorkOrderTaskDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach from the host context; onClick relies on it being set.
     */
    public TaskListener listener;
    /**
     * Filled in onCreate from the "args_workorder_task" argument; it stays null when that key is
     * absent.
     */
    public WorkOrderTask task;

    public Button actionButton1;
    public Button actionButton2;
    public Button cancelButton;

    public TextView readingView;

    public WorkOrderTaskDialog() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement TaskListener; otherwise Errors.fail receives a message built
        // from the context and the interface's class name.
        try {
            listener = (TaskListener) context;
        } catch (ClassCastException cce) {
            Errors.fail(StringUtils.appendClassName(TaskListener.class, StringUtils.builderOf(context, " must implement ")));
        }
    }

    @Override
    public final void onClick(View v) {
        if (actionButton1 == v) {
            // The checks run in the same order as in onViewCreated, so each action matches its
            // label. Barcode, beacon, reading and text open the detail view; checkpoint records
            // "done", yes/no records "yes", and position reports the device position.
            if (task.isBarcode() || task.isBeacon()) {
                listener.openTaskDetail(task);
            } else if (task.isCheckpoint()) {
                // The result is stamped with the current Clock time, marked "Resolved", keeps the
                // task's comment and passes true.
                Date input = Clock.now();
                listener.setCheckpointResult(task.getId(), task.getWorkOrderId(), "done", "Resolved", task.getComment(), input, true);
            } else if (task.isPosition()) {
                // A new DeviceManager is created for this one report, and the dialog is dismissed
                // just after.
                DeviceManager dm = new DeviceManager(getActivity());
                dm.reportPosition(task.getWorkOrderId(), task, task.getClientLocationId());
            } else if (task.isReading() || task.isText()) {
                listener.openTaskDetail(task);
            } else if (task.isYesNo()) {
                Date input = Clock.now();
                listener.setCheckpointResult(task.getId(), task.getWorkOrderId(), "yes", "Resolved", task.getComment(), input, true);
            }
            dismiss();
        } else if (actionButton2 == v) {
            // The second button is shown only for yes/no tasks, where it records "no"; for other
            // tasks it only dismisses.
            if (task.isYesNo()) {
                listener.setCheckpointResult(task.getId(), task.getWorkOrderId(), "no", "Resolved", task.getComment(), Clock.now(),  true);
            }
            dismiss();
        } else if (cancelButton == v) {
            // Cancel hands the task to the listener before closing.
            listener.onCancelTaskClicked(task);
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // The buttons are looked up after inflation because onClick compares the pressed view
        // against these fields.
        actionButton1 = (Button) view.findViewById(R.id.action1Button);
        actionButton1.setOnClickListener(this);

        actionButton2 = (Button) view.findViewById(R.id.action2Button);
        actionButton2.setOnClickListener(this);

        cancelButton = (Button) view.findViewById(R.id.cancelTaskButton);
        cancelButton.setOnClickListener(this);

        readingView = (TextView) view.findViewById(R.id.readingView);

        // The reading text is shown only for resolved barcode, reading or beacon tasks; every
        // other case hides it.
        if (task != null) {
            if (task.isResolved()) {
                if (task.isBarcode() || task.isReading() || task.isBeacon()) {
                    readingView.setVisibility(View.VISIBLE);
                    readingView.setText(task.getDataValue());
                } else {
                    readingView.setVisibility(View.GONE);
                }
            } else {
                readingView.setVisibility(View.GONE);
            }

            // For a task matching none of these types, the buttons keep the visibility and text
            // set in the layout.
            if (task.isBarcode() || task.isBeacon()) {
                actionButton1.setVisibility(View.VISIBLE);

                if (task.isBarcode()) {
                    actionButton1.setText(getString(R.string.GTDOMAIN_BARCODE));
                } else {
                    actionButton1.setText(getString(R.string.BEACON_BEACON));
                }
                actionButton2.setVisibility(View.GONE);
            } else if (task.isCheckpoint()) {
                final String label = getString(R.string.common_done);
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setText(label);
                actionButton2.setVisibility(View.GONE);
            } else if (task.isPosition()) {
                final String label = getString(R.string.workorderdetails_report_position);
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setText(label);
                actionButton2.setVisibility(View.GONE);
            } else if (task.isReading() || task.isText()) {
                final String label = getString(R.string.common_edit_datavalue);
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setText(label);
                actionButton2.setVisibility(View.GONE);
            } else if (task.isYesNo()) {
                final String yes = getString(R.string.GTDOMAIN_YES);
                final String no = getString(R.string.common_no);
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setText(yes);
                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.setText(no);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey("args_workorder_task")) {
                task = (WorkOrderTask) Parcels.unwrap(arguments.getParcelable("args_workorder_task"));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so it is
        // requested before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_fragment_task_input, container, false);
    }
}
