/*
 * A PagerAdapter that builds each page in code as a CardRowView with three stacked texts. Pages
 * are not cached: destroyItem only removes the view, and the pager calls instantiateItem again
 * when the page returns. Each page's times come from the ExecutionTimeView's start and end dates,
 * shifted by the page's distance from TODAY. Clicks on a row go to that view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Date;

/**
 * Pages of one planned shift time of a work area, one page per day: page 25 is today, the pages
 * before and after it the days before and after. A tapped page opens the work area for that day.
 */
public final class ExecutionTimePagerAdapter extends PagerAdapter {

    /**
     * 51 pages with today in the middle: page 0 is 25 days back and page 50 is 25 days ahead.
     */
    public static final int PAGE_COUNT = 51;
    public static final int TODAY = 25;

    public final ExecutionTimeView view;

    public ExecutionTimePagerAdapter(ExecutionTimeView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardRowView row = new CardRowView(container.getContext());
        row.position = position;
        LinearLayout texts = new LinearLayout(container.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        row.titleView = new TextView(container.getContext());
        row.subtitleView = new TextView(container.getContext());
        row.valueView = new TextView(container.getContext());
        texts.addView(row.titleView);
        texts.addView(row.subtitleView);
        texts.addView(row.valueView);
        row.addView(texts);

        // Offset in days from today; for example, page 23 gives -2 and page 27 gives +2.
        int offset = position - TODAY;
        Date start = Clock.shift(view.startDate, offset);
        Date end = Clock.shift(view.endDate, offset);
        row.titleView.setText(view.label);
        // A missing start date blanks both the date line and the time line, while a missing end
        // date blanks only the time range.
        row.subtitleView.setText(start == null ? "" : Clock.formatDate(start));
        row.valueView.setText(start == null || end == null ? "" : Clock.formatTime(start) + " - " + Clock.formatTime(end));
        row.setOnClickListener(view);
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so an identity check is all the pager needs.
        return view == object;
    }
}
