/*
 * A layout that turns taps on card rows into opening a work area for a shifted date range. onClick
 * takes the tapped row's position, shifts the stored start and end dates by its distance from the
 * centre page, and passes them with the selected work area to the main activity through the
 * listener, which must be a CreateWorkshiftFragment.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvazo.android.MainActivity;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.services.Dto;

import java.util.Date;

public final class ExecutionTimeView extends RelativeLayout implements View.OnClickListener {
    public SearchVisibilityListener listener;

    public int selectedIndex;

    public Dto.ExecutionTime executionTime;
    public Date startDate;
    public Date endDate;

    public ViewPager pager;

    public String label;

    @Override
    public void onClick(View view) {
        if (view instanceof CardRowView) {
            // Position 25 is the centre page; the difference shifts both dates.
            int offset = ((CardRowView) view).getPosition() - 25;
            SearchVisibilityListener listener = this.listener;
            int index = this.selectedIndex;
            Date start = Clock.shift(this.startDate, offset);
            Date end = Clock.shift(this.endDate, offset);
            // Only a CreateWorkshiftFragment listener works here; any other type throws
            // ClassCastException.
            CreateWorkshiftFragment fragment = (CreateWorkshiftFragment) listener;
            fragment.getClass();
            // selectedIndex indexes the fragment adapter's work-area list, so it must be in range.
            WorkArea area = (WorkArea) fragment.getM_adapter().workAreas.get(index);
            ((MainActivity) fragment.getM_navigator()).openWorkArea(area, start, end);
        }
    }

    public ExecutionTimeView(Context context) {
        super(context);
    }
}
