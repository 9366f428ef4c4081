/*
 * Holds a task and its client location in final fields that are set once and not checked for null.
 */
package unnamed;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrderTask;

/**
 * A work order task as its details screen shows it, with the client location it is done at.
 */
public final class WorkOrderTaskArgs {
    public final WorkOrderTask task;
    public final ClientLocation clientLocation;

    public WorkOrderTaskArgs(WorkOrderTask task, ClientLocation clientLocation) {
        this.task = task;
        this.clientLocation = clientLocation;
    }
}
