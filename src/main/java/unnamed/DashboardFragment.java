/*
 * Builds the dashboard's grid of buttons from the app settings and sends each click to the host
 * activity according to the button's type number. The grid is rebuilt in onStart, on every
 * active-workshift change event and on every push-to-talk state reply from the service manager.
 * onAttach subscribes to events and creates the service manager, and onDetach undoes both.
 * onViewCreated binds the grid and onDestroyView clears it, so rebuilds only take effect while a
 * view exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.ui.features.deviation_report.DeviationReportListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the available actions as a grid of dashboard buttons.
 */
public class DashboardFragment extends GtaFragment
        implements EventManager.IActiveWorkshiftChanged, GTAServiceManager.IGTAService {
    /**
     * Holds the attaching context cast to ActivityCallbacks. onResume and onClick cast it further
     * to MainActivity, so the fragment only works when attached to that activity.
     */
    public ActivityCallbacks host;
    public GridView gridView;
    /**
     * Holds the last push-to-talk flag received, false until the first reply. It decides both
     * whether the walkie-talkie button is enabled and whether its click acts.
     */
    public boolean walkieTalkieEnabled;
    public GTAServiceManager serviceManager;

    public final EventManager eventManager = new EventManager();
    /**
     * Created once per fragment and set on each new grid view. populateItems swaps its whole data
     * list rather than editing it.
     */
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(this, 3);

    @Override
    public final void onPttStateReceived(boolean pttEnabled, boolean isEnabled, boolean isTalk) {
        // Only the first flag is kept; isEnabled and isTalk are not used here.
        walkieTalkieEnabled = pttEnabled;
        populateItems();
    }

    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event) {
        populateItems();
    }

    /**
     * Rebuilds the full item list on every call, so the buttons always reflect the current
     * settings. List order is display order, and each item's type is the value onClick switches
     * on.
     */
    public final void populateItems() {
        if(gridView == null) {
            // View destroyed, nothing to update
            return;
        }

        // If landscape mode, create 3 columns
        int orientation = getResources().getConfiguration().orientation;
        if(Configuration.ORIENTATION_LANDSCAPE == orientation) {
            gridView.setNumColumns(3);
        }
        else {
            // Portrait and any other orientation value get two columns.
            gridView.setNumColumns(2);
        }

        // True exactly when an active workshift id is set. Shift-dependent buttons (runsheet,
        // alarms, timer alarm, alarm queue, its map and colleagues) take their enabled state from
        // it.
        boolean enabled = AppSettings.getInstance().getActiveWorkshiftId() != null;
        List<DeviceItem> items = new ArrayList<>();
        // The workshift button is always enabled, since its click opens workshift selection, which
        // does not need an active shift.
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.type = 0;
        deviceItem.iconName = "workshift";
        deviceItem.enabled = true;
        deviceItem.label = getString(R.string.GTDOMAIN_WORKSHIFT);
        items.add(deviceItem);

        if(AppSettings.getInstance().isEnableMessages()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 7;
            deviceItem.iconName = "mail";
            deviceItem.enabled = true;
            deviceItem.label = getString(R.string.GTAPP_MESSAGES);
            items.add(deviceItem);
        }

        deviceItem = new DeviceItem();
        deviceItem.type = 1;
        deviceItem.iconName = "runsheet";
        deviceItem.enabled = enabled;
        deviceItem.label = getString(R.string.GTDOMAIN_RUNSHEET);
        items.add(deviceItem);

        deviceItem = new DeviceItem();
        deviceItem.type = 2;
        deviceItem.iconName = "alarm";
        deviceItem.enabled = enabled;
        deviceItem.label = getResources().getString(R.string.dashboard_alarms);
        items.add(deviceItem);

        // Enabled comes from the last push-to-talk state, not from the workshift flag.
        if(AppSettings.getInstance().isEnablePushToTalk()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 8;
            deviceItem.iconName = "walkie_talkie";
            deviceItem.enabled = walkieTalkieEnabled;
            deviceItem.label = getString(R.string.PHRASE_PUSH_TO_TALK);
            items.add(deviceItem);
        }

        // Only shown when timer alarms are enabled
        if (AppSettings.getInstance().isEnableTimerAlarm()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 14;
            deviceItem.iconName = "timer_alarm";
            deviceItem.enabled = enabled;
            deviceItem.label = getString(R.string.GTDOMAIN_TIMER_ALARM);
            items.add(deviceItem);
        }

        if(AppSettings.getInstance().isKeyManagementEnabled()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 13;
            deviceItem.iconName = "key_ring";
            deviceItem.enabled = true;
            deviceItem.label = getString(R.string.km_key_management);
            items.add(deviceItem);
        }

        // Needs three settings at once. It tests isWorkshiftActive instead of the id-based flag
        // above and is always enabled when shown.
        if (AppSettings.getInstance().isBeaconsEnabled() &&
                AppSettings.getInstance().isWorkshiftActive() &&
                AppSettings.getInstance().isEnableSupervisor()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 10;
            deviceItem.iconName = "beacon";
            deviceItem.enabled = true;
            deviceItem.label = getString(R.string.map_beacons);
            items.add(deviceItem);
        }

        // Supervisor mode adds two entries, types 11 and 12. Type 11 reuses the "alarm" icon that
        // type 2 also uses.
        if (AppSettings.getInstance().isEnableSupervisor()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 11;
            deviceItem.iconName = "alarm";
            deviceItem.enabled = enabled;
            deviceItem.label = getString(R.string.GTDOMAIN_ALARM_QUEUE);
            items.add(deviceItem);

            deviceItem = new DeviceItem();
            deviceItem.type = 12;
            deviceItem.iconName = "map";
            deviceItem.enabled = enabled;
            // Same literal that the supervisor map fragment shows as its action bar title.
            deviceItem.label = "ALARM QUEUE MAP";
            items.add(deviceItem);
        }

        if (AppSettings.getInstance().isEnableWorkResourceList()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 9;
            deviceItem.iconName = "workgroup";
            deviceItem.enabled = enabled;
            deviceItem.label = getString(R.string.GTDOMAIN_COLLEAGUES);
            items.add(deviceItem);
        }

        // Workshift log and information are always appended and always enabled.
        deviceItem = new DeviceItem();
        deviceItem.type = 6;
        deviceItem.iconName = "book";
        deviceItem.enabled = true;
        deviceItem.label = getString(R.string.dashboard_workshift_log);
        items.add(deviceItem);

        deviceItem = new DeviceItem();
        deviceItem.type = 3;
        deviceItem.iconName = "information_alt";
        deviceItem.enabled = true;
        deviceItem.label = getString(R.string.GTAPP_INFORMATION);
        items.add(deviceItem);

        if(AppSettings.getInstance().isServiceProtocolAbove400()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 15;
            deviceItem.iconName = "reports";
            deviceItem.enabled = true;
            deviceItem.label = getString(R.string.GTDOMAIN_DEVIATION_REPORTS);
            items.add(deviceItem);
        }

        if (AppSettings.getInstance().isEnableMap()) {
            deviceItem = new DeviceItem();
            deviceItem.type = 5;
            deviceItem.iconName = "globe";
            deviceItem.enabled = true;
            deviceItem.label = "MAPVIEW";
            items.add(deviceItem);
        }

        // With every optional setting off, the list still holds five items: workshift, runsheet,
        // alarms, workshift log and information. notifyDataSetChanged makes the grid redraw from
        // the new list.
        adapter.data = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Pairs with the unsubscribe in onDetach, so events reach this fragment only while it is
        // attached.
        eventManager.subscribeActiveWorkshiftChanged(this);
        // A new service manager is made on each attach, with this fragment as listener; onDetach
        // clears the listener.
        serviceManager = new GTAServiceManager(getContext());
        serviceManager.setListener(this);
        // Throws ClassCastException if the activity does not implement ActivityCallbacks.
        host = (ActivityCallbacks) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any failure here is logged with an empty message and not rethrown, so creation
            // continues.
            setHasOptionsMenu(true);
        } catch (Exception e) {
            Logger.error("", e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_dashboard_main, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that populateItems, called by late events, returns early instead of touching
        // a detached grid.
        gridView = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        eventManager.unsubscribeActiveWorkshiftChanged();
        serviceManager.clearListener();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_change_theme);
        // Makes the theme-change action visible while the dashboard is showing.
        item.setVisible(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainActivity) host).hideActionBarTitle();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The request is sent before populating. A reply through onPttStateReceived stores the
        // flag and rebuilds again, while the populateItems call below draws with the flag held
        // now.
        serviceManager.sendPttState();
        populateItems();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs before onStart, so the grid exists when onStart first populates it.
        gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // Only DeviceItemView clicks count; the types in the switch match those set in
        // populateItems.
        if (v instanceof DeviceItemView) {
            DeviceItemView view = (DeviceItemView) v;
            DeviceItem item = view.getButtonDefinition();
            MainActivity activity = (MainActivity) host;
            // A type with no case, such as 4, is ignored.
            switch (item.type) {
                case 0: // workshift
                    activity.openWorkshiftSelect();
                    break;
                case 1: // runsheet
                    activity.showRunSheet();
                    break;
                case 2: // alarms
                    activity.navigateToWorkflow("OnCall");
                    break;
                case 8: // walkie-talkie
                    // Checks the same flag that enables the button, so a disabled walkie-talkie
                    // does nothing when clicked.
                    if (walkieTalkieEnabled)
                        activity.openIxteVik();
                    break;
                case 3: // information
                    // Information, workshift log and deviation reports mark their navigation item
                    // before showing the fragment; the other cases do not.
                    activity.checkNavigationItem(R.id.navigation_information);
                    activity.showFragment(new InformationFragment());
                    break;
                case 7: // messages
                    activity.openMessages();
                    break;
                case 9: // work resources
                    activity.openWorkResources();
                    break;
                case 6: // workshift log
                    activity.checkNavigationItem(R.id.navigation_workshift_log);
                    activity.showFragment(new WorkShiftLogFragment());
                    break;
                case 5: // map view
                    activity.showFragment(new GTAMapFragment());
                    break;
                case 10: // beacons
                    activity.showFragment(new BeaconHost());
                    break;
                case 14: // timer alarm
                    activity.navigateToTimerAlarm();
                    break;
                case 15: // deviation reports
                    activity.checkNavigationItem(R.id.navigation_deviation_report_list);
                    activity.showFragment(new DeviationReportListFragment());
                    break;
                case 11: // supervisor
                    activity.showFragment(new AlarmQueueFragment());
                    break;
                case 12: // supervisor alarm queue map
                    activity.showFragment(new SupervisorAlarmQueueFragment());
                    break;
                case 13: // key management
                    activity.openKeyManagementDashboard();
                    break;
            }
        }
    }
}
