/*
 * Shows a diagnostics screen with build and version details, protocol and clock comparisons,
 * device identity, service state, stored exceptions, a task log summary and three graphs of
 * recorded update dates. onCreate finds the views, attaches the button listeners and creates the
 * beacon, activity and location managers. onResume fills every label and registers the preference
 * listener, the task log hook, the beacon listener, the activity listener and location updates.
 * onPause releases each of these, so the two methods must stay paired. Callbacks from
 * ActivityManager and GTALocationManager then refresh the activity log and the location label
 * while the screen is resumed.
 */
package com.valvazo.android.debug;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.valvazo.android.R;
import com.valvazo.android.data.repository.instantmessages.InstantMessagesRepositoryImpl;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.model.entities.TaskLog;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityEvent;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.support.GsonHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AppSettings;
import unnamed.BeaconDescriptionListener;
import unnamed.Clock;
import unnamed.DebugButtonListener;
import unnamed.DebugCheckedListener;
import unnamed.DebugMenuClickListener;
import unnamed.DeviceIdentity;
import unnamed.ErrorHandler;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.SharedCallback;
import unnamed.TaskLogManager;
import unnamed.ToolbarActivity;
import unnamed.ViewElevationUtils;

public class DebugActivity extends ToolbarActivity implements View.OnClickListener, ActivityManager.IActivity,
		GTALocationManager.IGTALocation {

	// | FIELDS

	public static final int 					defaultValue		= 0;

	/**
	 * refreshGraphDates redraws only while this is true. onCreate starts it as true by reading
	 * back the toggle it has just checked.
	 */
	public boolean								graphUpdatesEnabled;
	/**
	 * Created in onCreate with the application. In onResume it is given this activity and
	 * registered on the default shared preferences, and in onPause it is unregistered.
	 */
	public StatisticsHelper						preferenceListener;
	public GTABeaconManager						beaconManager;
	public ActivityManager						activityManager;
	public GTALocationManager					locationManager;
	public InstantMessagesRepositoryImpl        messageRepository;
	public LinearLayout							exceptionsHolder;
	public GraphView							locationGraph;
	public GraphView							awarenessGraph;
	public GraphView							heartbeatGraph;
	public ToggleButton 						continuousUpdates;
	public TextView								taskLogView;
	public TextView								beaconsView;
	/**
	 * Stays null until the first onResume loads it. onClick maps a clicked view's id back to an
	 * entry in this list.
	 */
	public List<GTAException> 					exceptions 			= null;

	public DebugActivity() {

		super();
	}

	// +-------------------+--------------------------------------------------------------------------------------------+

	public static String randomText() {

		// Builds between 0 and 9 characters, since nextInt(10) gives 0..9. Each character code is
		// 32 plus 0..95, so it lies in 32..127; a count of 0 returns the empty string.
		Random	random = new Random();
		String	text = "";

		for (int t = 0, count = random.nextInt(10); t < count; t++) {

			text += (char) (32 + random.nextInt(96));
		}
		return text;
	}

	/**
	 * Returns null if the first query fails, a fixed message when there are no logs, and otherwise
	 * a time-span header, one statistics line per task class and the description of up to 100
	 * newest logs.
	 */
	public static String buildTaskLogSummary() {

		// The returned instance is discarded; only the call is made before the static taskLogDao
		// is read.
		TaskLogManager.getInstance();

		List<TaskLog> logs;
		try {

			// Sorts by startTime descending, so this holds the newest logs, capped at 100 rows.
			logs = TaskLogManager.taskLogDao.queryBuilder().orderBy("startTime", false).limit(100L).query();
		}
		catch (SQLException exception) {

			ErrorHandler.handle(exception);
			return null;
		}

		if (logs != null && logs.size() > 0) {

			TaskLogManager.getInstance();

			String summary = "";
			try {

				QueryBuilder rangeQuery = TaskLogManager.taskLogDao.queryBuilder();
				// The span covers every row in the table, not just the 100 loaded above. It is in
				// milliseconds and divided by 1000 with integer division, so 125400 ms becomes
				// "125 seconds".
				rangeQuery.selectRaw("MAX(startTime) - MIN(startTime)");
				summary = " Statistics for last "
						+ Long.parseLong(((String[]) rangeQuery.queryRaw().getFirstResult())[0]) / 1000L + " seconds.\n\n";

				// Groups over the whole table, giving one raw row per task class.
				QueryBuilder statisticsQuery = TaskLogManager.taskLogDao.queryBuilder();
				statisticsQuery.selectRaw("taskClass");
				statisticsQuery.selectRaw("COUNT (taskClass)");
				statisticsQuery.selectRaw("AVG (runTime)");
				statisticsQuery.groupBy("taskClass");

				// Columns per row: task class, count, average run time
				for (String[] row : (List<String[]>) statisticsQuery.queryRaw().getResults()) {

					// Formats each row by column position. For example, {"A", "12", "34.5"}
					// becomes "A #12 34.5 ms." followed by a newline. If anything in this try
					// block throws, the summary keeps what was built so far and the per-log
					// description is still appended.
					int column = 0;
					for (String value : row) {

						if (column == 0) summary += value + " ";
						else if (column == 1) summary += "#" + value + " ";
						else if (column == 2) summary += value + " ms.";
						column++;
					}
					summary += "\n";
				}
			}
			catch (Exception exception) {
				/* ignored */
			}

			summary += "\n\n";
			summary += TaskLog.getDescription(logs);
			return summary;
		}
		return "No task logs recorded.";
	}

	/**
	 * Pins a fixed window. X runs from 0.5 to 1.5, so every point, all plotted at x = 1, sits in
	 * the middle. Y runs from -100 to 10, which shows dates from the last 100 seconds up to 10
	 * seconds ahead of now.
	 */
	public static void configureViewport(GraphView graph) {

		Viewport viewport = graph.getViewport();

		viewport.setScrollable(false);

		viewport.setXAxisBoundsManual(true);
		viewport.setYAxisBoundsManual(true);
		viewport.setYAxisBoundsStatus(Viewport.AxisBoundsStatus.FIX);

		viewport.setMinX(0.5);
		viewport.setMaxX(1.5);

		viewport.setMinY(-100.0);
		viewport.setMaxY(10.0);
	}

	/**
	 * Redraws all three graphs, including the heartbeat graph, which onResume does not draw.
	 */
	public final void refreshGraphDates() {

		if (graphUpdatesEnabled) {

			drawDateMarkers(locationGraph, "preference_location_dates", Color.RED);
			drawDateMarkers(awarenessGraph, "preference_awareness_dates", Color.BLUE);
			drawDateMarkers(heartbeatGraph, "preference_heartbeat_dates", Color.YELLOW);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_debug);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ViewElevationUtils.apply(findViewById(R.id.appBarLayout), new SharedCallback(27));

		// The helper is given the application only when there is one. Without it, setup stops here
		// after reporting the error.
		Application application = getApplication();
		StatisticsHelper helper = new StatisticsHelper();
		if (application == null) {

			SharedCallback.reportError("Context null. Functionality is broken.");
			return;
		}
		helper.application = application;
		preferenceListener = helper;

		exceptionsHolder = findViewById(R.id.exceptions_holder);
		taskLogView = findViewById(R.id.task_log);
		beaconsView = findViewById(R.id.beacons);
		if (!AppSettings.getInstance().isBeaconsEnabled()) {

			findViewById(R.id.beacons_card).setVisibility(View.GONE);
		}

		findViewById(R.id.clear_task_log).setOnClickListener(new DebugMenuClickListener(0));

		findViewById(R.id.share_task_log).setOnClickListener(new DebugButtonListener(this, 0));

		findViewById(R.id.push_to_crashlytics).setOnClickListener(new DebugMenuClickListener(this, 4));

		findViewById(R.id.firebase_message).setOnClickListener(new DebugButtonListener(this, 1));

		findViewById(R.id.firebase_token).setOnClickListener(new DebugButtonListener(this, 2));

		findViewById(R.id.generate_exception).setOnClickListener(new DebugMenuClickListener(this, 5));

		findViewById(R.id.new_chat_message_event).setOnClickListener(new DebugMenuClickListener(this, 7));

		findViewById(R.id.new_chief_request_message_event).setOnClickListener(new DebugMenuClickListener(this, 8));

		findViewById(R.id.new_panic_alarm_message_event).setOnClickListener(new DebugMenuClickListener(this, 9));

		findViewById(R.id.new_workoffer_message_event).setOnClickListener(new DebugMenuClickListener(this, 6));

		findViewById(R.id.new_work_order_note_event).setOnClickListener(new DebugMenuClickListener(this, 11));

		findViewById(R.id.new_panic_alarm_test_message_event).setOnClickListener(new DebugMenuClickListener(this, 10));

		findViewById(R.id.show_inactivity_dialog).setOnClickListener(new DebugButtonListener(this, 3));

		findViewById(R.id.show_ui_components).setOnClickListener(new DebugButtonListener(this, 4));

		findViewById(R.id.show_sound_demo).setOnClickListener(new DebugButtonListener(this, 5));

		findViewById(R.id.show_script_control).setOnClickListener(new DebugButtonListener(this, 6));

		this.findViewById(R.id.awarenessPingView).setOnClickListener(new DebugButtonListener(this, 7));

		this.findViewById(R.id.shareData).setOnClickListener(new DebugButtonListener(this, 8));

		// The toggle is checked before its listener is attached, so this initial state does not
		// trigger the listener.
		continuousUpdates = findViewById(R.id.continuousUpdates);
		continuousUpdates.setTextOn("Graph updates ON");
		continuousUpdates.setTextOff("Graph updates OFF");
		continuousUpdates.setChecked(true);
		graphUpdatesEnabled = continuousUpdates.isChecked();
		continuousUpdates.setOnCheckedChangeListener(new DebugCheckedListener(this, 2));

		TextView configurationText = findViewById(R.id.configurationText);
		configurationText.setText(AppSettings.getInstance().toDebugString());
		findViewById(R.id.configurationText).setOnClickListener(new DebugMenuClickListener(1));

		locationGraph = findViewById(R.id.locationGraph);
		locationGraph.setTitle("Location updates");
		configureViewport(locationGraph);

		awarenessGraph = findViewById(R.id.awarenessGraph);
		awarenessGraph.setTitle("Awareness updates");
		configureViewport(awarenessGraph);

		heartbeatGraph = findViewById(R.id.heartbeatGraph);
		heartbeatGraph.setTitle("Heartbeat (SMS) updates");
		configureViewport(heartbeatGraph);

		// The managers are only constructed here. Listeners and location updates are attached in
		// onResume and released in onPause.
		beaconManager = new GTABeaconManager(this);
		activityManager = new ActivityManager(this);

		findViewById(R.id.task_log).setOnClickListener(new DebugMenuClickListener(2));

		findViewById(R.id.activity_event_log).setOnClickListener(new DebugMenuClickListener(3));

		locationManager = new GTALocationManager(this);
	}

	@Override public final void onResume() {

		super.onResume();

		TextView label; PackageInfo packageInfo;

		// The label with id build shows versionCode and the label with id version shows
		// versionName. If the package is not found, the error is only logged and both labels keep
		// their previous text.
		try {

			PackageManager manager = getPackageManager();
			if (manager != null) {

				packageInfo = manager.getPackageInfo(this.getPackageName(), 0);

				label = findViewById(R.id.build);
				label.setText(String.valueOf(packageInfo.versionCode));

				label = findViewById(R.id.version);
				label.setText(packageInfo.versionName);
			}
		}
		catch (PackageManager.NameNotFoundException exception) {

			Logger.logError("DebugActivity", exception);
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.mbs_compatibility);
		// Shows the fixed value 311 beside the protocol version stored in settings.
		label.setText("GTM: 311 GTMS: " + AppSettings.getInstance().getServiceProtocolVersion());

		// A mismatch colours the label with id ixtevik. That label's colour is set twice more
		// below, and the last assignment, based on isIxteVikVersionTooOld, is the one that stays.
		if (311 != AppSettings.getInstance().getServiceProtocolVersion()) {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.RED);
		}
		else {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.BLACK);
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		Date device = (Date) GsonHelper.fromJson(Date.class, AppSettings.getInstance().getString("DeviceTime"));
		// Both times are stored as JSON strings. A missing or unparsable value gives null, which
		// is shown as "-".
		Date service = (Date) GsonHelper.fromJson(Date.class, AppSettings.getInstance().getString("ServerTime"));

		DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.LONG);
		String deviceDate = device != null ? dateFormat.format(device) : "-";
		String serviceDate = service != null ? dateFormat.format(service) : "-";

		// Stays 0 when either time is missing, so the label is then drawn black.
		long delta = 0;

		if (service != null && device != null) {

			delta = service.getTime() - device.getTime();
		}

		label = findViewById(R.id.server_device_time);
		label.setText("GTM: " + deviceDate + " GTMS: " + serviceDate);

		// Turns red when the two times differ by more than 5000 ms in either direction. For
		// example, a server time 7 s after the device time gives a delta of 7000 and red text.
		if (Math.abs(delta) > 5000) {
			((TextView) findViewById(R.id.server_device_time)).setTextColor(Color.RED);
		}
		else {
			((TextView) findViewById(R.id.server_device_time)).setTextColor(Color.BLACK);
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		if (311 != AppSettings.getInstance().getServiceProtocolVersion()) {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.RED);
		}
		else {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.BLACK);
		}

		// Stays 0 when the package is not installed, because the exception is ignored.
		int pushToTalkVersion = 0;
		try {
			PackageInfo gtPackageInfo =
					getPackageManager().getPackageInfo("com.ixtevik.android", 0);
			if (gtPackageInfo != null)
				pushToTalkVersion = gtPackageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			/* ignored */
		}
		// Strips 10000 from codes at or above it. For example, 10245 is shown as 245, while 245 is
		// shown unchanged.
		if (pushToTalkVersion >= 10000) pushToTalkVersion -= 10000;

		label = findViewById(R.id.ixtevik);
		label.setText("GTM: 532 IxteVik: " + pushToTalkVersion);

		if (GTAService.isIxteVikVersionTooOld()) {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.RED);
		}
		else {

			((TextView) findViewById(R.id.ixtevik)).setTextColor(Color.BLACK);
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.service_url);
		label.setText(AppSettings.getInstance().getServiceUrl());

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.hwid);
		// "android_id" is the key that Settings.Secure.ANDROID_ID names.
		label.setText(Settings.Secure.getString(getContentResolver(), "android_id"));

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.imei);
		label.setText(DeviceIdentity.getImei(this));

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.make);
		label.setText(Build.MANUFACTURER);

		label = findViewById(R.id.model);
		label.setText(Build.MODEL);

		label = findViewById(R.id.firmware);
		label.setText("API " + Build.VERSION.SDK_INT);

		// --+-----------------------+----------------------------------------------------------------------------------+

		label = findViewById(R.id.foreground);
		// Concatenating with "" turns the boolean into the text "true" or "false".
		label.setText("" + GTAService.isServiceForeground(this));

		label = findViewById(R.id.pushtotalkenabled);
		label.setText("" + GTAService.isLoggedIn());

		label = findViewById(R.id.grouptalkinstalled);
		label.setText("" + GTAService.isIxteVikInstalled());

		// Credentials are checked only when a workshift id is active; otherwise the label shows a
		// string resource.
		if (AppSettings.getInstance().hasActiveWorkshiftId()) {

			label = findViewById(R.id.hascorrectpttdata);
			label.setText("" + GTAService.hasValidWorkshiftCredentials());
		}
		else {

			label = findViewById(R.id.hascorrectpttdata);
			label.setText(getString(R.string.debug_noactiveworkshift));
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		exceptions = GTAExceptionHandler.loadExceptions(this);

		// The holder is cleared on every resume so repeated resumes do not stack duplicate views.
		exceptionsHolder.removeAllViews();
		if (exceptions != null && exceptions.size() > 0) {

			exceptionsHolder.removeAllViews();
			for (GTAException exception : exceptions) {

				TextView view = createExceptionView();
				view.setText(exception.getDescription());
				// Using the exception identifier as the view id lets onClick find the exception
				// again with findById.
				view.setId(exception.getIdentifier());
				view.setOnClickListener(this);

				exceptionsHolder.addView(view);
			}
		}
		else {

			TextView view = createExceptionView();
			view.setText("No exceptions has been logged on device.");
			exceptionsHolder.addView(view);
		}

		// --+-----------------------+----------------------------------------------------------------------------------+

		// Draw location and awareness dates.
		drawDateMarkers(locationGraph, "preference_location_dates", Color.RED);
		drawDateMarkers(awarenessGraph, "preference_awareness_dates", Color.BLUE);

		// The back-reference is set before registering, so the listener can reach this activity as
		// soon as preferences change.
		StatisticsHelper listener = preferenceListener;
		Application application = getApplication();
		if (application != null) {

			listener.debugActivity = this;
			PreferenceManager.getDefaultSharedPreferences(application).registerOnSharedPreferenceChangeListener(listener);
		}

		showAwarenessPingText();
		// Update the task log
		taskLogView.setText(buildTaskLogSummary());
		// TaskLogManager holds this activity only while it is resumed; onPause sets the field back
		// to null.
		TaskLogManager.getInstance().activity = this;

		if (AppSettings.getInstance().isBeaconsEnabled()) {

			beaconManager.setListener(new BeaconDescriptionListener(this));
		}

		// Update activities
		activityManager.setListener(this);
		// Results arrive asynchronously in onActivityEvents. onLatestActivity repeats this request
		// whenever a new event is reported.
		activityManager.sendRequest(null, "activity_events");

		// Starts updates with this activity as the listener. The label is filled right away from
		// the current singleton values, and onLocationChanged rewrites it afterwards.
		locationManager.start(this);
		LocationValueManager locationValues = LocationValueManager.getInstance();
		TextView appStatusLabel = findViewById(R.id.location);
		appStatusLabel.setText(GsonHelper.toJson(locationValues));
	}

	@Override
	public final void onPause() {

		super.onPause();

		// Mirrors onResume. The beacon listener is cleared under the same settings check that set
		// it.
		StatisticsHelper listener = preferenceListener;
		Application application = getApplication();
		if (application != null) {

			PreferenceManager.getDefaultSharedPreferences(application).unregisterOnSharedPreferenceChangeListener(listener);
		}
		if (AppSettings.getInstance().isBeaconsEnabled()) {

			beaconManager.clearListener();
		}
		TaskLogManager.getInstance().activity = null;
		activityManager.clearListener();
		locationManager.stop();
	}

	@Override public void onClick(View v) {

		Log.v("DebugActivity", "onClick()");
		// Only the exception views get this activity as their click listener. A view whose id
		// matches no stored exception does nothing.
		if (v != null && v instanceof TextView) {

			GTAException exception = GTAException.findById(v.getId(), exceptions);
			if (exception != null) {

				// Passing false for the flag makes ExceptionsActivity show the share/delete dialog
				// and finish, rather than restarting the application.
				Intent intent = new Intent(DebugActivity.this, ExceptionsActivity.class);
				intent.putExtra("extra_exception", Parcels.wrap(exception));
				intent.putExtra("extra_show_something_went_wrong", false);
				startActivity(intent);
			}
		}
	}

	public final TextView createExceptionView() {

		TextView textView = new TextView(DebugActivity.this);

		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins and padding are raw pixel values, while setTextSize(16) is in sp. The text is
		// cut to five lines and ends with an ellipsis.
		params.setMargins(5, 10, 5, 20);
		textView.setLayoutParams(params);

		textView.setPadding(15, 15, 15, 15);
		textView.setTextSize(16);
		textView.setMaxLines(5);
		textView.setEllipsize(TextUtils.TruncateAt.END);

		return textView;
	}

	// +-------------------+--------------------------------------------------------------------------------------------+

	public final void showAwarenessPingText() {

		TextView awarenessPingText = findViewById(R.id.awarenessPingText);
		// Shows an empty string when the preference has never been written.
		awarenessPingText.setText(PreferencesHelper.getString(getApplicationContext(), "prefs_ping_awareness", ""));
	}

	// +-------------------+--------------------------------------------------------------------------------------------+

	/**
	 * Draw the recorded dates as a series on the graph.
	 *
	 * @param graph current graph
	 * @param key string key reference
	 * @param color color to draw
	 */
	public final void drawDateMarkers(GraphView graph, String key, int color) {

		// Reads the current time once, so every point is measured against the same moment.
		long			moment = Clock.now().getTime();
		List<Date>		dates = StatisticsHelper.getDates(getApplication(), key);

		// With no stored dates the graph is left as it was.
		if (dates == null) return;

		// Locks on the graph instance so that two callers cannot interleave their remove-and-add
		// of series on the same graph.
		synchronized (graph) {

			// Create a separate series for every preferences series variable that is stored!
			DataPoint[]		points = new DataPoint[dates.size()];

			int index = 0;
			for (Date pointDate : dates) {

				// Every date is a point at x 1, its height the seconds before now.
				points[index] = new DataPoint(1, (pointDate.getTime() - moment) / 1000F);
				index++;
			}

			LineGraphSeries<DataPoint> series = new LineGraphSeries<>(points);
			series.setColor(color);
			series.setThickness(15);
			series.setDrawDataPoints(true);
			// Replaces the previous series, so the graph always shows only the current set of
			// dates.
			graph.removeAllSeries();
			graph.addSeries(series);
			graph.getViewport().setMinY(-100.0);
			graph.getViewport().setMaxY(10.0);
			graph.getViewport().setXAxisBoundsManual(true);
		}
	}

	@Override
	public final void onLatestActivity(Date moment, int index) {
		// Both arguments are ignored; every new event triggers a full re-request of the event
		// list.
		activityManager.sendRequest(null, "activity_events");
	}

	@Override
	public final void onActivityEvents(List<ActivityEvent> events) {
		// Reverses the received list in place, changing the caller's list, before it is formatted
		// into the log view.
		Collections.reverse(events);
		TextView activityLog = findViewById(R.id.activity_event_log);
		activityLog.setText(ActivityEvent.toString(events));
	}

	@Override
	public final void onLocationChanged(GTALocation location) {
		LocationValueManager locationValues = LocationValueManager.getInstance();
		TextView appStatusLabel = findViewById(R.id.location);
		appStatusLabel.setText(GsonHelper.toJson(locationValues));
	}

	/**
	 * Required by GTALocationManager.IGTALocation; script state and progress are not shown on this
	 * screen.
	 */
	@Override
	public final void onScriptStateChanged(int code, String details) { /* IGNORED */ }

	@Override
	public final void onLocationScriptProgress(int script, LocationScriptState state) { /* IGNORED */ }

}
