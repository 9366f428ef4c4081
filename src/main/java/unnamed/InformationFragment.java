/*
 * An information screen that shows the logged-in user and the active workshift. It offers buttons
 * for navigation, a ping, a one-off GPS fix and logout, all routed through the host MainActivity.
 * onAttach creates the device and location managers and casts the context to the host.
 * onCreateView binds every view with this fragment as click listener, and onStart fills in the
 * texts and subscribes to device callbacks, which onStop clears. Ping results arrive in
 * onPingResult and location fixes in onLocationChanged; both report through the button text or a
 * toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;

import java.util.Date;
import java.util.Locale;

public class InformationFragment extends GtaFragment implements DeviceManager.IDevice, GTALocationManager.IGTALocation {
    public static final int DEFAULT_POSITION = 0;
    public Button clientLocationsButton;
    /**
     * Counts taps on the user name for the hidden-button gesture; a click on any other view resets
     * it to 0.
     */
    public int clickCount = 0;
    public Button debugButton;
    public DeviceManager deviceManager;
    public Button gpsButton;
    public CheckInListener hostActivity;
    public GTALocationManager locationManager;
    public Button logOutButton;
    public long lastClickTime = 0;
    /**
     * Set when a ping starts; while it is true, further ping taps only show the cooldown toast.
     */
    public boolean pingPending = false;
    public Button pingButton;
    public Button notificationsButton;
    public Button infoSyncDataButton;
    public Button infoBaseDataButton;
    public TextView userNameTextView;
    public TextView workshiftTitleView;

    /**
     * Re-enables the ping button and rewrites its text as the header, a colon, and the stored ping
     * timestamp ("0" when none was stored). A positive pingTime passes the text and a newline to
     * StringUtils2.appendLine and appends the formatted response time to the returned builder. So
     * showPingResult(0) shows only the header line, while 120 adds the response-time string with
     * 120.
     */
    public final void showPingResult(long pingTime) {
        String pingButtonText;
        this.pingButton.setEnabled(true);
        String timestamp = PreferencesHelper.getString(getActivity(), "prefs_ping_timestamp", "0");
        StringBuilder formatedText = new StringBuilder();
        formatedText.append(getString(R.string.information_view_ping_button_header)).append(": ").append(timestamp);
        if (pingTime > 0) {
            formatedText = StringUtils2.appendLine(formatedText.toString(), "\n").append(String.format(getString(R.string.information_view_ping_response_time), Long.valueOf(pingTime)));
        }
        pingButtonText = formatedText.toString();
        this.pingButton.setText(pingButtonText);
    }

    @Override
    public final void onAttach(Context context) {
        String title;
        super.onAttach(context);
        // The managers are created here, before any view exists, because onClick, onStart and
        // onStop all use them.
        this.deviceManager = new DeviceManager(getActivity());
        this.locationManager = new GTALocationManager(getContext());
        try {
            // Both the CheckInListener cast and the MainActivity cast sit inside the try, so a
            // context that fails either one reaches the same handler.
            this.hostActivity = (CheckInListener) context;
            title = getResources().getString(R.string.title_fragment_information);
            ((MainActivity) this.hostActivity).showTitleText(title);
        } catch (ClassCastException e) {
            // The message is built from the context and the CheckInListener class, then handed to
            // FcmTokenHandler.throwClassCast.
            String errorMsg = StringUtils.formatRequiredInterface(CheckInListener.class, StringUtils.concatObjectMessage(context, " must implement "));
            FcmTokenHandler.throwClassCast(errorMsg);
        }
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        if (this.infoSyncDataButton.equals(view)) {
            ((MainActivity) this.hostActivity).showFragment(new ChangesFragment());
        } else if (this.infoBaseDataButton.equals(view)) {
            MainActivity main = (MainActivity) this.hostActivity;
            main.checkNavigationItem(R.id.navigation_home);
            main.showFragment(new BaseDataFragment());
        } else if (this.pingButton.equals(view)) {
            // A tap while a ping is pending only shows a toast formatted with 5, matching the 5000
            // ms delay posted below.
            if (this.pingPending) {
                ((MainActivity) this.hostActivity).showToast(0, String.format(getString(R.string.information_view_ping_cooldown_message), 5));
            } else {
                // The button stays disabled until showPingResult runs again, which happens on
                // every ping result and in onStart.
                this.pingButton.setEnabled(false);
                this.pingPending = true;
                new Handler().postDelayed(new IndexedRunnable(this, 19), 5000L);
                this.deviceManager.startNotificationPolling();
            }
        } else if (this.gpsButton.equals(view)) {
            // Registers this fragment before requesting, so the fix is delivered to
            // onLocationChanged.
            this.locationManager.setListener(this);
            this.locationManager.requestLocation();
        } else if (this.notificationsButton.equals(view)) {
            MainActivity main2 = (MainActivity) this.hostActivity;
            new NotificationsFragment();
            main2.showFragment(new NotificationsFragment());
        } else if (this.logOutButton.equals(view)) {
            ((MainActivity) this.hostActivity).showLogoutDialog(4);
        } else if (this.clientLocationsButton.equals(view)) {
            MainActivity main3 = (MainActivity) this.hostActivity;
            main3.showFragment(new ClientLocationsFragment());
        } else if (this.debugButton.equals(view) && this.debugButton.getVisibility() == View.VISIBLE) {
            Intent debugActivity = new Intent(getContext(), DebugActivity.class);
            Context context = getContext();
            context.startActivity(debugActivity);
        }
        // Six taps on the user name within three seconds reveal the debug and notification buttons
        if (this.userNameTextView.equals(view)) {
            // Taps 1 to 5 are only counted, and the first also records the time; the sixth
            // compares the elapsed time with the first tap. Taps at 0, 400, 900, 1500, 2100 and
            // 2600 ms reveal the buttons, but a sixth tap at 3200 ms does not, and either way the
            // count restarts at 0.
            int i = this.clickCount;
            if (i == 0) {
                this.lastClickTime = System.currentTimeMillis();
                this.clickCount++;
                return;
            } else if (i < 5) {
                this.clickCount = i + 1;
                return;
            } else {
                if (System.currentTimeMillis() - this.lastClickTime < 3000) {
                    this.debugButton.setVisibility(View.VISIBLE);
                    this.notificationsButton.setVisibility(View.VISIBLE);
                }
                this.clickCount = 0;
                return;
            }
        }
        // Reached for every click not on the user name, so tapping anything else breaks a tap
        // sequence.
        this.clickCount = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onClick and onStart use each view stored here without null checks, so all of them must
        // be bound before those methods run.
        View rootView = inflater.inflate(R.layout.fragment_information, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.userNameTextView);
        this.userNameTextView = textView;
        textView.setOnClickListener(this);
        this.workshiftTitleView = (TextView) rootView.findViewById(R.id.workshiftTitleView);
        Button button = (Button) rootView.findViewById(R.id.infoBaseDataButton);
        this.infoBaseDataButton = button;
        button.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.infoSyncdataButton);
        this.infoSyncDataButton = button2;
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.pingButton);
        this.pingButton = button3;
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.gpsButton);
        this.gpsButton = button4;
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.notificationsButton);
        this.notificationsButton = button5;
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.logOutButton);
        this.logOutButton = button6;
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.debugButton);
        this.debugButton = button7;
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.clientLocationsButton);
        this.clientLocationsButton = button8;
        button8.setOnClickListener(this);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This screen hides the normal logout action and shows the variant without saving; the
        // main activity's menu may hold neither (as in EditWorkSpecTaskListFragment).
        MenuItem logoutB = menu.findItem(R.id.action_logout);
        if (logoutB != null) logoutB.setVisible(false);
        MenuItem logoutA = menu.findItem(R.id.action_logout_without_save);
        if (logoutA != null) logoutA.setVisible(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Device callbacks such as onPingResult are subscribed only while the fragment is started;
        // onStop clears the listener.
        this.deviceManager.setListener(this);
        String userName = getString(R.string.header_logged_in_user) + " " + AppSettings.getInstance().getLoggedInEmployeeDisplayName();
        this.userNameTextView.setText(userName);
        String workshiftUuid = AppSettings.getInstance().getActiveWorkshiftId();
        String workAreaTitle = "";
        // With no active workshift the title shows the "none selected" text; an id whose workshift
        // is not found leaves the title empty.
        if (workshiftUuid != null) {
            WorkAreaRepository.getInstance();
            Workshift workshift = WorkAreaRepository.getWorkshift(workshiftUuid);
            if (workshift != null) {
                workAreaTitle = workshift.getWorkareaName();
            }
        } else {
            workAreaTitle = getString(R.string.workshift_none_selected);
        }
        this.workshiftTitleView.setText(workAreaTitle);
        // Shows the stored timestamp without a response time and re-enables the ping button, even
        // if a ping is still pending.
        showPingResult(0L);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the device listener set in onStart and stops the location manager that a GPS tap
        // started.
        this.deviceManager.clearListener();
        this.locationManager.stop();
    }

    /**
     * The pairing, instance URL, script and message callbacks of the two interfaces are not used
     * by this screen and do nothing.
     */
    @Override
    public final void onDevicePairingReset(boolean z) {
    }

    @Override
    public final void onInstanceUrlResult(String str, boolean z) {
    }

    @Override
    public final void onLocationChanged(GTALocation location) {
        if (location == null) {
            ((MainActivity) this.hostActivity).showToast(0, getString(R.string.information_view_gps_no_location));
            return;
        }
        // The toast puts longitude before latitude and shows the fix's age in seconds. For
        // example, a fix stamped 2500 ms before now gives "2.5 s", and the number format follows
        // the default locale.
        this.locationManager.setListener(this);
        ((MainActivity) this.hostActivity).showToast(0, String.format(Locale.getDefault(), "%d: %f %f (%s, %.1f m, %.1f s)", 0, Double.valueOf(location.getLongitude()), Double.valueOf(location.getLatitude()), location.getProvider(), Float.valueOf(location.getAccuracy()), Float.valueOf((new Date().getTime() - location.getTime()) / 1000.0f)));
    }

    @Override
    public final void onLocationScriptProgress(int script, LocationScriptState scriptState) {
    }

    @Override
    public final void onMessageReceived(String str) {
    }

    @Override
    public final void onPairDeviceResult(String str, boolean z) {
    }

    @Override
    public final void onScriptStateChanged(int script, String str) {
    }

    @Override
    public final void onPingResult(boolean success, long pingTime) {
        // Both branches go through showPingResult, so the button is re-enabled on success and on
        // failure; only failure omits the response time and adds the error toast.
        if (success) {
            showPingResult(pingTime);
        } else {
            showPingResult(0L);
            MainActivity activity = (MainActivity) this.hostActivity;
            Logger.showToast(activity, getString(R.string.information_view_ping_request_failed), 0);
        }
    }
}
