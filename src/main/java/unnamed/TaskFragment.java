/*
 * Inflates the task layout, unwraps the parceled WorkOrderTask from the arguments and fills three
 * text views. With no arguments or no task, the layout keeps its default texts.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;

import org.parceler.Parcels;

/**
 * One page of DataValueConfirmDialog: the name, type and client location of a task that the
 * scanned data value matched. The task comes in the arguments under "args_workorder_task".
 */
public final class TaskFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datavalue_task, container, false);
        Bundle arguments = getArguments();
        // Parcels.unwrap restores the WorkOrderTask that the sender wrapped. A null argument
        // bundle leaves task null.
        WorkOrderTask task = arguments != null ? (WorkOrderTask) Parcels.unwrap(arguments.getParcelable("args_workorder_task")) : null;
        // requireActivity inside this block needs the fragment to be attached, as it is during
        // onCreateView. The type label is looked up from the task type, not shown raw.
        if (task != null) {
            ((TextView) view.findViewById(R.id.taskNameView)).setText(task.getName());
            ((TextView) view.findViewById(R.id.taskTypeView)).setText(WorkflowStatusText.domainTypeLabel(requireActivity(), task.getTaskType()));
            ((TextView) view.findViewById(R.id.taskLocationView)).setText(task.getClientLocationName());
        }
        return view;
    }
}
