/*
 * Shows the list of workshifts with pull-to-refresh and an empty state. onStart and onRefresh ask
 * the WorkshiftManager for "workshift_data" and show the spinner; the manager answers through
 * onWorkshiftDataLoaded, which on success restarts loader 10, whose result arrives in
 * onLoadFinished and goes to the adapter together with the active workshift id. A null or empty
 * result shows the empty view and opens the create-workshift screen. The host activity is captured
 * in onAttach, and the manager listener is set in onStart and cleared in onStop.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager;
import com.valvazo.android.services.support.BaseManager;

import java.util.List;

public class WorkshiftListFragment extends BaseFragment2 implements WorkshiftManager.IWorkshift, SwipeRefreshLayout.OnRefreshListener, LifecycleCallbacks {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Starts true and afterwards records whether the last load returned at least one workshift.
     */
    public boolean hasData;
    /**
     * Set in onAttach from the Context and cast to MainActivity at each use.
     */
    public ActivityCallbacks host;
    public WorkshiftAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public WorkshiftManager manager;
    
    public WorkshiftListFragment() {
        this.hasData = true;
    }
    
    @Override
    public final void onLoaderReset() {
    }

    @Override
    public final void onLoadFinished(final Object o) {
        final List list = (List)o;
        final WorkshiftAdapter adapter = this.adapter;
        // A load that finishes before onCreateView has built the adapter is dropped, spinner
        // included.
        if (adapter == null) {
            return;
        }
        // The active id is re-read on every load so the adapter gets current settings along with
        // the list.
        adapter.activeWorkshiftId = AppSettings.getInstance().getActiveWorkshiftId();
        adapter.workshifts = list;
        adapter.notifyDataSetChanged();
        final SwipeRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Null and an empty list both fall through to the empty state.
        if (list != null && list.size() >= 1) {
            this.emptyView.setVisibility(View.GONE);
            this.hasData = true;
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        // Each empty load also navigates to CreateWorkshiftFragment, so the create screen opens
        // again on every empty result.
        this.hasData = false;

        ((MainActivity) this.host).showFragment(new CreateWorkshiftFragment());
    }

    @Override
    public final void onWorkshiftStarted(final String s, final String s2, final boolean b) {
    }

    @Override
    public final void onListItemClick(final ListView l, final View v, final int p1, final long id) {
        this.isStateSaved();

        // p1 is used as the list position of the workshift to open.
        ((MainActivity) this.host).openWorkshiftDetails((Workshift) this.getListView().getItemAtPosition(p1));
    }

    @Override
    public final void onWorkshiftDataLoaded(final boolean b) {
        // Only a successful load restarts loader 10 with this fragment as callbacks, leaving the
        // spinner on until onLoadFinished stops it; on failure the spinner is stopped here and the
        // list keeps its old contents.
        if (b) {
            final LoaderManager supportLoaderManager = LoaderManager.getInstance(this.getActivity());
            if (supportLoaderManager != null) {
                supportLoaderManager.restartLoader(10, null, this);
                return;
            }
        }
        else {
            final SwipeRefreshLayout refreshLayout = this.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public final void onWorkshiftEnded(final String s, final boolean b) {
    }

    /**
     * Click handler for the create button: the base class handles the click first, then the create
     * screen is shown.
     */
    public final void onCreateWorkshiftClicked(final View view) {
        super.onClick(view);
        ((MainActivity) this.host).showFragment(new CreateWorkshiftFragment());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // A new manager is created on every attach, before the host cast is tried.
        this.manager = new WorkshiftManager(context);
        try {
            // The context must be the host activity; the title is shown through
            // MainActivity.showTitleText.
            final ActivityCallbacks host = (ActivityCallbacks)(this.host = (ActivityCallbacks)context);
            final String string = this.getResources().getString(R.string.GTDOMAIN_WORKSHIFTS);
            ((MainActivity) host).showTitleText(string);
        }
        catch (ClassCastException ex) {
            // A context that is not an ActivityCallbacks is reported through Failures.classCast
            // with a message naming the context and the interface.
            Failures.classCast(StringUtils.withClassName(ActivityCallbacks.class, StringUtils.join(context, " must implement ")));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_workshift_list, viewGroup, false);
        (this.refreshLayout = (SwipeRefreshLayout)inflate.findViewById(R.id.swipeRefreshLayout)).setProgressBackgroundColorSchemeResource(R.color.standard_blue);
        // White spinner on a blue background, with this fragment receiving the refresh gestures.
        this.refreshLayout.setColorSchemeResources(new int[] { R.color.white });
        this.refreshLayout.setOnRefreshListener(this);
        this.emptyView = (TextView)inflate.findViewById(R.id.workshiftListEmptyView);
        final Button button = (Button)inflate.findViewById(R.id.createNewWorkshiftButton);
        final View.OnClickListener searchClickListener = this::onCreateWorkshiftClicked;

        button.setOnClickListener(searchClickListener);
        // The adapter is created with each view; until then onLoadFinished ignores results.
        this.adapter = new WorkshiftAdapter((Context)this.getActivity());

        setListAdapter(this.adapter);

        this.setHasOptionsMenu(true);
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final ActivityCallbacks host = this.host;
        final String string = this.getResources().getString(R.string.GTDOMAIN_WORKSHIFTS);

        ((MainActivity) host).showTitleText(string);
        // The listener is attached before the request is sent so the manager's answer can reach
        // onWorkshiftDataLoaded; onStop clears it again.
        this.manager.setListener((WorkshiftManager.IWorkshift)this);

        final BaseManager baseManager = this.manager;
        baseManager.sendRequest(null, "workshift_data");
        final SwipeRefreshLayout refreshLayout = this.refreshLayout;
        // Turns the spinner on only if it is not already showing, so a pull-to-refresh in progress
        // is left as it is.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final void onRefresh() {
        final BaseManager baseManager = this.manager;
        baseManager.sendRequest(null, "workshift_data");
        final SwipeRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final Loader<Object> onCreateLoader() {
        // Each loader restart builds a fresh DataLoader on the activity, whose result is delivered
        // to onLoadFinished.
        return new DataLoader(this.getActivity(), 1);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the listener stops manager answers from arriving while the fragment is stopped.
        this.manager.clearListener();
    }
}
