/*
 * Shows one work order task in a list row and passes its taps to a WorkOrderTaskHost. The inflater
 * assigns the public view fields, and setListener and setData fill in the host and the task. The
 * two touch callbacks then read those same fields, so a row that has no task or host yet ignores
 * taps.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

/**
 * One task of a work order: type, position, name, client location and status, with an alert when
 * a cancelled task still needs a comment. A tap opens the task when the host allows it; a long
 * press shows the task's instruction. ViewTypeAdapter inflates view_workorder_task_list into it.
 */
public final class WorkOrderTaskItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    public GTAIconView typeView;
    public TextView indexView;
    public TextView nameView;
    public TextView clientLocationView;
    public GTAIconView statusView;
    public GTAIconView alertIconView;
    public WorkOrderTaskHost listener;
    public WorkOrderTask task;

    public WorkOrderTaskItemView(Context context) {
        super(context);
    }

    public final void setListener(WorkOrderTaskHost listener) {
        this.listener = listener;
    }

    /**
     * Needs all six view fields assigned first. The index goes through String.valueOf because
     * TextView.setText with a bare int reads it as a string resource id.
     */
    public final void setData(WorkOrderTask task) {
        this.task = task;
        typeView.setIconFromTaskType(task.getTaskType());
        indexView.setText(String.valueOf(task.getIndex()));
        nameView.setText(task.getName());
        clientLocationView.setText(task.getClientLocationNameExtended());
        statusView.setIconFromTaskStatus(task);
        statusView.setColorFromTaskStatus(task);
        // A cancelled task without a comment makes the alert VISIBLE. A cancelled task with a
        // comment, or any task not cancelled, gives GONE, which also frees the icon's space in the
        // row.
        alertIconView.setVisibility(task.isCancelled() && !task.hasComment() ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (task != null && listener != null && listener.isTaskSelectable(task)) {
            listener.showTask(task);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed. Returning true below consumes it.
        if (task == null || listener == null) {
            return false;
        }
        listener.showMessage(task.getInstruction());
        return true;
    }
}
