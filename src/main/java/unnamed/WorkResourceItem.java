/*
 * A marker item whose map position and title are assigned from its work resource. update must run
 * after workResource is set, and later changes to the resource reach the marker only through
 * another update.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkResource;

/**
 * Clustered map item for one work resource; pinned marks a resource added to the current
 * delegation, which is drawn with the selected icon.
 */
public final class WorkResourceItem extends MarkerItem {
    public WorkResource workResource;

    /** Copies position and title from the work resource. */
    public void update() {
        position = workResource.getPosition();
        title = workResource.getAlias();
    }
}
