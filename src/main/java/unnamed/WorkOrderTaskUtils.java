/*
 * Static helpers for work order tasks: two predicates split unresolved tasks by their minimum
 * executions, and getTaskTypes returns a new mutable list of nine type names.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.ArrayList;

public abstract class WorkOrderTaskUtils {
    /**
     * The status match ignores case. A minExecutions of 0 or less counts as optional and 1 or more
     * as required, so no task satisfies both predicates.
     */
    public static boolean isOptionalUnresolved(WorkOrderTask workOrderTask) {
        return "Unresolved".equalsIgnoreCase(workOrderTask.getStatus()) && workOrderTask.getMinExecutions() < 1;
    }

    public static boolean isRequiredUnresolved(WorkOrderTask workOrderTask) {
        return "Unresolved".equalsIgnoreCase(workOrderTask.getStatus()) && workOrderTask.getMinExecutions() > 0;
    }

    public static ArrayList getTaskTypes() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("BARCODE");
        arrayList.add("CHECKPOINT");
        arrayList.add("READING");
        arrayList.add("POSITION");
        arrayList.add("SIGNATURE");
        arrayList.add("TEXT");
        arrayList.add("YESNO");
        arrayList.add("BEACON");
        arrayList.add("NFC");
        return arrayList;
    }
}
