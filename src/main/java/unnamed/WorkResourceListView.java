/*
 * Compact list row that shows a work resource's display name, adds its rounded distance to the
 * work order in metres when that is known, and offers a close action.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.library.ui.generic_compact_listview.GenericCompactListView;
import com.valvazo.android.model.entities.WorkResource;

public final class WorkResourceListView extends GenericCompactListView {

    public WorkResource workResource;

    public WorkResource getWorkResource() {
        return workResource;
    }

    public void setWorkResource(WorkResource workResource) {
        // A null resource is stored, but the previous text and action stay as they were.
        this.workResource = workResource;
        if(workResource != null) {
            String name = this.workResource.getDisplayName();
            String primaryText = name;
            // Example: the name Pump with a distance of 12.6 is shown as Pump (13 m).
            if (this.workResource.getDistanceToWorkOrder() != null) {
                // How far this resource is from the work order:
                String distanceText = " (" + Math.round(this.workResource.getDistanceToWorkOrder()) + " m)";
                primaryText = name + distanceText;
            }
            this.setPrimaryText(primaryText);
            this.setPrimaryAction("close");
        }
    }

    public WorkResourceListView(Context context) {
        super(context);
    }
}
