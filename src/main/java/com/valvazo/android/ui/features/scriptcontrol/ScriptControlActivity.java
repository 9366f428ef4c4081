/*
 * Lets a user build an ordered list of location script steps, send it to GTALocationManager, and
 * control playback with start, pause, stop, previous and next buttons. The scripts list and the
 * children of scriptStateHolder are kept in step: each add appends to both, and removal takes the
 * last of both, so list position equals view position. The list is saved as JSON in preferences on
 * pause and rebuilt on resume. The manager reports the script state, step progress and location
 * through the IGTALocation callbacks, which update the labels and choose which buttons are
 * visible.
 */
package com.valvazo.android.ui.features.scriptcontrol;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import org.parceler.Parcels;
import unnamed.ScriptHolder;
import unnamed.ScriptHolderListener;

public class ScriptControlActivity extends BaseActivity implements View.OnClickListener, ScriptHolderListener, GTALocationManager.IGTALocation
{
    /**
     * Start and end point given to each new step created with the add button.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(57.7087, 11.9751);

    /**
     * Ordered steps; position i here matches child i of scriptStateHolder.
     */
    public final ArrayList<LocationScriptState> scripts = new ArrayList<>();

    public Button nextButton;
    public Button previousButton;
    public Button pausePlayButton;
    public Button initializeButton;
    public Button addNewScriptButton;
    public Button removeScriptButton;
    public Button stopButton;
    public TextView locationView;
    public TextView scriptStateView;
    public TextView scriptProgressView;
    public LinearLayout scriptStateHolder;
    public GTALocationManager locationManager;

