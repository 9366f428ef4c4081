package com.valvazo.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.features.deviation_report.DeviationReportListFragment;
import com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment;
import com.valvazo.android.ui.features.instantmessages.WorkResourceDetailsDialogFragment;
import com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment;
import com.valvazo.android.ui.features.keymanagement.FetchingKeyRingDialog;
import com.valvazo.android.ui.features.keymanagement.list.CheckInKeyRingsFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderClientLocationFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;
import com.valvazo.android.ui.fragments.MessageListFragment;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;
import com.valvazo.android.ui.fragments.dialogs.LogOutDialogFragment;

import org.parceler.Parcels;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapManager;

import java.util.ArrayList;
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.ui.activities.CaptureSignatureActivity;
import com.valvazo.android.ui.activities.PrefsActivity;
import com.valvazo.android.ui.activities.barcodeScanner.BarcodeScannerActivity;
import java.util.Date;
import java.util.List;

import unnamed.ActionRunnable;
import unnamed.ActivityCallbacks;
import unnamed.AppComponent;
import unnamed.AppSettings;
import unnamed.CheckInListener;
import unnamed.Clock;
import unnamed.CreateTimerAlarmFragment;
import unnamed.DataValueConfirmDialog;
import unnamed.DatabaseProvider;
import unnamed.DashboardFragment;
import unnamed.EventReportFragment;
import unnamed.InformationFragment;
import unnamed.GTAActivity;
import unnamed.InactivityPreferences;
import unnamed.IxteVikFragment;
import unnamed.KeyContainerRepositoryContract;
import unnamed.KeyCheckInFragment;
import unnamed.KeyContainerFragment;
import unnamed.KeyRingFragment;
import unnamed.KeyringsFragment;
import unnamed.MainActivityCallbacks;
import unnamed.MediaActivityListener;
import unnamed.AttachmentHost;
import unnamed.SelectionListener;
import unnamed.TreeNavigationFragment;
import unnamed.ClientLocationChangeListener;
import unnamed.ClientLocationDeviationReportFragment;
import unnamed.WorkOrderDeviationReportFragment;
import unnamed.WorkOrderListFragment;
import unnamed.WorkOrderPendingIntents;
import unnamed.WorkOrderTaskDetailsFragment;
import unnamed.WorkOrderTaskEditDialog;
import unnamed.WorkShiftLogFragment;
import unnamed.TaskListener;
import unnamed.EnterDataValueFragment;
import unnamed.WorkSpecListFragment;
import unnamed.WorkshiftListFragment;

/**
 * The host activity: a drawer with the app's screens, a container the screens are shown in, and
 * the action bar title they set. Notifications and other screens reach it through intents whose
 * action names the screen to open.
 */
