/*
 * A dialog fragment that shows a ListView built in code, with one row per TASK_TYPES entry. Each
 * row gets a localised label and an icon code. Both callbacks are optional public fields set by
 * whoever shows the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.ArrayList;

/**
 * Lets the user choose the type of a new work spec task. A picked type goes to onConfirm, a
 * cancelled dialog calls onCancel; the dialog closes in both cases.
 */
public class ChoiceDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    /** The task types offered, in this order. */
    public static final String[] TASK_TYPES = {
            WorkOrderTask.TaskTypes.BARCODE, WorkOrderTask.TaskTypes.CHECKPOINT,
            WorkOrderTask.TaskTypes.READING, WorkOrderTask.TaskTypes.YESNO};

    /**
     * Either callback may be left null; the dialog then just closes.
     */
    public FragmentCallback onConfirm;
    public FragmentCallback onCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ArrayList<WorkOrderTaskType> taskTypes = new ArrayList<>();
        for (String type : TASK_TYPES) {
            // Rows are added in TASK_TYPES order, so adapter position N stands for TASK_TYPES[N].
            taskTypes.add(new WorkOrderTaskType(WorkflowStatusText.domainTypeLabel(requireActivity(), type),
                    IconCodes2.getIconCode(WorkOrderTask.TaskTypes.getIconFromTaskType2(type))));
        }
        ViewTypeAdapter adapter = new ViewTypeAdapter();
        adapter.source = taskTypes;
        // requireActivity throws if the fragment is not attached, so this view can only be built
        // while the fragment is attached.
        adapter.data = requireActivity();
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onViewCreated(View view) {
        setHeaderIcon("task");
        setHeaderTitle(getString(R.string.workspec_task_choose_type));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onConfirm != null) {
            // For example, a click on the third row delivers TASK_TYPES[2], the reading type.
            onConfirm.deliver(TASK_TYPES[position]);
        }
        // The dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dismissDialog(false, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base class handles the cancel first; the callback then receives null, because no
        // type was chosen.
        super.onCancel(dialog);
        if (onCancel != null) {
            onCancel.deliver(null);
        }
    }
}
