/*
 * List row for a work resource: the constructor sets a fixed icon, colors and line limits, and
 * bind fills in the name, work area, start time and distance and colors the delegate action.
 * Binding null stores the null and leaves the texts from the previous binding on screen.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkResource;

public final class WorkResourceListItemView2 extends GenericSimpleListItemView {
    public boolean hasPrimaryAction;
    public WorkResource workResource;

    public WorkResourceListItemView2(Context context) {
        super(context);
        this.setIconText(null);
        this.setIconName("work_resource");
        this.setIconColor("white");
        this.setIconBackgroundColor("blue_bg");
        this.setPressedBackgroundColor("light_grey");
        this.setPrimaryTextMaxLines(1);
        this.setSecondaryTextMaxLines(4);
    }

    public final void bind(WorkResource resource, boolean showAction) {
        this.workResource = resource;
        this.hasPrimaryAction = showAction;
        if(resource != null) {
            this.setPrimaryText(resource.getDisplayName());
            // Work area line, then start time line, then a distance line; a distance of 12.6 is
            // rounded to 13.
            String secondary = this.getResources().getString(R.string.GTDOMAIN_WORK_AREA) + ": " + this.workResource.getWorkArea() + "\n" + this.getResources().getString(R.string.common_time_started) + ": " + Clock.formatTime(this.workResource.getStartTime()) + "\n";
            if(this.workResource.getDistanceToWorkOrder() != null) {
                secondary = new StringBuilder(secondary).append(this.getResources().getString(R.string.supervisor_distance, new Object[]{"" + Math.round(this.workResource.getDistanceToWorkOrder().doubleValue())})).toString();
            }
            else {
                secondary = new StringBuilder(secondary).append(this.getResources().getString(R.string.supervisor_unknown_distance)).toString();
            }

            this.setSecondaryText(secondary);
            this.setPrimaryAction("delegate");
            // The delegate action is set either way; green when it is offered, medium grey
            // otherwise.
            if(this.hasPrimaryAction) {
                this.setPrimaryActionBackgroundColor("green_bg");
                return;
            }

            this.setPrimaryActionBackgroundColor("medium_grey");
        }
    }

    public WorkResource getWorkResource() {
        return this.workResource;
    }
}
