/*
 * Feeds an expandable list for a CreateWorkshiftFragment, with work areas as groups and each
 * area's execution times as children. Group rows are recycled and show the area's name and
 * description, and the name is flagged when the area has no children. Child rows are rebuilt on
 * every call. Each gets an ExecutionTimeView whose pager, listener and start/end dates are set
 * from the execution time's HH:mm strings, moved onto the current date. Only getGroupCount
 * tolerates an unset workAreas list, where it reports zero groups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.services.Dto;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter that's used for displaying the work areas and work shift execution times.
 */

public final class WorkAreaExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * A raw list whose elements every accessor casts to WorkArea, so any other element type fails
     * with ClassCastException.
     */
    public List workAreas;

    /**
     * Supplies the Activity used to build views, and becomes each child view's listener.
     */
    public final CreateWorkshiftFragment fragment;

    public WorkAreaExpandableAdapter(CreateWorkshiftFragment fragment) { this.fragment = fragment; }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        WorkArea parent = (WorkArea) this.workAreas.get(groupPosition);
        // childPosition must be below getChildrenCount for this group.
        return parent.getExecutionTimes().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, and hasStableIds is false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        Dto.ExecutionTime et = (Dto.ExecutionTime) getChild(groupPosition, childPosition);
        CreateWorkshiftFragment fragment = this.fragment;
        // convertView is ignored, so each call creates a new view and inflates the layout again.
        ExecutionTimeView view = new ExecutionTimeView(fragment.getActivity());
        view.pager = (ViewPager) ((LayoutInflater) view.getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.view_work_area_child, view, true).findViewById(R.id.pager);
        ExecutionTimePagerAdapter pagerAdapter = new ExecutionTimePagerAdapter(view);
        view.pager.setAdapter(pagerAdapter);
        // selectedIndex receives the group position, not the child position.
        view.selectedIndex = groupPosition;
        view.executionTime = et;
        view.listener = fragment;
        // A null execution time leaves the view with only its pager, index and listener set, and
        // no label or dates.
        if (et != null) {
            view.label = et.getName();
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            String startText = view.executionTime.getStart();
            Locale locale = Locale.getDefault();
            // A pattern with only HH:mm yields a Date on the epoch day at that time, so only its
            // hour and minute are used later. For example, "08:30" gives a start of 08:30.
            DateFormat startFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date endDate = null;
            Date startDate;
            try {
                // A parse failure is logged and leaves startDate null, in which case the start
                // calendar keeps the current time.
                startDate = startFormat.parse(startText);
            } catch (ParseException e) {
                Logger.logException("q30", e);
                startDate = null;
            }
            if (startDate != null) {
                start.setTime(startDate);
            }
            String endText = view.executionTime.getEnd();
            DateFormat endFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                // A failed parse leaves endDate null, so end keeps the current time.
                endDate = endFormat.parse(endText);
            } catch (ParseException e) {
                Logger.logException("q30", e);
            }
            if (endDate != null) {
                end.setTime(endDate);
            }
            // Move both times onto today's date.
            Calendar startToday = Calendar.getInstance();
            // Only the hour and minute are copied onto now; seconds and milliseconds stay those of
            // the current time.
            startToday.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
            startToday.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
            view.startDate = startToday.getTime();
            Calendar endToday = Calendar.getInstance();
            endToday.set(Calendar.HOUR_OF_DAY, end.get(Calendar.HOUR_OF_DAY));
            endToday.set(Calendar.MINUTE, end.get(Calendar.MINUTE));
            view.endDate = endToday.getTime();
            // An end before the start means the shift runs into the next day.
            if (end.before(start)) {
                // For a start of 22:00 and an end of 06:00, end is before start on the epoch day,
                // so endDate moves from 06:00 today to 06:00 tomorrow.
                view.endDate = Clock.addDays(view.endDate, 1);
            }
            // Initial pager position.
            ViewPager pager = view.pager;
            // Selects item 25 without a scroll animation. What that item shows is up to
            // ExecutionTimePagerAdapter.
            pager.setCurrentItem(25, false);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        WorkArea parent = (WorkArea) this.workAreas.get(groupPosition);

        List items = parent.getExecutionTimes();
        // A null list counts as no children, which also makes getGroupView treat the group as
        // inactive.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.workAreas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // With no list assigned, zero groups are reported.
        if (this.workAreas == null) {
            return 0;
        }
        return this.workAreas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkArea workArea = (WorkArea) this.workAreas.get(groupPosition);

        WorkAreaGroupView view;

        // Only group rows reuse convertView. Their layout is inflated once, and its views are
        // cached on the WorkAreaGroupView.
        if (convertView == null) {
            view = new WorkAreaGroupView(this.fragment.getActivity());
            View root = ((LayoutInflater) view.getContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.view_work_area_group, view, true);
            ((TextView) root.findViewById(R.id.icon)).setTypeface(IconFont.typeface);
            view.nameView = (TextView) root.findViewById(R.id.workGroupName);
            view.descriptionView = (TextView) root.findViewById(R.id.workGroupDescription);
            view.container = (RelativeLayout) root.findViewById(R.id.workGroupContainer);
        } else {
            view = (WorkAreaGroupView) convertView;
        }

        // An area with no execution times gets the " (no planned shift times)" suffix on its name.
        boolean isActive = getChildrenCount(groupPosition) != 0;

        String name = workArea.getName();
        String description = workArea.getDescription();
        TextView nameView = view.nameView;
        if (!isActive) {
            nameView.setText(name + " (no planned shift times)");
        } else {
            nameView.setText(name);
        }
        view.descriptionView.setText(description);
        View container = view.container;
        // Expanded and collapsed rows get the same themed background color.
        if (isExpanded) {
            container.setBackgroundColor(ThemeColors.resolveColor(view.getContext(), "muidefaults_background_default"));
            return view;
        }
        container.setBackgroundColor(ThemeColors.resolveColor(view.getContext(), "muidefaults_background_default"));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