public class MainActivity extends GTAActivity
        implements ActivityCallbacks, CheckInListener, MainActivityCallbacks, MediaActivityListener,
        NavigationView.OnNavigationItemSelectedListener, TaskListener, GTAServiceManager.IGTAService, WorkDataManager.IWorkData {

    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int DEFAULT_FLAG = 0;


    /**
     * The state of the key ring navigation the last screen left behind.
     */
    public static int navigationState;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Tags of the screens shown since the last drawer choice, newest last.
     */
    public final ArrayList<String> backStack = new ArrayList<String>();
    /**
     * Whether push-to-talk may be used, from the push-to-talk state the service hands the screens.
     */
    public boolean ixteVikEnabled;
    public GTAServiceManager serviceManager;
    public ProgressDialog loadingDialog;
    /**
     * Sends the work order and task updates that the screens hosted here ask for, and brings the
     * service's scan results and order downloads while this activity is resumed.
     */
    public WorkDataManager workDataManager;
    /**
     * The app's private preference file, which the banners record their requests in.
     */
    public InactivityPreferences preferencesManager;
    /**
     * The key management repository the key ring screens hosted here stop fetches through.
     */
    public KeyContainerRepositoryContract scannerHelper;
    /**
     * Runs once the camera permission has been granted.
     */
    public Runnable pendingCameraTask;
    /**
     * Starts the screens of other apps and of the system that a task hands an intent for.
     */
    public final ActivityResultLauncher<Intent> intentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    /**
     * The attachment screen that the media taken or picked here goes to.
     */
    public AttachmentHost mediaHost;
    /**
     * Where the camera writes the photo being taken.
     */
    public Uri pendingPhotoUri;
    public final ActivityResultLauncher<String> mediaPicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::deliverMedia);
    public final ActivityResultLauncher<Uri> photoTaker =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> deliverMedia(taken ? pendingPhotoUri : null));
    public final ActivityResultLauncher<Intent> mediaRecorder =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> deliverMedia(result.getData() == null ? null : result.getData().getData()));
    /** The camera scan of a task: its text goes the way of a device scanner's read. */
    public final ActivityResultLauncher<Intent> barcodeScanner =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) workDataManager.sendDataValue(result.getData().getStringExtra("extra_barcode_result"), "BARCODE", Clock.now());
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        workDataManager = new WorkDataManager(this);
        serviceManager = new GTAServiceManager(this);
        preferencesManager = new InactivityPreferences(getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE));
        scannerHelper = (KeyContainerRepositoryContract) ((AppComponent) ((App) getApplication()).generatedComponent()).keyContainerRepositoryProvider.get();

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setNavigationItemSelectedListener(this);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        drawerToggle.syncState();

        // The screen opens on what the drawer's first item shows, and on what the intent asks; a
        // screen created again keeps what it showed, and the intent has been handled.
        if (savedInstanceState == null) {
            navigateHome();
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        serviceManager.setListener(this);
        serviceManager.sendPttState();
        workDataManager.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        serviceManager.clearListener();
        workDataManager.clearListener();
    }

    @Override
    public void onPttStateReceived(boolean enabled, boolean ready, boolean error) {
        ixteVikEnabled = enabled;
    }

    /**
     * A scan's tasks (or its "no match" placeholder) are confirmed in the confirmation dialog; a
     * dialog still shown pages on to them.
     */
    @Override
    public void onDataValueScanned(List<WorkOrderTask> createdWorkOrderTasks) {
        DataValueConfirmDialog dialog = (DataValueConfirmDialog) getSupportFragmentManager().findFragmentByTag(DataValueConfirmDialog.class.getSimpleName());
        if (dialog == null) {
            dialog = new DataValueConfirmDialog();
            dialog.show(getSupportFragmentManager(), DataValueConfirmDialog.class.getSimpleName());
        }
        dialog.addTasks(new ArrayList<>(createdWorkOrderTasks));
    }

    /** The run sheet, when shown, reads the shift's orders again as they arrive or one changes. */
    @Override public void onWorkOrdersLoaded(String error, boolean success) { refreshRunSheet(); }
    @Override public void onWorkOrderChanged(String id) { refreshRunSheet(); }

    private void refreshRunSheet() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof WorkOrderListFragment && shown.isResumed()) ((WorkOrderListFragment) shown).loadWorkOrders();
    }

    // The screens shown here take the service's other work data events themselves.
    @Override public void onKeyItemScanned(String message, String title, String keyRingId, String keyContainerId, boolean needToclaim, boolean showDetails) { }
    @Override public void onWorkSpecChanged(String id) { }
    @Override public void onWorkOrderTaskChanged(String id) { }
    @Override public void onWorkShiftChanged(String id) { }
    @Override public void onWorkOrderCreated(boolean success, String message, WorkOrder workOrder) { }
    @Override public void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask) { }
    @Override public void onLocationDeadlineReached(WorkOrder workOrder) { }
    @Override public void onPatrolDeadlineReached(List<WorkOrder> workOrders) { }
    @Override public void onCloseToOnLocation(WorkOrder workOrder, double onLocationDistance) { }
    @Override public void onWorkOrderDelegated(WorkOrder workOrder) { }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Acts on the action of an intent sent to this activity. A notification id in the extras is
     * cancelled first, so the notification that was tapped goes away.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("extra_notification_id")) {
            NotificationManagerCompat.from(this).cancel(extras.getInt("extra_notification_id"));
        }
        if ("com.valvazo.android.navigateToInstantMessageView".equals(intent.getAction()) && extras != null) {
            openInstantMessageView(extras.getString("extra_from_user_id"), extras.getString("extra_workresource_id"));
        } else if ("com.valvazo.android.navigateToMessage".equals(intent.getAction())
                || "com.valvazo.android.navigateToMessageList".equals(intent.getAction())
                || "com.valvazo.android.navigateToWorkOffer".equals(intent.getAction())) {
            openMessages();
        } else if ("com.valvazo.android.replyToWorkOffer".equals(intent.getAction()) && extras != null) {
            new ActionRunnable(new WorkOrderPendingIntents(this, this), extras.getString("extra_workoffer_id"), extras.getString("extra_reply"), 1).run();
        } else if ("com.valvazo.android.navigateToWorkOrder".equals(intent.getAction()) && extras != null && extras.containsKey("extra_new_state_key")) {
            new ActionRunnable(new WorkOrderPendingIntents(this, this), extras.getString("extra_new_state_key"), extras.getString("extra_workorder_id"), 0).run();
        } else if (("com.valvazo.android.navigateToWorkOrder".equals(intent.getAction()) || "com.valvazo.android.navigateToWorkOrderNote".equals(intent.getAction())) && extras != null) {
            WorkOrder workOrder = DatabaseProvider.getHelper().getWorkOrder(extras.getString("extra_workorder_id"), false, false);
            if (workOrder != null) openRunSheetItem(workOrder, 0);
        } else if ("com.valvazo.android.navigateToWorkOrderList".equals(intent.getAction())) {
            showRunSheet();
        } else if ("com.valvazo.android.navigateToTimerAlarm".equals(intent.getAction())) {
            navigateToTimerAlarm();
        } else if ("com.valvazo.android.navigateToKeyRing".equals(intent.getAction()) && extras != null) {
            openKeyRing(extras.getString("extra_keyring_id"));
        } else if ("com.valvazo.android.map.navigateTo".equals(intent.getAction()) && extras != null) {
            // The map opens and the service previews the route to the target the sender picked.
            showFragment(new unnamed.GTAMapFragment());
            new GTAMapManager(this).previewNavigateTo(Parcels.unwrap(extras.getParcelable("extra_navigation_to_state")));
        }
    }

    /** The toolbar's own items, which the dashboard's onPrepareOptionsMenu looks up. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // The dashboard's theme item opens the settings screen, whose switch changes the theme.
        if (item.getItemId() == R.id.action_change_theme) {
            startActivity(new Intent(this, PrefsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every drawer choice starts from a fresh stack.
        drawerLayout.closeDrawers();
        backStack.clear();
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_IxteVik) {
            if (ixteVikEnabled) {
                openIxteVik();
            }
        } else if (itemId == R.id.navigation_messages) {
            openMessages();
        } else if (itemId == R.id.navigation_create_alarm_response) {
            navigateToWorkflow("OnCall");
        } else if (itemId == R.id.navigation_create_patrol) {
            navigateToWorkflow("Patrol");
        } else if (itemId == R.id.navigation_deviation_report_list) {
            checkNavigationItem(R.id.navigation_deviation_report_list);
            showFragment(new DeviationReportListFragment());
        } else if (itemId == R.id.navigation_home) {
            navigateHome();
        } else if (itemId == R.id.navigation_information) {
            checkNavigationItem(R.id.navigation_information);
            showFragment(new InformationFragment());
        } else if (itemId == R.id.navigation_keyManagementDashboard) {
            openKeyManagementDashboard();
        } else if (itemId == R.id.navigation_runsheet) {
            showRunSheet();
        } else if (itemId == R.id.navigation_timer_alarm) {
            navigateToTimerAlarm();
        } else if (itemId == R.id.navigation_workresources) {
            // With the work resource list disabled the item is still handled, but nothing opens.
            if (AppSettings.getInstance().isEnableWorkResourceList()) {
                openWorkResources();
            }
        } else if (itemId == R.id.navigation_workshift) {
            openWorkshiftSelect();
        } else if (itemId == R.id.navigation_workshift_log) {
            checkNavigationItem(R.id.navigation_workshift_log);
            showFragment(new WorkShiftLogFragment());
        } else if (itemId == R.id.navigation_write_event_report) {
            startSyncTask();
            // This item stays unselected in the drawer, unlike the others.
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (!backStack.isEmpty()) {
            backStack.remove(backStack.size() - 1);
        }
        // A screen that rolls back unfinished work when left otherwise is told it is left by back.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof unnamed.BackNavigable) {
            ((unnamed.BackNavigable) current).navigateBack();
        }
        super.onBackPressed();
    }

    public void checkNavigationItem(int itemId) {
        navigationView.setCheckedItem(itemId);
    }

    /**
     * Shows a screen in the container, above the one shown now; back returns to it.
     */
    public void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        backStack.add(tag);
    }

    /**
     * Shows a screen built with the given arguments, as showFragment does.
     */
    public void showFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    public void navigateHome() {
        checkNavigationItem(R.id.navigation_home);
        showFragment(new DashboardFragment());
    }

    /**
     * The run sheet: the list of the work orders of the current shift.
     */
    public void showRunSheet() {
        checkNavigationItem(R.id.navigation_runsheet);
        showFragment(new WorkOrderListFragment());
    }

    /**
     * Opens one work order of the run sheet at the given tab.
     */
    public void openRunSheetItem(WorkOrder workOrder, int tab) {
        WorkOrderFragment fragment = new WorkOrderFragment();
        fragment.setWorkOrder(workOrder);
        fragment.setSelectedTab(tab);
        showFragment(fragment);
    }

    /**
     * Lists the work specs of a workflow scheme ("OnCall", "Patrol") to create a work order from.
     */
    public void navigateToWorkflow(String workFlowSchemeKey) {
        Bundle args = new Bundle();
        args.putString("arg_workflowscheme_key", workFlowSchemeKey);
        showFragment(new WorkSpecListFragment(), args);
    }

    /**
     * Asks the service to push the stored changes now.
     */
    public void startSyncTask() {
        new ChangesManager(this).requestSync();
    }

    public void navigateToTimerAlarm() {
        checkNavigationItem(R.id.navigation_timer_alarm);
        showFragment(new CreateTimerAlarmFragment());
    }

    public void openWorkshiftSelect() {
        checkNavigationItem(R.id.navigation_workshift);
        showFragment(new WorkshiftListFragment());
    }

    /**
     * Shows a shift to select it; without a shift the screen shows the current shift, fetched there.
     */
    public void openWorkshiftDetails(Workshift workshift) {
        Bundle args = new Bundle();
        args.putInt("key_mode", workshift != null ? 1 : 2);
        if (workshift != null) {
            args.putParcelable("key_workshift_to_select", Parcels.wrap(workshift));
        }
        showFragment(new WorkshiftDetailsFragment(), args);
    }

    /**
     * Starts a new shift in a work area for the given period.
     */
    public void openWorkArea(WorkArea workArea, Date startDate, Date endDate) {
        Bundle args = new Bundle();
        args.putInt("key_mode", 3);
        args.putString("key_work_area", GsonHelper.toJson(workArea));
        args.putSerializable("key_start_date", startDate);
        args.putSerializable("key_end_date", endDate);
        showFragment(new WorkshiftDetailsFragment(), args);
    }

    public void openIxteVik() {
        checkNavigationItem(R.id.navigation_IxteVik);
        showFragment(new IxteVikFragment());
    }

    public void openMessages() {
        checkNavigationItem(R.id.navigation_messages);
        showFragment(new MessageListFragment());
    }

    public void openWorkResources() {
        checkNavigationItem(R.id.navigation_workresources);
        showFragment(new WorkResourceListFragment());
    }

    public void showWorkResource(WorkResource workResource) {
        Bundle args = new Bundle();
        args.putString(WorkResourceDetailsDialogFragment.ARG_WORK_RESOURCE_ID, workResource.getId());
        WorkResourceDetailsDialogFragment dialog = new WorkResourceDetailsDialogFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), WorkResourceDetailsDialogFragment.class.getSimpleName());
    }

    /** The chat with one user; the work resource gives the partner's name in the rows. */
    public void openInstantMessageView(String toUserId, String workResourceId) {
        Bundle args = new Bundle();
        args.putString(InstantMessagesFragment.ARG_TO_USER_ID, toUserId);
        args.putString(InstantMessagesFragment.ARG_TO_WORK_RESOURCE_ID, workResourceId);
        showFragment(new InstantMessagesFragment(), args);
    }

    /**
     * A sheet with a title and its icon in which the listener picks an item; the caller fills it.
     */
    public TreeNavigationFragment showTitledDialog(String title, String iconName, SelectionListener listener) {
        Bundle args = new Bundle();
        args.putString("args_title", title);
        args.putString("args_title_icon_name", iconName);
        TreeNavigationFragment sheet = new TreeNavigationFragment();
        sheet.setArguments(args);
        sheet.listener = listener;
        sheet.show(getSupportFragmentManager(), TreeNavigationFragment.class.getSimpleName());
        return sheet;
    }

    public void showLogoutDialog(int mode) {
        Bundle args = new Bundle();
        args.putInt("ARG_MODE", mode);
        LogOutDialogFragment dialog = new LogOutDialogFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), LogOutDialogFragment.class.getSimpleName());
    }

    public void showEditCommentDialog(WorkOrderTask task) {
        WorkOrderTaskEditDialog.create(this, task, true)
                .show(getSupportFragmentManager(), WorkOrderTaskEditDialog.class.getSimpleName());
    }

    /**
     * The task dialogs hand a task's data value entry (reading, text, beacon) to the host; a
     * signature task opens the signature screen, a barcode task the camera scan.
     */
    @Override
    public void openTaskDetail(WorkOrderTask task) {
        if (WorkOrderTask.TaskTypes.SIGNATURE.equalsIgnoreCase(task.getTaskType())) {
            startActivity(new Intent(this, CaptureSignatureActivity.class).putExtra("arg_workorder_id", task.getWorkOrderId())
                    .putExtra("arg_clientlocation_id", task.getClientLocationId()));
            return;
        }
        if (task.isBarcode()) {
            runWithCameraPermission(() -> barcodeScanner.launch(new Intent(this, BarcodeScannerActivity.class)));
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("args_workorder_task", Parcels.wrap(task));
        EnterDataValueFragment dialog = new EnterDataValueFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), EnterDataValueFragment.class.getSimpleName());
    }

    @Override
    public void setCheckpointResult(String taskId, String workOrderId, String dataValue, String status, String comment,
            Date executedTime, boolean sync) {
        workDataManager.updateWorkOrderTask(taskId, workOrderId, dataValue, status, comment, executedTime, sync);
    }

    /** The task dialog closes itself; nothing is recorded for the task. */
    @Override
    public void onCancelTaskClicked(WorkOrderTask task) {
    }

    public void openTaskCompletion(WorkOrderTask task) {
        Bundle args = new Bundle();
        args.putParcelable("args_work_order_task", Parcels.wrap(task));
        WorkOrderTaskDetailsFragment dialog = new WorkOrderTaskDetailsFragment();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), WorkOrderTaskDetailsFragment.class.getSimpleName());
    }

    /**
     * A deviation report on a work order, or on one of its tasks when a task id is given.
     */
    public void openWorkOrderTaskDialog(String workOrderId, String workOrderTaskId) {
        Bundle args = new Bundle();
        args.putString("workOrder_id", workOrderId);
        args.putString("workOrder_task_id", workOrderTaskId);
        showFragment(new WorkOrderDeviationReportFragment(), args);
    }

    /**
     * The deviation reports of a client location.
     */
    @Override
    public void openDeviationReportDialog(String clientLocationId) {
        Bundle args = new Bundle();
        args.putString("clientLocation_id", clientLocationId);
        showFragment(new ClientLocationDeviationReportFragment(), args);
    }

    /**
     * The map and details of one client location.
     */
    @Override
    public void openClientLocationDialog(String clientLocationId) {
        Bundle args = new Bundle();
        args.putString("args_clientlocation_id", clientLocationId);
        showFragment(new WorkOrderClientLocationFragment(), args);
    }

    /**
     * Lets the user pick the work order's original client location or one of its children; a pick
     * other than the current location goes to the listener.
     */
    public void showLocationPicker(String clientLocationId, String originalClientLocationId, ClientLocationChangeListener listener) {
        ArrayList<ClientLocation> choices = new ArrayList<>();
        ClientLocation original = ClientLocationComponent.getLocation(originalClientLocationId);
        if (original != null) {
            choices.add(original);
        }
        choices.addAll(ClientLocationComponent.getChildren(originalClientLocationId));
        String[] names = new String[choices.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.get(i).getName();
            if (choices.get(i).getId().equals(clientLocationId)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.GTDOMAIN_CLIENT_LOCATIONS)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    String pickedId = choices.get(which).getId();
                    if (!pickedId.equals(clientLocationId)) {
                        listener.onClientLocationChangeRequested(pickedId);
                    }
                })
                .show();
    }

    public void openEventReport(String eventReportId) {
        Bundle args = new Bundle();
        args.putString("arg_event_report_id", eventReportId);
        showFragment(new EventReportFragment(), args);
    }

    /**
     * The event report screens are built by class name, so the shell does not depend on each
     * screen's class.
     */
    private void showFragment(String className, Bundle arguments) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        showFragment(fragment, arguments);
    }

    private static Bundle eventReportArgs(String eventReportId) {
        Bundle args = new Bundle();
        args.putString("args_event_report_id", eventReportId);
        return args;
    }

    /** The edit screen of one event report. */
    public void openEventReportEdit(String eventReportId) {
        showFragment("unnamed.EventReportFragment2", eventReportArgs(eventReportId));
    }

    /** Picks the actions of an event report; creatingEventReport tells a report still being made. */
    public void openEventActions(String eventReportId, boolean creatingEventReport) {
        Bundle args = eventReportArgs(eventReportId);
        args.putBoolean("args_creating_event_report", creatingEventReport);
        showFragment("com.valvazo.android.ui.features.eventreport.EventSelectActionFragment", args);
    }

    public void showEventReportAttachments(String eventReportId) {
        showFragment("unnamed.AttachmentHost", eventReportArgs(eventReportId));
    }

    public void showEventReportMaterials(String eventReportId) {
        showFragment("unnamed.EventReportMaterialsFragment", eventReportArgs(eventReportId));
    }

    /** The notes that describe an event report. */
    public void showEventEditDescription(String eventReportId) {
        showFragment("com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment", eventReportArgs(eventReportId));
    }

    public void showEventReportTitle(String title) {
        showTitleText(title);
    }

    /**
     * Lets the user pick the report's client location among rootLocationId and its children; the
     * currently selected one is marked.
     */
    public void showLocationPicker(String selectedLocationId, String rootLocationId, unnamed.CheckInListener.ClientLocationListener listener) {
        ArrayList<ClientLocation> locations = new ArrayList<>();
        ClientLocation root = ClientLocationComponent.getLocation(rootLocationId);
        if (root != null) {
            locations.add(root);
        }
        locations.addAll(ClientLocationComponent.getChildren(rootLocationId));
        ArrayList<GenericPickerItem> items = new ArrayList<>();
        for (ClientLocation location : locations) {
            String marker = location.getId().equals(selectedLocationId) ? getString(R.string.map_navigation_seleted_location) : null;
            items.add(new GenericPickerItem(null, location.getName(), marker, location.getId()));
        }
        showPickerDialog(getString(R.string.workorderdetails_report_position), null, items,
                item -> listener.onClientLocationSelected((String) item.getObject()));
    }

    public void openKeyManagementDashboard() {
        checkNavigationItem(R.id.navigation_keyManagementDashboard);
        showFragment(new KeyringsFragment());
    }

    public void openKeyRing(String keyRingId) {
        Bundle args = new Bundle();
        args.putString("arg_keyring_id", keyRingId);
        showFragment(new KeyRingFragment(), args);
    }

    public void showKeyRing(String keyRingId) {
        openKeyRing(keyRingId);
    }

    /**
     * Shows the fetching of a key ring for a work order.
     */
    public void openKeyRingToWorkOrder(String keyRingId, String workOrderId) {
        Bundle args = new Bundle();
        args.putString(FetchingKeyRingDialog.ARG_TO_KEY_RING_ID, keyRingId);
        args.putString(FetchingKeyRingDialog.ARG_TO_WORKORDER_ID, workOrderId);
        FetchingKeyRingDialog dialog = new FetchingKeyRingDialog();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), FetchingKeyRingDialog.class.getSimpleName());
    }

    public void openKeyContainer(String keyContainerId) {
        Bundle args = new Bundle();
        args.putString("arg_keycontainer_id", keyContainerId);
        showFragment(new KeyContainerFragment(), args);
    }

    /**
     * Opens a key container for checking in into the given depot or container.
     */
    public void openCheckInFragment(String keyContainerId, String checkInTargetDepotId, String checkInTargetContainerId) {
        Bundle args = new Bundle();
        args.putString("arg_keycontainer_id", keyContainerId);
        args.putString("arg_check_in_target_depot_id", checkInTargetDepotId);
        args.putString("arg_check_in_target_container_id", checkInTargetContainerId);
        showFragment(new KeyContainerFragment(), args);
    }

    /**
     * Chooses the depot or container to check key rings into.
     */
    public void showKeyCheckIn(String depotId, String containerId) {
        Bundle args = new Bundle();
        args.putString("args_key_depot_id", depotId);
        args.putString("args_key_container_id", containerId);
        showFragment(new KeyCheckInFragment(), args);
    }

    /**
     * The key rings to check into a depot or container.
     */
    public void openKeyManagementList(String depotId, String containerId, String keyRingId) {
        Bundle args = new Bundle();
        args.putString("args_depot_id", depotId);
        args.putString("args_container_id", containerId);
        showFragment(new CheckInKeyRingsFragment(), args);
    }

    @Override
    public void showTitleText(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showActionBarTitle(String iconName, String title) {
        showTitleText(title);
    }

    public void hideActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /** Opens the picker dialog; the listener gets the picked item or the cancel. */
    public void showPickerDialog(String title, String iconName, ArrayList items, unnamed.PickerListener listener) {
        Bundle arguments = new Bundle();
        arguments.putString("args_title", title);
        arguments.putString("args_title_icon_name", iconName);
        arguments.putParcelable("args_picker_items", Parcels.wrap(items));
        unnamed.GenericPickerHost dialog = new unnamed.GenericPickerHost();
        dialog.setArguments(arguments);
        dialog.listener = listener;
        dialog.show(getSupportFragmentManager(), "picker");
    }

    public void setToolbarTitle(String title) {
        showTitleText(title);
    }

    public void setToolbarTitle(String iconName, String title) {
        showActionBarTitle(iconName, title);
    }

    public void showToast(int duration, String message) {
        Toast.makeText(this, message, duration).show();
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A dialog with an optional custom view. A null button text leaves that button out; the
     * positive action runs when its button is tapped.
     */
    public void showConfirmDialog(String title, String message, String positiveText, final Runnable positiveAction, String negativeText, View customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        if (customView != null) {
            builder.setView(customView);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveAction != null) {
                    positiveAction.run();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        builder.show();
    }

    /**
     * A dialog with a confirm and a close button; the cancel action runs when the dialog is left
     * with back or a tap outside it.
     */
    public void showDialogWithCancel(String title, String message, String confirmText, final Runnable confirmAction, String closeText, final Runnable closeAction, final Runnable cancelAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(confirmText, (dialog, which) -> confirmAction.run())
                .setNegativeButton(closeText, (dialog, which) -> closeAction.run())
                .setOnCancelListener(dialog -> cancelAction.run())
                .show();
    }

    @Override
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Explains why the camera is asked for; the callback runs when the explanation is closed.
     */
    @Override
    public void showPermissionsPopoverWithCallBack(final Runnable callback) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.main_camera_permission_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> callback.run())
                .show();
    }

    /**
     * Runs the task at once when the camera may be used; otherwise asks for the permission and
     * runs it once granted.
     */
    public void runWithCameraPermission(Runnable task) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            task.run();
            return;
        }
        pendingCameraTask = task;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            Runnable task = pendingCameraTask;
            pendingCameraTask = null;
            if (task != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                task.run();
            }
        }
    }

    @Override
    public AttachmentHost getMediaHost() {
        return mediaHost;
    }

    @Override
    public void setMediaHost(AttachmentHost host) {
        mediaHost = host;
    }

    @Override
    public void captureImage() {
        pendingPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        photoTaker.launch(pendingPhotoUri);
    }

    @Override
    public void pickImage() {
        mediaPicker.launch("image/*");
    }

    @Override
    public void captureVideo() {
        mediaRecorder.launch(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
    }

    @Override
    public void pickVideo() {
        mediaPicker.launch("video/*");
    }

    @Override
    public void captureAudio() {
        mediaRecorder.launch(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
    }

    @Override
    public void pickAudio() {
        mediaPicker.launch("audio/*");
    }

    /**
     * Hands a taken or picked file to the attachment screen; a cancelled choice brings nothing.
     */
    public void deliverMedia(Uri uri) {
        if (uri != null && mediaHost != null) {
            mediaHost.addAttachment(uri);
        }
    }
}