    /**
     * Last state code reported by onScriptStateChanged; updateButtons and the pause/play toggle
     * both read it.
     */
    public int scriptState = 0;
    /**
     * Index of the step last reported by onLocationScriptProgress, compared against scripts.size()
     * to decide whether previous and next are shown; it is -1 until the first report.
     */
    public int currentIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_control);
        // Created before the views are looked up; onResume registers it and onPause unregisters
        // it.
        locationManager = new GTALocationManager(this);

        locationView = (TextView) findViewById(R.id.locationView);
        scriptStateView = (TextView) findViewById(R.id.scriptStateView);
        scriptProgressView = (TextView) findViewById(R.id.scriptProgressView);

        previousButton = (Button) findViewById(R.id.previousView);
        previousButton.setOnClickListener(this);
        pausePlayButton = (Button) findViewById(R.id.pausePlayView);
        pausePlayButton.setOnClickListener(this);
        stopButton = (Button) findViewById(R.id.stopView);
        stopButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.nextView);
        nextButton.setOnClickListener(this);
        scriptStateHolder = (LinearLayout) findViewById(R.id.scriptStateHolder);
        initializeButton = (Button) findViewById(R.id.initializeView);
        initializeButton.setOnClickListener(this);
        addNewScriptButton = (Button) findViewById(R.id.addNewScriptStateView);
        addNewScriptButton.setOnClickListener(this);

        removeScriptButton = (Button) findViewById(R.id.removeScriptStateView);
        removeScriptButton.setOnClickListener(this);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The whole list is stored as one JSON string under the prefsScript key, before the
        // manager is unregistered.
        String script = GsonHelper.toJson(scripts);
        PreferencesHelper.putString(this, "prefsScript", script);
        locationManager.unregister();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reloads the saved steps through PreferencesHelper.getScript.
        List<LocationScriptState> stateList = PreferencesHelper.getScript(this);

        // Rows and list are both cleared first, so reloading does not duplicate rows and the
        // indices handed out by addScriptState restart at 1.
        scriptStateHolder.removeAllViews();
        scripts.clear();

        for (LocationScriptState scriptState : stateList)
        {
            addScriptState(scriptState);
        }

        // Registration comes first, so this activity is already the registered listener when the
        // script_state command goes out with a null payload.
        locationManager.register(this);
        locationManager.sendCommand(null, "script_state");
    }

    /**
     * Appends a step to the list and a bound ScriptHolder row to scriptStateHolder, keeping the
     * two in the same order.
     */
    public final void addScriptState(LocationScriptState state)
    {
        // Indices are 1-based and follow list position: with two steps already present, the new
        // one gets 3.
        state.setIndex(scripts.size() + 1);
        scripts.add(state);

        // Inflate the script row and bind its views
        ScriptHolder view = new ScriptHolder(getApplicationContext(), null);
        view.initialized = false;
        ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_script, view, true);
        // Inflating with attach set to true makes the row itself the parent, so these lookups
        // search inside the row; the holder registers itself as the text watcher and click
        // listener of its own fields.
        view.indexView = (TextView) view.findViewById(R.id.indexView);
        view.descriptionView = (EditText) view.findViewById(R.id.descriptionView);
        view.descriptionView.addTextChangedListener(view);
        view.triggerConditionView = (EditText) view.findViewById(R.id.triggerConditionView);
        view.triggerConditionView.addTextChangedListener(view);
        view.chooseTriggerConditionView = (Button) view.findViewById(R.id.chooseTriggerConditionView);
        view.chooseTriggerConditionView.setOnClickListener(view);
        view.fromLatitudeView = (EditText) view.findViewById(R.id.fromLatitudeView);
        view.fromLatitudeView.addTextChangedListener(view);
        view.fromLongitudeView = (EditText) view.findViewById(R.id.fromLongitudeView);
        view.fromLongitudeView.addTextChangedListener(view);
        view.toLatitudeView = (EditText) view.findViewById(R.id.toLatitudeView);
        view.toLatitudeView.addTextChangedListener(view);
        view.toLongitudeView = (EditText) view.findViewById(R.id.toLongitudeView);
        view.toLongitudeView.addTextChangedListener(view);
        view.durationView = (EditText) view.findViewById(R.id.durationView);
        view.durationView.addTextChangedListener(view);
        // The state is applied only after every field is bound, and this activity becomes the
        // row's listener before the row joins the holder.
        view.setScriptState(state);
        view.setListener(this);
        scriptStateHolder.addView(view);
    }

    /**
     * Hides all four playback buttons, then shows the ones for the current scriptState; a state
     * outside 1 to 4 leaves them all hidden.
     */
    public final void updateButtons()
    {
        pausePlayButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);

        // State 4 offers START and STOP, and state 2 offers PAUSE and STOP. States 3 and 1 offer
        // only START and clear the progress text.
        if(scriptState == 4)
        {
            pausePlayButton.setText("START");
            pausePlayButton.setVisibility(View.VISIBLE);

            stopButton.setText("STOP");
            stopButton.setVisibility(View.VISIBLE);
        }
        else if(scriptState == 2)
        {
            pausePlayButton.setText("PAUSE");
            pausePlayButton.setVisibility(View.VISIBLE);

            stopButton.setText("STOP");
            stopButton.setVisibility(View.VISIBLE);
        }
        else if(scriptState == 3)
        {
            pausePlayButton.setText("START");
            pausePlayButton.setVisibility(View.VISIBLE);

            scriptProgressView.setText(null);
        }
        else if(scriptState == 1)
        {
            pausePlayButton.setText("START");
            pausePlayButton.setVisibility(View.VISIBLE);

            scriptProgressView.setText(null);
        }

        // Previous and next appear only in states 2 and 4, and only with at least two steps. With
        // three steps, currentIndex 0 shows only next, 1 shows both, and 2 shows only previous.
        if (scriptState == 2 || scriptState == 4)
        {
            if (currentIndex != 0 && scripts.size() > 1)
            {
                previousButton.setVisibility(View.VISIBLE);
            }
            if (currentIndex < scripts.size() - 1 && scripts.size() > 1)
            {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Toggles playback: in state 2 it sends command 4, in any other state command 2, which
        // matches the PAUSE and START labels set in updateButtons.
        if(pausePlayButton.equals(v))
        {
            if(scriptState == 2)
            {
                locationManager.sendScriptCommand(4);
            }
            else
            {
                locationManager.sendScriptCommand(2);
            }
        }
        else if(stopButton.equals(v))
        {
            locationManager.sendScriptCommand(3);
        }
        else if(initializeButton.equals(v))
        {
            // The steps are wrapped with Parceler as a List and sent as the extra_script
            // parcelable of an add_new_script request.
            BaseManager manager = locationManager;
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_script", Parcels.wrap(List.class, scripts));
            manager.sendRequest(bundle, "add_new_script");
        }
        else if(addNewScriptButton.equals(v))
        {
            // A new step starts and ends at DEFAULT_LOCATION, with a total duration of 1000 * 30 =
            // 30000.
            LocationScriptState state = new LocationScriptState();
            state.setFromLatLng(DEFAULT_LOCATION);
            state.setToLatLng(DEFAULT_LOCATION);
            state.setTotalDuration(1000 * 30);

            addScriptState(state);
        }
        else if(removeScriptButton.equals(v))
        {
            // Only the last step can be removed. Because list entries and rows are always appended
            // together, the same index addresses both. An empty list is ignored.
            if (!scripts.isEmpty())
            {
                int index = scripts.size() - 1;
                scripts.remove(index);
                scriptStateHolder.removeViewAt(index);
                scriptStateHolder.invalidate();
            }
        }
        else if(previousButton.equals(v))
        {
            // Previous sends command 6 and next sends command 5; this activity does not change
            // currentIndex itself.
            locationManager.sendScriptCommand(6);
        }
        else if(nextButton.equals(v))
        {
            locationManager.sendScriptCommand(5);
        }
    }

    @Override
    public final void onScriptStateChanged(int state, String name)
    {
        // The state is stored before updateButtons reads it.
        scriptState = state;
        scriptStateView.setText("ScriptState: ".concat(name));
        updateButtons();
    }

    @Override
    public final void onLocationChanged(GTALocation location)
    {
        locationView.setText("Location: \n\nLat: " + location.getLatitude() + " \nLong: " + location.getLongitude());
    }

    @Override
    public final void onLocationScriptProgress(int currentIndex, LocationScriptState state)
    {
        // updateButtons runs only when the step index changes, since only previous and next depend
        // on it. The progress text is rebuilt on every report.
        boolean changed = this.currentIndex != currentIndex;
        this.currentIndex = currentIndex;

        if(changed)
        {
            updateButtons();
        }

        String progressMessage = "Step: " + currentIndex + " : " +state.getDescription() + "\n";
        progressMessage += "Progress: " + state.getFractionalProgress() + "\n";


        // The trigger line is added only for steps that have a trigger condition.
        if(state.hasTriggerCondition())
        {
            progressMessage += "Trigger: : " + state.getTriggerCondition() + " triggered: " + state.isHasBeenTriggered();
        }

        scriptProgressView.setText(progressMessage);
    }
}
