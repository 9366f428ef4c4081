/*
 * Shows the work shift log as a list, with pull-to-refresh and a search action, and loads the
 * entries through a DataLoader managed by LoaderManager. loadData starts a load only when the
 * fragment is resumed and no load is running; otherwise it sets loadPending, and onResume or the
 * next finished load picks that up. Each finished load is filtered by filterText across several
 * entry fields and localized type words, then the filter is cleared. The adapter is created in
 * onViewCreated, and results that arrive before then are dropped.
 */
package unnamed;

import androidx.loader.app.LoaderManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkShiftLogEntry;

import java.util.ArrayList;
import java.util.List;

public class WorkShiftLogFragment
        extends BaseFragment2
        implements SwipeRefreshLayout.OnRefreshListener, LifecycleCallbacks {

    public MultiTypeListAdapter adapter;
    /**
     * The last loaded list, or the filtered subset when a filter was active.
     */
    public List entries;

    /**
     * Used by only one load: onLoadFinished sets it back to null.
     */
    public String filterText;
    public TextView emptyView;
    public SwipeRefreshLayout swipeLayout;
    /**
     * True when a load was asked for but not yet started.
     */
    public boolean loadPending = false;
    /**
     * True from onCreateLoader until onLoadFinished or onLoaderReset; loadData does not start
     * another load while it is set.
     */
    public boolean loading = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must be a MainActivity, otherwise this cast throws.
        ActivityCallbacks activityListener = (ActivityCallbacks) context;
        ((MainActivity) activityListener).showActionBarTitle("book", getString(R.string.title_fragment_workshiftlog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the first onResume start a load.
        loadPending = true;
        try {
            // A failure here is logged and not rethrown.
            setHasOptionsMenu(true);
        } catch (Exception ex) {
            Logger.logException(simpleName, ex);
        }
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu,
            MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so it shows only the actions inflated here.
        menu.clear();
        inflater.inflate(R.menu.activity_main_actions, menu);

        MenuItem mi = menu.findItem(R.id.action_search);
        mi.setVisible(true);

        // The expand listener is given onRefresh, so the search action can trigger a reload.
        mi.setOnActionExpandListener(new SearchExpandListener(this::onRefresh));
        SearchQueryListener searchListener = new SearchQueryListener(this, 2);

        SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(searchListener);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_workshiftlog_list, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing or empty list forces a reload on every resume.
        if(entries == null || entries.size() < 1) {
            loadPending = true;
        }
        if(loadPending) {
            loadData();
        } else {
            // Otherwise the existing data is only redrawn; onViewCreated has already created the
            // adapter by now.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.workshiftLogEntryListEmptyView);
        swipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeLayout.setProgressBackgroundColorSchemeResource(R.color.standard_blue);
        swipeLayout.setColorSchemeResources(R.color.white);
        swipeLayout.setOnRefreshListener(this);

        adapter = new MultiTypeListAdapter(this, 12);

        setListAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The options menu is also enabled in onCreate; enabling it again here has no further
        // effect.
        setHasOptionsMenu(true);
    }

    @Override
    public void onRefresh() {
        if(swipeLayout != null) {
            // Shows the spinner for a refresh the user started; onLoadFinished hides it.
            swipeLayout.setRefreshing(true);
        }

        loadData();
    }

    // Starts a load now, or marks it pending while hidden or already loading.
    public final void loadData() {
        // When paused, or while another load is running, the request is only recorded and runs
        // later from onResume or onLoadFinished.
        if(isResumed() && !loading) {
            loadPending = false;

            // restartLoader with the fixed id replaces any earlier load under that id, and the new
            // loader comes from onCreateLoader.
            LoaderManager.getInstance(requireActivity()).restartLoader(1231245, null, this);
        } else {
            loadPending = true;
        }
    }


    @Override
    public DataLoader onCreateLoader() {
        DataLoader loader = new DataLoader(getActivity(), 2);
        loader.reload();
        // Set here so that loadData calls made during the load are deferred.
        loading = true;
        return loader;
    }

    /**
     * filterText must already be lowercase. The field is lowercased and matched as a substring, so
     * "Main Gate" matches "gate", while a null field never matches.
     */
    public static boolean matchesFilter(String taskType, String filterText) {
        return taskType != null
                && taskType.toLowerCase().contains(filterText);
    }

    @Override
    public void onLoadFinished(final Object result) {
        List list = (List) result;
        // Results that arrive before onViewCreated are discarded without touching any state.
        if(adapter == null) {
            return;
        }
        entries = list;
        if(this.filterText != null) {
            List filteredEntries = new ArrayList<>();
            for(Object item: entries) {
                WorkShiftLogEntry entry = (WorkShiftLogEntry) item;
                // Lowercased once for each entry so matchesFilter compares lowercase with
                // lowercase.
                String filterTxt = filterText.toLowerCase();
                String reportNum = entry.getAlarmReportNumber();
                String workOrder = entry.getWorkOrderName();
                String client = entry.getClientLocationName();
                String timerData = entry.getDataValue();
                String type = entry.getWorkOrderType();
                String assData = entry.getDelegatedToAlias();
                // The Patrol and OnCall codes are replaced by their localized singular and plural
                // words, so searching either form in the display language matches.
                if("Patrol".equalsIgnoreCase(type)) {
                    type =
                            getString(
                                    R.string.GTDOMAIN_PATROL).toLowerCase() + " " + getString(R.string.GTDOMAIN_PATROLS).toLowerCase();
                } else if("OnCall".equalsIgnoreCase(type)) {
                    type =
                            getString(
                                    R.string.GTDOMAIN_ALARM_RESPONSE).toLowerCase() + " " + getString(R.string.GTDOMAIN_ALARM_RESPONSES).toLowerCase();
                }
                if(matchesFilter(reportNum, filterTxt)
                        || matchesFilter(workOrder, filterTxt)
                        || matchesFilter(client, filterTxt)
                        || matchesFilter(timerData, filterTxt)
                        || matchesFilter(type, filterTxt)
                        || matchesFilter(assData, filterTxt)) {
                    filteredEntries.add(entry);
                } else {
                    // Fallback match on the localized word for the task type; for example, an
                    // ADDED entry matches when the filter is part of the localized "added" string.
                    // taskType must be non-null here.
                    String taskType = entry.getTaskType();
                    String added = getString(R.string.workshiftloglist_added).toLowerCase();
                    String removed = getString(R.string.workshiftloglist_removed).toLowerCase();
                    String assignedTo = getString(R.string.workshiftloglist_delegated_to).toLowerCase();
                    if((taskType.equalsIgnoreCase("ASSIGNEDTO") && assignedTo.contains(filterTxt))
                            || (taskType.equalsIgnoreCase("REMOVED") && removed.contains(filterTxt))
                            || (taskType.equalsIgnoreCase("ADDED") && added.contains(filterTxt))) {
                        filteredEntries.add(entry);
                    }
                }
                // The for-each loop keeps walking the original list; this only changes what
                // entries points to once the loop is done. An empty result leaves entries as the
                // unfiltered empty list.
                entries = filteredEntries;
            }
        }
        adapter.notifyDataSetChanged();

        if(swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }

        // The empty view also appears when a filter matched nothing.
        if(entries == null || entries.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Cleared so the next load shows every entry unless a filter is set again.
        this.filterText = null;
        // Cleared before the pending check so that loadData can start the deferred load right
        // away.
        loading = false;
        if(loadPending) {
            loadData();
        }
    }


    @Override
    public void onLoaderReset() {
        // Cleared so a later loadData is not blocked by a load that was reset.
        loading = false;
        adapter.notifyDataSetChanged();
    }
}
