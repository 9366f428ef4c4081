/*
 * Shows a dialog whose ViewPager pages through WorkOrderTask items. A close button counts down and
 * then dismisses the dialog, and a goto button opens task completion. addTasks appends tasks,
 * notes whether any is a beacon and calls showPages. If the dialog is not resumed, showPages sets
 * pendingShow and onResume replays it. The countdown runs from shownAtMillis, which showPages and
 * every page scroll reset. A beacon task replaces the countdown with a plain close label and turns
 * off auto-dismiss.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.ArrayList;
import java.util.Iterator;

public class DataValueConfirmDialog extends BaseDialogFragment implements PageChangeListener, View.OnClickListener {

    public ViewPager pagerView;
    public Button closeView, gotoView;
    /**
     * Milliseconds before auto-dismiss; onAttach sets it from a preference stored in seconds.
     */
    public int displayTimeMillis;
    public long shownAtMillis;
    public String closeFormat;
    public ActivityCallbacks listener;
    public boolean hasBeaconTask = false;
    public WorkOrderTaskPagerAdapter pagerAdapter;
    public final ArrayList tasks = new ArrayList();
    /**
     * pendingShow starts true so the first onResume shows the pages. pagesShown stops an expired
     * countdown from dismissing the dialog before any pages have been shown.
     */
    public boolean pendingShow = true, pagesShown = false;
    public WorkOrderTask currentTask;
    public Handler handler;
    public final String logTag = DataValueConfirmDialog.class.getSimpleName();

    public final DispatchRunnable countdownRunnable = new DispatchRunnable(this, 6);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_fragment_datavalue_confirm, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);
        pagerView = (ViewPager) v.findViewById(R.id.pagerView);
        closeView = (Button) v.findViewById(R.id.closeView);
        gotoView = (Button) v.findViewById(R.id.gotoView);
        pagerAdapter = new WorkOrderTaskPagerAdapter(this, getChildFragmentManager());
        closeView.setOnClickListener(this);
        gotoView.setOnClickListener(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ActivityCallbacks or this cast throws; onClick also
        // casts it to MainActivity.
        listener = (ActivityCallbacks) context;
        // Converts seconds to milliseconds: the default of 3 gives 3000 ms.
        displayTimeMillis = PreferencesHelper.getInt("prefs_datareading_dialog_displaytime", 3, getActivity()) * 1000;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, 0);
        handler = new Handler();
        closeFormat = getString(R.string.dialog_reading_confirm_close);
    }

    @Override
    public final void onClick(View v) {
        if (closeView == v) {
            dismissInternal(false, false);
        } else if (gotoView == v) {
            ((MainActivity) listener).openTaskCompletion(currentTask);
            dismissInternal(false, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateCountdown();
        if (pendingShow) {
            pendingShow = false;
            showPages();
        }
    }

    public final void updateCountdown() {
        // Does nothing unless the dialog is resumed, so no countdown is posted while it is paused.
        if (isResumed()) {
            if (hasBeaconTask) {
                closeView.setText(R.string.GTAPP_CLOSE);
            } else {
                long millisSinceOpen = System.currentTimeMillis() - shownAtMillis;
                if (millisSinceOpen <= displayTimeMillis) {
                    // Integer division truncates: with 3000 ms allowed and 1200 ms elapsed,
                    // (3000-1200)/1000 gives 1, so the label shows 1.
                    String string = String.format(closeFormat, "" + (int) ((displayTimeMillis - millisSinceOpen) / 1000L));
                    closeView.setText(string);
                    handler.postDelayed(countdownRunnable, 500L);
                } else if (pagesShown) {
                    try {
                        dismissInternal(true, false);
                    } catch (Exception e) {
                        String message = "Got exception trying to close dialog: " + e.getMessage();
                        Logger.logMessage(logTag, message);
                    }
                }
            }
        }
    }

    public final void showPages() {
        if (!isResumed()) {
            // Deferred: onResume finds pendingShow set and calls this method again.
            pendingShow = true;
            return;
        }
        pagesShown = true;
        // Set before updateCountdown so the label starts from the full display time.
        shownAtMillis = System.currentTimeMillis();
        updateCountdown();
        pendingShow = false;
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        // tasks.size() is one past the last index; ViewPager clamps it, so the adapter's last page
        // is selected.
        pagerView.setCurrentItem(tasks.size());
    }

    public final void addTasks(ArrayList val) {
        // Recomputed over all tasks, old and new, stopping at the first beacon.
        hasBeaconTask = false;
        tasks.addAll(val);
        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            WorkOrderTask task = (WorkOrderTask) iterator.next();
            if (task.isBeacon()) {
                hasBeaconTask = true;
                break;
            }
        }
        // Each call restarts the countdown through showPages.
        showPages();
    }

    @Override
    public final void onPageScrolled(int i, float v) {
        // Any scroll movement restarts the countdown, so the dialog stays open while the user
        // pages.
        shownAtMillis = System.currentTimeMillis();
        if (tasks.size() > i) {
            currentTask = (WorkOrderTask) tasks.get(i);
            // The literal comes first, so a null status counts as not resolved.
            boolean resolved = "Resolved".equals(currentTask.getStatus());
            View view = gotoView;
            if (resolved) {
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {}

    @Override
    public final void onPageScrollStateChanged(int i) {}
}
