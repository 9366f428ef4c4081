/*
 * Runs database and clustering work off the main thread for several screens, as one AsyncTask
 * class that branches on kind in each of its three callbacks. The owner's type depends on kind: 0
 * is the patrol states fragment, 1 the cancel-work-order dialog, 2 the cluster manager, 3 the edit
 * task list fragment, 4 a grouped list node, and any other value the work-order tasks fragment.
 * AsyncTask runs onPreExecute and onPostExecute on the main thread around doInBackground, so each
 * case's result must match the cast in its onPostExecute case.
 */
package unnamed;

import android.database.SQLException;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Runs one of several background loads, chosen by {@code kind}, for the given owner. */
public final class DataLoadTask extends AsyncTask {

    /**
     * Selects the branch in every callback and stays fixed for the task's lifetime.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that matches kind; a mismatched pair fails with
     * ClassCastException.
     */
    public final Object owner;

    /**
     * Shortcut for the patrol-states load, kind 0.
     */
    public DataLoadTask(PatrolStatesFragment fragment) {
        super();
        this.kind = 0;
        this.owner = fragment;
    }

    public DataLoadTask(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Depth used for child views in case 4; it stays 0 unless the node asks to show levels
        // below.
        int firstLevel = 0;
        switch (this.kind) {
            case 0: {
                // Collects the ids of Patrol scheme states that are started or paused; a missing
                // scheme or state list leaves it empty.
                ArrayList stateIds = new ArrayList<>();
                WorkFlowScheme scheme = WorkFlowManager.getInstance().getScheme("Patrol");
                if (scheme != null && scheme.getStates() != null) {
                    for (WorkFlowState state : scheme.getStates()) {
                        if (!state.isStarted() && !state.isPaused()) {
                            continue;
                        }
                        stateIds.add(state.getId());
                    }
                }

                String workShiftId = AppSettings.getInstance().getActiveWorkshiftId();
                OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                List entries = new ArrayList<>();
                // On an SQL failure the error is logged and entries stays an empty list, so the
                // fragment still receives a result.
                try {
                    QueryBuilder builder = helper.daoProvider.getWorkOrderDao().queryBuilder();
                    builder.where().eq("workShiftId", workShiftId).and().in("workFlowStateId", stateIds);
                    entries = builder.query();
                } catch (SQLException | java.sql.SQLException e) {
                    Logger.logException("OrmLiteDatabaseHelper", e);
                }
                return new PatrolStatesResult(entries);
            }
            case 1: {
                // Only the first work-order id is used; with no ids the result is -1.
                String[] workOrderIds = (String[]) params;
                // Stays -1 if the count query throws, so -1 covers both the no-id case and a
                // failure.
                int count = -1;
                Integer result;
                if (workOrderIds.length < 1) {
                    result = -1;
                } else {
                    OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                    String workOrderId = workOrderIds[0];
                    DaoCache daos = helper.daoProvider;
                    try {
                        QueryBuilder builder = daos.getWorkOrderTaskDao().queryBuilder();
                        builder.where().eq("workOrderId", workOrderId).and().like("status", "Unresolved");
                        // Counts the work order's tasks whose status matches Unresolved, using a
                        // prepared count query instead of loading rows.
                        count = (int) daos.getWorkOrderTaskDao().countOf(builder.setCountOf(true).prepare());
                    } catch (java.sql.SQLException e) {
                        Logger.logException("OrmLiteDatabaseHelper", e);
                    }
                    result = count;
                }
                return result;
            }
            case 2: {
                Float[] scales = (Float[]) params;
                ClusterManager loader = (ClusterManager) this.owner;
                Algorithm algorithm = loader.getAlgorithm();
                // The algorithm is locked while clusters are read at zoom scales[0] and unlocked
                // in finally, so an exception cannot leave it held.
                algorithm.lock();
                try {
                    return algorithm.getClusters(scales[0].floatValue());
                } finally {
                    algorithm.unlock();
                }
            }
            case 3: {
                DataLoadParams query = (DataLoadParams) params[0];
                OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                ((EditWorkSpecTaskListFragment) this.owner).getContext();
                List tasks = helper.getTasksForWorkOrder(query.workOrderId, true);
                return tasks;
            }
            case 4: {
                int maxDepth = GroupedListView.maxDepth;
                GroupedListView node = (GroupedListView) this.owner;
                Object item = params[0];
                ChildViewsResult result = new ChildViewsResult();
                ArrayList views = new ArrayList<>();
                // Child views are built only for a nested node (level above 0) that is expanded
                // and whose children are marked dirty; otherwise an empty list is returned.
                if (node.level > 0 && node.expanded && node.childrenDirty) {
                    // Children are created one level shallower than the node shows, floored at 0:
                    // showLevelsBelow 3 gives 2, while 0 gives -1 and firstLevel stays 0.
                    int level = node.getShowLevelsBelow() - 1;
                    if (level >= 0) {
                        firstLevel = level;
                    }
                    List children = node.getChildren(item);
                    if (children != null) {
                        children.size();
                        for (Object child : children) {
                            node.getContext();
                            views.add(node.createChildView(firstLevel, item, child));
                        }
                    }
                }
                result.views = views;
                return result;
            }
            default: {
                DataLoadParams query = (DataLoadParams) params[0];
                OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
                ((WorkOrderTasksFragment) this.owner).getContext();
                // Unlike case 3, includeAll comes from the query instead of being fixed at true.
                return helper.getTasksForWorkOrder(query.workOrderId, query.includeAll);
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                PatrolStatesResult states = (PatrolStatesResult) result;
                ((PatrolStatesFragment) this.owner).onStatesLoaded(states);
                break;
            }
            case 1: {
                Object[] formatArgs = new Object[1];
                Integer remaining = (Integer) result;
                CancelWorkOrderDialogFragment dialog = (CancelWorkOrderDialogFragment) this.owner;
                // The count, -1 included, is turned into text and passed as the only argument of
                // the format resource.
                int remainingCount = remaining;
                String format = dialog.requireActivity().getResources()
                        .getString(R.string.dialog_cancel_workorder_remaining_tasks_formatstring);
                TextView textView = dialog.remainingTasksView;
                formatArgs[0] = String.valueOf(remainingCount);
                textView.setText(String.format(format, formatArgs));
                break;
            }
            case 2: {
                Set set = (Set) result;
                // The renderer queues the new clusters and redraws them on its own handler.
                ((ClusterManager) this.owner).getRenderer().onClustersChanged(set);
                break;
            }
            case 3: {
                List tasks = (List) result;
                EditWorkSpecTaskListFragment fragment = (EditWorkSpecTaskListFragment) this.owner;
                // The fragment and its adapter get the same list, and notifyDataSetChanged redraws
                // the rows.
                fragment.tasks = tasks;
                ViewTypeAdapter adapter = fragment.adapter;
                GsonHelper.toJson(tasks);
                adapter.data = tasks;
                adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                ChildViewsResult childViews = (ChildViewsResult) result;
                GroupedListView node = (GroupedListView) this.owner;
                // Re-checks level and expanded on the main thread. Children are swapped only while
                // childrenDirty is set, and clearing it stops later runs from rebuilding them.
                if (node.level > 0 && node.expanded) {
                    node.childHolder.setVisibility(View.VISIBLE);
                    if (node.childrenDirty) {
                        node.childrenDirty = false;
                        node.childHolder.removeAllViews();
                        for (Object view : childViews.views) {
                            node.childHolder.addView((View) view);
                        }
                    }
                } else {
                    node.childHolder.setVisibility(View.GONE);
                }

                ArrayList views = childViews.views;
                break;
            }
            default: {
                List tasks = (List) result;
                ViewTypeAdapter adapter = ((WorkOrderTasksFragment) this.owner).adapter;
                GsonHelper.toJson(tasks);
                adapter.data = tasks;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onPreExecute() {

        switch (kind) {
            case 4:
                GroupedListView node = (GroupedListView) this.owner;
                GTAIconView icon = node.iconView;
                node.resolveIcon(node.model);
                icon.setIconName("client_location");
                node.titleView.setText(node.getTitle(node.model));
                node.subtitleView.setText(node.getSubtitle(node.model));
                node.detailView.setText(node.getDetail(node.model));

                if (node.model instanceof ClientLocation) {
                    node.locationView.setVisibility(View.VISIBLE);
                    node.locationView.setClientLocation((ClientLocation) node.model);
                }

                // The expand icon shows only for nested nodes with at least one child, pointing
                // down when expanded and up when collapsed.
                if (node.level > 0 && node.getChildren(node.model) != null && !node.getChildren(node.model).isEmpty()) {
                    node.expandIcon.setVisibility(View.VISIBLE);
                    if (node.expanded) {
                        node.expandIcon.setIconName("down");
                    } else {
                        node.expandIcon.setIconName("up");
                    }
                } else {
                    node.expandIcon.setVisibility(View.GONE);
                }

                // A color from the model tints the card background with MULTIPLY and switches
                // every text and icon to white; without one, they are black.
                Integer val = node.getColor(node.model);
                if (val != null) {
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(node.getResources().getColor(val), PorterDuff.Mode.MULTIPLY);
                    node.cardView.getBackground().setColorFilter(filter);
                    icon.setTextColor(node.getResources().getColor(R.color.white));
                    node.titleView.setTextColor(node.getResources().getColor(R.color.white));
                    node.detailView.setTextColor(node.getResources().getColor(R.color.white));
                    node.subtitleView.setTextColor(node.getResources().getColor(R.color.white));
                    node.expandIcon.setTextColor(node.getResources().getColor(R.color.white));
                } else {
                    icon.setTextColor(node.getResources().getColor(R.color.black));
                    node.titleView.setTextColor(node.getResources().getColor(R.color.black));
                    node.detailView.setTextColor(node.getResources().getColor(R.color.black));
                    node.expandIcon.setTextColor(node.getResources().getColor(R.color.black));
                    node.subtitleView.setTextColor(node.getResources().getColor(R.color.black));
                }
                break;
            default:
                super.onPreExecute();
        }
    }
}
