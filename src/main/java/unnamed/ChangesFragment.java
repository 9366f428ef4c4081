/*
 * Screen showing how many of the logged-in user's change syncs are queued, pushed or failed, the
 * next and latest sync times, and a list of sync records. onViewCreated binds the views and
 * adapter, onResume registers as ChangesManager and shared-preference listener and loads the data,
 * and onPause removes both listeners. refreshCounts reloads counts and list whenever a change is
 * stored, while updateSyncTimes reloads the time labels when either sync-time preference changes.
 * The push button asks a new ChangesManager to sync.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChangesFragment extends GtaFragment implements ChangesManager.IChanges, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * List adapter whose data field is replaced by each refreshCounts.
     */
    public ViewTypeAdapter adapter;

    /**
     * Created anew on each resume and detached from this fragment on pause.
     */
    public ChangesManager changesManager;
    public Button pushButton;
    public TextView notPushedView;
    public TextView pushedView;
    public TextView failedView;
    public TextView nextSyncView;
    public TextView latestSyncView;
    /**
     * Counts from the last refresh; onClick adds the not-pushed and failed counts for its toast.
     */
    public int notPushedCount;
    public int pushedCount;
    public int failedCount;
    
    /**
     * Supplies the stored sync-time dates and the shared preferences this fragment listens on.
     */
    public final PreferencesHelper prefsHelper;

    public ChangesFragment() {
        super();
        this.prefsHelper = new PreferencesHelper();
    }

    @Override  // com.valvazo.android.services.gta.components.ChangesComponent$ChangesManager$IChanges
    public final void onChangeStored() {
        this.refreshCounts();
    }

    /**
     * Each label shows its formatted date, or is cleared when no date is stored, so a removed
     * preference blanks the view instead of leaving an old time.
     */
    public final void updateSyncTimes() {
        Date date = this.prefsHelper.getDate(this.getActivity(), "prefs_next_changes_sync_time");
        if(date != null) {
            String text = String.format(this.getString(R.string.changes_view_next_changes_sync_time), new Object[]{Clock.formatDateTime(date)});
            this.nextSyncView.setText(text);
        }
        else {
            this.nextSyncView.setText(null);
        }

        date = this.prefsHelper.getDate(this.getActivity(), "prefs_latest_changes_sync_time");
        if(date != null) {
            String text2 = String.format(this.getString(R.string.changes_view_latest_changes_sync_time), new Object[]{Clock.formatDateTime(date)});
            this.latestSyncView.setText(text2);
        }
        else {
            this.latestSyncView.setText(null);
        }
    }

    /**
     * Runs its database queries on the calling thread and then writes to the views, so
     * onViewCreated must have bound the views and adapter first.
     */
    public final void refreshCounts() {
        OrmLiteDatabaseHelper db = DatabaseProvider.getHelper();
        this.getActivity();
        int notPushed = db.countNotPushedChanges();
        DaoCache daoProvider = db.daoProvider;
        this.notPushedCount = notPushed;
        this.getActivity();
        try {
            String userId = AppSettings.getInstance().getLoggedInUserId();
            // Counts rows with status pushed for the current user; countOf's long result is
            // narrowed to int.
            this.pushedCount = (int) daoProvider.getChangesSyncDao().queryBuilder().where().eq("status", "pushed").and().eq("userId", userId).countOf();
        }
        catch(SQLException | java.sql.SQLException ex) {
            // On a query error the count falls back to 0 so the label still shows a number.
            Logger.logError("OrmLiteDatabaseHelper", ex);
            this.pushedCount = 0;
        }
        this.getActivity();
        try {
            String userId1 = AppSettings.getInstance().getLoggedInUserId();
            // Same count for rows with status push_failed.
            this.failedCount = (int) daoProvider.getChangesSyncDao().queryBuilder().where().eq("status", "push_failed").and().eq("userId", userId1).countOf();
        }
        catch(SQLException | java.sql.SQLException ex) {
            Logger.logError("OrmLiteDatabaseHelper", ex);
            this.failedCount = 0;
        }

        this.notPushedView.setText(String.format(this.getString(R.string.changes_view_not_pushed), new Object[]{this.notPushedCount}));
        String tmp = String.format(this.getString(R.string.changes_view_pushed), new Object[]{this.pushedCount});
        this.pushedView.setText(String.format(tmp));
        String str1 = String.format(this.getString(R.string.changes_view_failed), new Object[]{this.failedCount});
        this.failedView.setText(String.format(str1));
        // Re-enabled on every refresh; nothing in this class disables it.
        this.pushButton.setEnabled(true);
        this.updateSyncTimes();

        List changesSyncs;
        OrmLiteDatabaseHelper db1 = DatabaseProvider.getHelper();
        this.getActivity();
        String userId2 = AppSettings.getInstance().getLoggedInUserId();
        try {
            QueryBuilder queryBuilder = db1.daoProvider.getChangesSyncDao().queryBuilder();
            queryBuilder.where().eq("userId", userId2);
            // Newest records first, by addedDate descending.
            queryBuilder.orderBy("addedDate", false);
            changesSyncs = queryBuilder.query();
        }
        catch(SQLException | java.sql.SQLException ex) {
            Logger.logError("OrmLiteDatabaseHelper", ex);
            // A null list is still handed to the adapter, and the event-log filter below is
            // skipped.
            changesSyncs = null;
        }

        ViewTypeAdapter adapter = this.adapter;
        Object host = adapter.source;
        adapter.data = changesSyncs;
        if(changesSyncs != null) {
            // event log entries are not listed here
            ArrayList eventLogs = new ArrayList<>();
            // Matches are collected first and removed after the loop, because removing during a
            // for-each would throw ConcurrentModificationException.
            for(ChangesSync sync : (List<ChangesSync>) adapter.data) {
                if("event_log".equals(sync.getType())) {
                    eventLogs.add(sync);
                }
            }
            ((List) adapter.data).removeAll(eventLogs);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails when the host does not implement ActivityCallbacks; the catch then builds a
            // message naming the context and that interface and passes it to
            // FcmTokenHandler.throwClassCast.
            ActivityCallbacks callbacks = (ActivityCallbacks) context;
            String title = this.getString(R.string.title_fragment_changes);
            ((MainActivity) callbacks).showTitleText(title);
            return;
        }
        catch(ClassCastException ex) {
            FcmTokenHandler.throwClassCast(StringUtils.appendClassName(ActivityCallbacks.class, StringUtils.concat(context, " must implement ")));
            return;
        }
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Only clicks on the push button are handled.
        if(this.pushButton != view) {
            return;
        }

        // Uses the counts from the last refresh, so 3 queued and 2 failed announce 5 changes.
        String text = String.format(this.getString(R.string.changes_view_pushing_changes), new Object[]{this.notPushedCount + this.failedCount});
        Logger.showToast(this.getActivity(), text, 1);
        // Uses a fresh manager, not the listener-bound one created in onResume.
        new ChangesManager(this.getContext()).requestSync();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_changes, viewGroup, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching here stops onChangeStored from refreshing this fragment while it is paused.
        this.changesManager.clearListener();
        SharedPreferences preferences = this.prefsHelper.getPreferences(this.getActivity());
        // getPreferences may return null; in that case onResume registered nothing either.
        if(preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChangesManager changesManager1 = new ChangesManager(this.getActivity());
        this.changesManager = changesManager1;
        changesManager1.setListener(this);
        SharedPreferences preferences = this.prefsHelper.getPreferences(this.getActivity());
        if(preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        // Reloads on every resume, so changes stored while paused are shown.
        this.refreshCounts();
    }

    @Override  // android.content.SharedPreferences$OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // Only the two sync-time keys affect this screen; other preference changes are ignored.
        if(!"prefs_next_changes_sync_time".equals(key) && !"prefs_latest_changes_sync_time".equals(key)) {
            return;
        }

        this.updateSyncTimes();
    }

    @Override  // com.valvazo.android.services.gta.components.ChangesComponent$ChangesManager$IChanges
    public final void onQueueProgress() {
    }

    @Override  // com.valvazo.android.services.gta.components.ChangesComponent$ChangesManager$IChanges
    public final void onQueueStatus(boolean status) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.notPushedView = (TextView) view.findViewById(R.id.notPushedView);
        this.pushedView = (TextView) view.findViewById(R.id.pushedView);
        this.failedView = (TextView) view.findViewById(R.id.failedView);
        this.nextSyncView = (TextView) view.findViewById(R.id.nextChangesSyncTimeView);
        this.latestSyncView = (TextView) view.findViewById(R.id.latestChangesSyncTimeView);
        this.pushButton = (Button) view.findViewById(R.id.pushNowView);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        this.pushButton.setOnClickListener(this);
        this.getActivity();
        this.adapter = new ViewTypeAdapter(this, 2);
        listView.setAdapter(this.adapter);
    }
}
